/*
 * Holds a list of courses, each an id, a name and an int selection flag, through plain getters and
 * setters with no checks. Nothing here keeps the flags consistent, so several entries, or none,
 * may be marked at once.
 */
package com.belnerel.dingdong.module_common.mvp.bean.localbean;

import java.util.List;

/**
 * The user's own courses; isselected is 1 for a chosen course.
 */
public class Homework_GetOwnCourseBean {
    /**
     * Null until setCourselist is called; the list passed in is stored by reference, so later
     * changes made by the caller show here.
     */
    private List<CourselistBean> courselist;

    public List<CourselistBean> getCourselist() {
        return courselist;
    }

    public void setCourselist(List<CourselistBean> courselist) {
        this.courselist = courselist;
    }

    public static class CourselistBean {
        private String courseid;
        private String coursename;
        /**
         * An int rather than a boolean, so it is 0 when never set, which is not the value 1 that
         * marks a chosen course.
         */
        private int isselected;

        public String getCourseid() {
            return courseid;
        }

        public void setCourseid(String courseid) {
            this.courseid = courseid;
        }

        public String getCoursename() {
            return coursename;
        }

        public void setCoursename(String coursename) {
            this.coursename = coursename;
        }

        public int getIsselected() {
            return isselected;
        }

        public void setIsselected(int isselected) {
            this.isselected = isselected;
        }
    }
}
