/*
 * Bundles the garden service page: a menu of MenulistBean entries, search keyword and hot keyword
 * lists, and two article modules, todaymodule and thememodule. Each custom part it holds is itself
 * a Serializable type.
 */
package com.belnerel.dingdong.module_common.mvp.bean.localbean;

import java.io.Serializable;
import java.util.List;

/**
 * Garden service page. It is cached with CacheDataUtil, so it and all its parts are
 * Serializable.
 */
public class GetGardenServicePageData implements Serializable {
    /**
     * Declared as the List interface, so Java serialization succeeds only if the actual list
     * object is Serializable, as ArrayList is.
     */
    private List<MenulistBean> menulist;
    /**
     * keywordlist and hotkeywordlist store Strings, which serialize without extra work.
     */
    private List<String> keywordlist;
    private List<String> hotkeywordlist;
    private GardenServiceModuleBean todaymodule;
    private GardenServiceModuleBean thememodule;

    public List<MenulistBean> getMenulist() {
        return menulist;
    }

    public void setMenulist(List<MenulistBean> menulist) {
        this.menulist = menulist;
    }

    public List<String> getKeywordlist() {
        return keywordlist;
    }

    public void setKeywordlist(List<String> keywordlist) {
        this.keywordlist = keywordlist;
    }

    public List<String> getHotkeywordlist() {
        return hotkeywordlist;
    }

    public void setHotkeywordlist(List<String> hotkeywordlist) {
        this.hotkeywordlist = hotkeywordlist;
    }

    public GardenServiceModuleBean getTodaymodule() {
        return todaymodule;
    }

    public void setTodaymodule(GardenServiceModuleBean todaymodule) {
        this.todaymodule = todaymodule;
    }

    public GardenServiceModuleBean getThememodule() {
        return thememodule;
    }

    public void setThememodule(GardenServiceModuleBean thememodule) {
        this.thememodule = thememodule;
    }

    /**
     * Static nested and Serializable on its own, so menu entries serialize without an outer
     * instance. A field of a non-Serializable type added here would make writing the whole page
     * fail.
     */
    public static class MenulistBean implements Serializable {
        private String menuname;
        private String menuicon;
        private String actionurl;

        public String getMenuname() {
            return menuname;
        }

        public void setMenuname(String menuname) {
            this.menuname = menuname;
        }

        public String getMenuicon() {
            return menuicon;
        }

        public void setMenuicon(String menuicon) {
            this.menuicon = menuicon;
        }

        public String getActionurl() {
            return actionurl;
        }

        public void setActionurl(String actionurl) {
            this.actionurl = actionurl;
        }
    }
}
