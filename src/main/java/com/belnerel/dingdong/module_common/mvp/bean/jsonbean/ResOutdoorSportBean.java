/*
 * Models the outdoor sports main page response as three nested levels: the outer bean holds one
 * data object, which holds the list of games, and each game carries four strings. Every getter
 * returns the stored reference itself, so a field left unset reads as null, and a list changed by
 * a caller changes the bean too.
 */
package com.belnerel.dingdong.module_common.mvp.bean.jsonbean;

import java.util.List;

/**
 * Outdoor sports main page: the list of outdoor games.
 */
public class ResOutdoorSportBean extends ResBaseBean {
    private ResOutdoorSportData data;

    public ResOutdoorSportData getData() {
        return data;
    }

    public void setData(ResOutdoorSportData data) {
        this.data = data;
    }

    public static class ResOutdoorSportData {
        private List<OutdoorGamelistBean> outdoorGamelist;

        public List<OutdoorGamelistBean> getOutdoorGamelist() {
            return outdoorGamelist;
        }

        public void setOutdoorGamelist(List<OutdoorGamelistBean> outdoorGamelist) {
            this.outdoorGamelist = outdoorGamelist;
        }

        /**
         * One game tile. Its actionurl, title, subtitle and coverurl are kept as raw strings with
         * no checks, so an empty or malformed url passes through unchanged.
         */
        public static class OutdoorGamelistBean {
            private String actionurl;
            private String title;
            private String subtitle;
            private String coverurl;

            public String getActionurl() {
                return actionurl;
            }

            public void setActionurl(String actionurl) {
                this.actionurl = actionurl;
            }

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

            public String getCoverurl() {
                return coverurl;
            }

            public void setCoverurl(String coverurl) {
                this.coverurl = coverurl;
            }
        }
    }
}
