/*
 * Holds the personal zone: the user's name, phone and avatar, plus a list of items. Each item has
 * a name and content made of cells, and each cell pairs a title with an action URL. Data flows
 * from the outer bean to InfoBean for the user, and to ItemsBean, then ContentBean, then CellsBean
 * for each item's cells.
 */
package com.belnerel.dingdong.module_common.mvp.bean.localbean;

import java.util.List;

/**
 * Personal zone: the user and one page per item.
 */
public class GetPersonalZoneBean {
    private InfoBean info;
    /**
     * One item per page. Nothing here limits how many items or cells there are, and an empty list
     * is kept as empty.
     */
    private List<ItemsBean> items;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public static class InfoBean {
        private String name;
        private String phone;
        private String avatar;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }

    public static class ItemsBean {
        private String name;
        private ContentBean content;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public ContentBean getContent() {
            return content;
        }

        public void setContent(ContentBean content) {
            this.content = content;
        }

        /**
         * Exists only to hold the cell list. Reaching a cell takes getContent and then getCells,
         * and either call may return null.
         */
        public static class ContentBean {
            private List<CellsBean> cells;

            public List<CellsBean> getCells() {
                return cells;
            }

            public void setCells(List<CellsBean> cells) {
                this.cells = cells;
            }

            /**
             * Within this class, the cells list holds this nested CellsBean, even if another type
             * of the same name exists in the package.
             */
            public static class CellsBean {
                private String title;
                private String actionurl;

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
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
}
