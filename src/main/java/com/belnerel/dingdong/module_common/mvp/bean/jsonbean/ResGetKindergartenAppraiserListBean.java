/*
 * Stores one GetKindergartenAppraiserListBean next to the inherited ResBaseBean fields; the getter
 * and setter pass the reference through unchanged, so data is null until set.
 */
package com.belnerel.dingdong.module_common.mvp.bean.jsonbean;

import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetKindergartenAppraiserListBean;

/**
 * Response whose data is a GetKindergartenAppraiserListBean.
 */
public class ResGetKindergartenAppraiserListBean extends ResBaseBean {
    private GetKindergartenAppraiserListBean data;

    public GetKindergartenAppraiserListBean getData() {
        return data;
    }

    public void setData(GetKindergartenAppraiserListBean data) {
        this.data = data;
    }
}
