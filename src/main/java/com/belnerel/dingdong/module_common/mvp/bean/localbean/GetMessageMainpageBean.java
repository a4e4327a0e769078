/*
 * Holds the message main page as a list of cells, each giving one message type's title, subtitle,
 * icon, time and unread badge count.
 */
package com.belnerel.dingdong.module_common.mvp.bean.localbean;

import java.util.List;

/**
 * Message main page: one cell per message type.
 */
public class GetMessageMainpageBean {
    private List<CellBean> cell;

    public List<CellBean> getCell() {
        return cell;
    }

    public void setCell(List<CellBean> cell) {
        this.cell = cell;
    }

    public static class CellBean {
        private String title;
        private String subtitle;
        private String icon;
        /**
         * Time is a String shown as given; nothing here parses it or orders by it.
         */
        private String time;
        /**
         * Number of unread messages.
         */
        private int badge;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        /**
         * An unset badge reads 0, because an int field starts at 0, so a cell with no count set
         * looks like one with no unread messages.
         */
        public int getBadge() {
            return badge;
        }

        public void setBadge(int badge) {
            this.badge = badge;
        }
    }
}
