/*
 * Reply wrapper whose data is a single GetCourseDvdResourceListBean.
 */
package com.belnerel.dingdong.module_common.mvp.bean.jsonbean;

import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetCourseDvdResourceListBean;

/**
 * Response whose data is a GetCourseDvdResourceListBean.
 */
public class ResGetCourseDvdResourceListBean extends ResBaseBean {
    /**
     * Stays null until set, so check it before reading any resources.
     */
    private GetCourseDvdResourceListBean data;

    public GetCourseDvdResourceListBean getData() {
        return data;
    }

    public void setData(GetCourseDvdResourceListBean data) {
        this.data = data;
    }
}
