/*
 * Reply wrapper whose data is a single GetBabyCourseListBean.
 */
package com.belnerel.dingdong.module_common.mvp.bean.jsonbean;

import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetBabyCourseListBean;

/**
 * Response whose data is a GetBabyCourseListBean.
 */
public class ResGetBabyCourseListBean extends ResBaseBean {
    /**
     * Stays null until set, so check it before use.
     */
    private GetBabyCourseListBean data;

    public GetBabyCourseListBean getData() {
        return data;
    }

    public void setData(GetBabyCourseListBean data) {
        this.data = data;
    }
}
