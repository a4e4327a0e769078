/*
 * Reply wrapper whose data is a single GetBabyHomeworkListBean.
 */
package com.belnerel.dingdong.module_common.mvp.bean.jsonbean;

import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetBabyHomeworkListBean;

/**
 * Response whose data is a GetBabyHomeworkListBean.
 */
public class ResGetBabyHomeworkListBean extends ResBaseBean {
    /**
     * Stays null until set, so check it before use.
     */
    private GetBabyHomeworkListBean data;

    public GetBabyHomeworkListBean getData() {
        return data;
    }

    public void setData(GetBabyHomeworkListBean data) {
        this.data = data;
    }
}
