/*
 * Wraps a class's list of courseware entries, each a CoursewareObjlistBean.
 */
package com.belnerel.dingdong.module_common.mvp.bean.localbean;

import java.util.List;

/**
 * Downloadable courseware of an online class.
 */
public class GetCoursewareListBean {
    /**
     * Null until set; getCoursewareObjlist returns the stored list itself, not a copy.
     */
    private List<CoursewareObjlistBean> coursewareObjlist;

    public List<CoursewareObjlistBean> getCoursewareObjlist() {
        return coursewareObjlist;
    }

    public void setCoursewareObjlist(List<CoursewareObjlistBean> coursewareObjlist) {
        this.coursewareObjlist = coursewareObjlist;
    }

    public static class CoursewareObjlistBean {
    }
}
