/*
 * Holds one page of live programs, each with a title, cover, view count, button text and action
 * URL. The outer bean just wraps the list, which is null until set.
 */
package com.belnerel.dingdong.module_common.mvp.bean.localbean;

import java.util.List;

/**
 * A page of live programs.
 */
public class GetLiveProgramListBean {
    private List<ProgramlistBean> programlist;

    public List<ProgramlistBean> getProgramlist() {
        return programlist;
    }

    public void setProgramlist(List<ProgramlistBean> programlist) {
        this.programlist = programlist;
    }

    /**
     * Each entry's button text and action URL are independent fields, so a row can carry one
     * without the other.
     */
    public static class ProgramlistBean {
        private String title;
        private String cover;
        /**
         * A String, so a display shows it as given, and any numeric use must parse it first.
         */
        private String views;
        private String btntext;
        /**
         * Stored as given; nothing here checks that it is a well-formed URL.
         */
        private String actionurl;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getViews() {
            return views;
        }

        public void setViews(String views) {
            this.views = views;
        }

        public String getBtntext() {
            return btntext;
        }

        public void setBtntext(String btntext) {
            this.btntext = btntext;
        }

        public String getActionurl() {
            return actionurl;
        }

        public void setActionurl(String actionurl) {
            this.actionurl = actionurl;
        }
    }
}
