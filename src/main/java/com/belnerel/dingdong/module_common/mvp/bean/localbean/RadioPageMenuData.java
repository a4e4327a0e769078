/*
 * Holds one menu entry as a name, an icon address and an action address. All three are Strings,
 * set and read on their own, with no check that any is present.
 */
package com.belnerel.dingdong.module_common.mvp.bean.localbean;

/**
 * Menu entry of the radio page.
 */
public class RadioPageMenuData {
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
