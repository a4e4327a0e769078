/*
 * Places the menu entries in a nested DataBean, so the full list is read through
 * getData().getMenulist().
 */
package com.belnerel.dingdong.module_common.mvp.bean.jsonbean;

import com.belnerel.dingdong.module_common.mvp.bean.localbean.MainPageMenuData;

import java.util.List;

/**
 * All home page function entries.
 */
public class ResMainPageAllMenuBean extends ResBaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Its one menulist field is null until set, so check it and data for null before building the
     * menu.
     */
    public static class DataBean {
        private List<MainPageMenuData> menulist;

        public List<MainPageMenuData> getMenulist() {
            return menulist;
        }

        public void setMenulist(List<MainPageMenuData> menulist) {
            this.menulist = menulist;
        }
    }
}
