/*
 * Second level of the homework list. data holds the course cells of one volume and an extra object
 * for the help url.
 */
package com.belnerel.dingdong.module_common.mvp.bean.jsonbean;

import com.belnerel.dingdong.module_common.mvp.bean.localbean.HomeWorkExtra;

import java.util.List;

/**
 * Second level homework list: course cells of one volume and the help url.
 */
public class HomeWorkSecondBean extends ResBaseBean {
    /**
     * Stays null until set, so check it before reading extra or cells.
     */
    private HomeWorkSecond data;

    public HomeWorkSecond getData() {
        return data;
    }

    public void setData(HomeWorkSecond data) {
        this.data = data;
    }

    public static class HomeWorkSecond {
        /**
         * Shared local type that carries the help url for this level.
         */
        private HomeWorkExtra extra;
        /**
         * One element per course cell; the list may be null or empty.
         */
        private List<CellsBean> cells;

        public HomeWorkExtra getExtra() {
            return extra;
        }

        public void setExtra(HomeWorkExtra extra) {
            this.extra = extra;
        }

        public List<CellsBean> getCells() {
            return cells;
        }

        public void setCells(List<CellsBean> cells) {
            this.cells = cells;
        }

        public static class CellsBean {
            private String name;
            private String icon;
            /**
             * Each cell carries its own url, used when that cell is opened.
             */
            private String actionurl;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getActionurl() {
                return actionurl;
            }

            public void setActionurl(String actionurl) {
                this.actionurl = actionurl;
            }
        }
    }
}
