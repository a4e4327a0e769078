/*
 * Wraps the course list in a nested DataBean, so a reader goes through getData().getCourselist()
 * to reach the items.
 */
package com.belnerel.dingdong.module_common.mvp.bean.jsonbean;

import com.belnerel.dingdong.module_common.mvp.bean.localbean.KindergartenCourseListItemData;

import java.util.List;

/**
 * Courses a kindergarten can take.
 */
public class ResGetKindergartenCourseListBean extends ResBaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Single-field holder; courselist stays null when never set, and a caller must treat that
     * apart from an empty list.
     */
    public static class DataBean {
        private List<KindergartenCourseListItemData> courselist;

        public List<KindergartenCourseListItemData> getCourselist() {
            return courselist;
        }

        public void setCourselist(List<KindergartenCourseListItemData> courselist) {
            this.courselist = courselist;
        }
    }
}
