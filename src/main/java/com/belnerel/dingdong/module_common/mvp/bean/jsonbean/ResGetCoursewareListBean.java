/*
 * Reply wrapper whose data is a single GetCoursewareListBean.
 */
package com.belnerel.dingdong.module_common.mvp.bean.jsonbean;

import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetCoursewareListBean;

/**
 * Response whose data is a GetCoursewareListBean.
 */
public class ResGetCoursewareListBean extends ResBaseBean {
    /**
     * Stays null until set, so check it before use.
     */
    private GetCoursewareListBean data;

    public GetCoursewareListBean getData() {
        return data;
    }

    public void setData(GetCoursewareListBean data) {
        this.data = data;
    }
}
