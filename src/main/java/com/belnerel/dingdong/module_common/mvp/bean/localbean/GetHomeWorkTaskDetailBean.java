/*
 * Wraps one homework task in a nested HomeworkBean, which holds the task's text, an image, two
 * action urls and two lists of children, finished and unfinished. Both lists use the same
 * finishedlistBean type, each entry holding a name and a time.
 */
package com.belnerel.dingdong.module_common.mvp.bean.localbean;

import java.util.List;

/**
 * Detail of a homework task and who has or has not finished it.
 */
public class GetHomeWorkTaskDetailBean {
    /**
     * The whole task sits in this one field, so a null homework means no detail is present, and
     * every call chain through getHomework must check for it.
     */
    private HomeworkBean homework;

    public HomeworkBean getHomework() {
        return homework;
    }

    public void setHomework(HomeworkBean homework) {
        this.homework = homework;
    }

    public static class HomeworkBean {
        private String title;
        private String summary;
        private String subject;
        private String image;
        /**
         * assignactionurl and detailactionurl are separate urls stored as given; this class does
         * not choose between them.
         */
        private String assignactionurl;
        private String detailactionurl;
        /**
         * finishedlist and unfinishedlist share one element type, so nothing in a finishedlistBean
         * marks which list it belongs to; that is known only from the list it was read from.
         */
        private List<finishedlistBean> finishedlist;
        private List<finishedlistBean> unfinishedlist;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public String getSubject() {
            return subject;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getAssignactionurl() {
            return assignactionurl;
        }

        public void setAssignactionurl(String assignactionurl) {
            this.assignactionurl = assignactionurl;
        }

        public String getDetailactionurl() {
            return detailactionurl;
        }

        public void setDetailactionurl(String detailactionurl) {
            this.detailactionurl = detailactionurl;
        }

        public List<finishedlistBean> getFinishedlist() {
            return finishedlist;
        }

        public void setFinishedlist(List<finishedlistBean> finishedlist) {
            this.finishedlist = finishedlist;
        }

        public List<finishedlistBean> getUnfinishedlist() {
            return unfinishedlist;
        }

        public void setUnfinishedlist(List<finishedlistBean> unfinishedlist) {
            this.unfinishedlist = unfinishedlist;
        }

        /**
         * One child in the finished or unfinished list.
         */
        public static class finishedlistBean {
            private String name;
            /**
             * time is a string, so it is shown or compared as text unless the caller parses it; it
             * stays null until set.
             */
            private String time;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }
        }
    }
}
