/*
 * Models a response whose payload is a list of video entries: the outer class adds a ZeroPlanData
 * field to ResBaseBean, ZeroPlanData holds the list, and each VideolistBean carries nine String
 * fields with getters and setters. Callers go from data to videolist to an entry, checking for
 * null at each step, since nothing here is initialised.
 */
package com.belnerel.dingdong.module_common.mvp.bean.jsonbean;

import java.util.List;

public class ZeroPlanBean extends ResBaseBean {
    private ZeroPlanData data;

    public ZeroPlanData getData() {
        return data;
    }

    public void setData(ZeroPlanData data) {
        this.data = data;
    }

    public static class ZeroPlanData {
        /**
         * Package-private rather than private, so other classes in this package can read or
         * replace the list without the setter. The getter hands out this same list object, so
         * changes made through it show up in the bean.
         */
        List<VideolistBean> videolist;

        public List<VideolistBean> getVideolist() {
            return videolist;
        }

        public void setVideolist(List<VideolistBean> videolist) {
            this.videolist = videolist;
        }

        public static class VideolistBean {
            private String recommendmonth;
            private String actionurl;
            private String videourl;
            private String hasnew;
            private String subtitle;
            private String title;
            /**
             * Held as a String like every field here, so any count or comparison needs parsing
             * first, and a non-numeric value would only fail at that point.
             */
            private String views;
            private String coverurl;
            private String videoid;

            public String getRecommendmonth() {
                return recommendmonth;
            }

            public void setRecommendmonth(String recommendmonth) {
                this.recommendmonth = recommendmonth;
            }

            public String getActionurl() {
                return actionurl;
            }

            public void setActionurl(String actionurl) {
                this.actionurl = actionurl;
            }

            public String getVideourl() {
                return videourl;
            }

            public void setVideourl(String videourl) {
                this.videourl = videourl;
            }

            public String getHasnew() {
                return hasnew;
            }

            public void setHasnew(String hasnew) {
                this.hasnew = hasnew;
            }

            public String getSubtitle() {
                return subtitle;
            }

            public void setSubtitle(String subtitle) {
                this.subtitle = subtitle;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getViews() {
                return views;
            }

            public void setViews(String views) {
                this.views = views;
            }

            public String getCoverurl() {
                return coverurl;
            }

            public void setCoverurl(String coverurl) {
                this.coverurl = coverurl;
            }

            public String getVideoid() {
                return videoid;
            }

            public void setVideoid(String videoid) {
                this.videoid = videoid;
            }
        }
    }
}
