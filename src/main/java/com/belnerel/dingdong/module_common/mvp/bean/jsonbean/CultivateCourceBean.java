/*
 * Response model for a course video list: the ResBaseBean status plus data holding a list of
 * videos. Each video has a title, subtitle, view count, cover, video id and URL, a new-item flag
 * and an action URL.
 */
package com.belnerel.dingdong.module_common.mvp.bean.jsonbean;

import java.util.List;

public class CultivateCourceBean extends ResBaseBean{
    private CultivateCourceDataBean data;

    public CultivateCourceDataBean getData() {
        return data;
    }

    public void setData(CultivateCourceDataBean data) {
        this.data = data;
    }

    public static class CultivateCourceDataBean {
        /**
         * The only field of the data object; getVideolist returns the list as it was set.
         */
        private List<VideolistBean> videolist;

        public List<VideolistBean> getVideolist() {
            return videolist;
        }

        public void setVideolist(List<VideolistBean> videolist) {
            this.videolist = videolist;
        }

        public static class VideolistBean {
            /**
             * title : title
             * subtitle : subtitle
             * views : 819
             * coverurl : photo
             * videoid : 459d9c546c4344e9ab7d6c7b10454fd7
             * videourl :
             * hasnew : 0
             */

            private String actionurl;
            private String title;
            private String subtitle;
            /**
             * views is a String even though the sample value 819 is numeric, so parse it before
             * any arithmetic or sorting.
             */
            private String views;
            private String coverurl;
            /**
             * The id is kept as an opaque string.
             */
            private String videoid;
            /**
             * Empty in the sample, while videoid is filled.
             */
            private String videourl;
            /**
             * An int flag, 0 in the sample; the same hasnew field appears on the items of
             * ResClassDistinctionBean.
             */
            private int hasnew;

            /**
             * actionurl is not in the sample response above.
             */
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

            public int getHasnew() {
                return hasnew;
            }

            public void setHasnew(int hasnew) {
                this.hasnew = hasnew;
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
