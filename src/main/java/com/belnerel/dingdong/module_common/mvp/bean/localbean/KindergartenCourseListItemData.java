/*
 * Pairs a course id with its display name; both are Strings that stay null until set, and no check
 * ties one to the other.
 */
package com.belnerel.dingdong.module_common.mvp.bean.localbean;

/**
 * One course a kindergarten can take.
 */
public class KindergartenCourseListItemData {
    private String courseid;
    private String coursename;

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
}
