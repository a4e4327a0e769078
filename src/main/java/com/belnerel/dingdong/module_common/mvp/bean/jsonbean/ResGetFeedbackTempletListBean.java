/*
 * Wraps a GetFeedbackTempletListBean payload alongside the fields inherited from ResBaseBean;
 * getData returns exactly what setData last stored, and null before any setData call.
 */
package com.belnerel.dingdong.module_common.mvp.bean.jsonbean;

import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetFeedbackTempletListBean;

/**
 * Response whose data is a GetFeedbackTempletListBean.
 */
public class ResGetFeedbackTempletListBean extends ResBaseBean {
    private GetFeedbackTempletListBean data;

    public GetFeedbackTempletListBean getData() {
        return data;
    }

    public void setData(GetFeedbackTempletListBean data) {
        this.data = data;
    }
}
