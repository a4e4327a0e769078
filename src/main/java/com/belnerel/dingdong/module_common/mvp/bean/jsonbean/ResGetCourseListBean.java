/*
 * Reply holding one page of courses under data.courselist.
 */
package com.belnerel.dingdong.module_common.mvp.bean.jsonbean;

import com.belnerel.dingdong.module_common.mvp.bean.localbean.CourselistItem;

import java.util.List;

/**
 * One page of courses.
 */
public class ResGetCourseListBean extends ResBaseBean {
    /**
     * Stays null until set, so check it before calling getCourselist.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Each element is a shared CourselistItem; the list may be null or empty.
         */
        private List<CourselistItem> courselist;

        public List<CourselistItem> getCourselist() {
            return courselist;
        }

        public void setCourselist(List<CourselistItem> courselist) {
            this.courselist = courselist;
        }
    }
}
