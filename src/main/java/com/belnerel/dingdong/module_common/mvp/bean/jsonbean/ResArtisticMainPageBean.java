/*
 * Main page of the art grading test. data holds three lists: banners, menu entries and course
 * cards. Banners and menu entries reuse local types from other screens, and the course cards are
 * defined here.
 */
package com.belnerel.dingdong.module_common.mvp.bean.jsonbean;

import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetOnlineClassMainPageBean;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.MainPageMenuData;

import java.util.List;

/**
 * Art grading test main page: banners, menu and courses.
 */
public class ResArtisticMainPageBean extends ResBaseBean {
    /**
     * Stays null until set, so check it before reading any of the three lists.
     */
    private ResArtisticMainPageData data;

    public ResArtisticMainPageData getData() {
        return data;
    }

    public void setData(ResArtisticMainPageData data) {
        this.data = data;
    }

    public static class ResArtisticMainPageData {
        /**
         * Reuses the banner type of the online class main page, so one banner display can serve
         * both pages.
         */
        private List<GetOnlineClassMainPageBean.BannerlistBean> bannerlist;
        /**
         * Menu entries share the MainPageMenuData type.
         */
        private List<MainPageMenuData> menulist;
        /**
         * One element per course card; the list may be null or empty.
         */
        private List<CourselistBean> courselist;

        public List<GetOnlineClassMainPageBean.BannerlistBean> getBannerlist() {
            return bannerlist;
        }

        public void setBannerlist(List<GetOnlineClassMainPageBean.BannerlistBean> bannerlist) {
            this.bannerlist = bannerlist;
        }

        public List<MainPageMenuData> getMenulist() {
            return menulist;
        }

        public void setMenulist(List<MainPageMenuData> menulist) {
            this.menulist = menulist;
        }

        public List<CourselistBean> getCourselist() {
            return courselist;
        }

        public void setCourselist(List<CourselistBean> courselist) {
            this.courselist = courselist;
        }

        /**
         * One course card; color is a "#RRGGBB" string.
         */
        public static class CourselistBean {
            private String name;
            /**
             * Status stays text as received; its values are not fixed here.
             */
            private String status;
            /**
             * Price is a string and needs parsing before any arithmetic.
             */
            private String price;
            /**
             * In the form described above, for example "#3A7BD5": a '#' followed by six hex
             * digits. A value not in that form may fail when it is parsed into a color.
             */
            private String color;
            /**
             * The three urls are separate: the cover image, the detail page and the enroll page of
             * the same course.
             */
            private String coverurl;
            private String detailurl;
            private String enrollurl;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getColor() {
                return color;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public String getCoverurl() {
                return coverurl;
            }

            public void setCoverurl(String coverurl) {
                this.coverurl = coverurl;
            }

            public String getDetailurl() {
                return detailurl;
            }

            public void setDetailurl(String detailurl) {
                this.detailurl = detailurl;
            }

            public String getEnrollurl() {
                return enrollurl;
            }

            public void setEnrollurl(String enrollurl) {
                this.enrollurl = enrollurl;
            }
        }
    }
}
