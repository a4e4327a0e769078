/*
 * Wraps a course's DVD resources, each a DvdlistBean holding a title, a cover url and a read
 * value, all strings.
 */
package com.belnerel.dingdong.module_common.mvp.bean.localbean;

import java.util.List;

/**
 * DVD resources of a course.
 */
public class GetCourseDvdResourceListBean {
    private List<DvdlistBean> dvdlist;

    public List<DvdlistBean> getDvdlist() {
        return dvdlist;
    }

    public void setDvdlist(List<DvdlistBean> dvdlist) {
        this.dvdlist = dvdlist;
    }

    /**
     * As a static nested class, it needs no outer GetCourseDvdResourceListBean instance and can be
     * built on its own.
     */
    public static class DvdlistBean {
        private String title;
        private String coverurl;
        /**
         * read is kept as text, so parse it before any numeric use.
         */
        private String read;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCoverurl() {
            return coverurl;
        }

        public void setCoverurl(String coverurl) {
            this.coverurl = coverurl;
        }

        public String getRead() {
            return read;
        }

        public void setRead(String read) {
            this.read = read;
        }
    }
}
