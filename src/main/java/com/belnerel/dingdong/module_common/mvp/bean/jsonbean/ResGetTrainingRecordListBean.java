/*
 * Carries a single GetTrainingRecordListBean on top of ResBaseBean; no copy or validation happens,
 * and data starts as null.
 */
package com.belnerel.dingdong.module_common.mvp.bean.jsonbean;

import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetTrainingRecordListBean;

/**
 * Training record list response.
 */
public class ResGetTrainingRecordListBean extends ResBaseBean {
    private GetTrainingRecordListBean data;

    public GetTrainingRecordListBean getData() {
        return data;
    }

    public void setData(GetTrainingRecordListBean data) {
        this.data = data;
    }
}
