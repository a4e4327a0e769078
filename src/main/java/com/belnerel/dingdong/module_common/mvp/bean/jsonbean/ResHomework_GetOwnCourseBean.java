package com.belnerel.dingdong.module_common.mvp.bean.jsonbean;

import com.belnerel.dingdong.module_common.mvp.bean.localbean.Homework_GetOwnCourseBean;

/**
 * Own course list response, also returned after managing a course.
 */
public class ResHomework_GetOwnCourseBean extends ResBaseBean {
    private Homework_GetOwnCourseBean data;

    public Homework_GetOwnCourseBean getData() {
        return data;
    }

    public void setData(Homework_GetOwnCourseBean data) {
        this.data = data;
    }
}
