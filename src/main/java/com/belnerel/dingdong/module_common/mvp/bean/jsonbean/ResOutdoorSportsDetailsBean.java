/*
 * Models a page of outdoor game videos: the outer bean wraps one data object, whose videolist
 * holds video entries of four strings each. The layout matches the main page bean except that
 * views replaces subtitle, yet the two entry classes are distinct types and are not
 * interchangeable. Getters hand back the stored references, which are null when unset.
 */
package com.belnerel.dingdong.module_common.mvp.bean.jsonbean;

import java.util.List;

/**
 * Paged outdoor game videos, of one category or of a search.
 */
public class ResOutdoorSportsDetailsBean extends ResBaseBean {
    private ResOutdoorSportsDetailsData data;

    public ResOutdoorSportsDetailsData getData() {
        return data;
    }

    public void setData(ResOutdoorSportsDetailsData data) {
        this.data = data;
    }

    public static class ResOutdoorSportsDetailsData {
        private List<VideolistBean> videolist;

        public List<VideolistBean> getVideolist() {
            return videolist;
        }

        public void setVideolist(List<VideolistBean> videolist) {
            this.videolist = videolist;
        }

        public static class VideolistBean {
            private String actionurl;
            private String title;
            /**
             * The view count is kept as text, so a caller that needs a number must parse it, for
             * example Integer.parseInt("120") gives 120, and must handle null or non-numeric text
             * first.
             */
            private String views;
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
        }
    }
}
