/*
 * Holds one GetKindergartenListBean beside the inherited ResBaseBean fields; getData returns
 * whatever reference setData last stored, or null if it was never set.
 */
package com.belnerel.dingdong.module_common.mvp.bean.jsonbean;

import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetKindergartenListBean;

/**
 * Response whose data is a GetKindergartenListBean.
 */
public class ResGetKindergartenListBean extends ResBaseBean {
    private GetKindergartenListBean data;

    public GetKindergartenListBean getData() {
        return data;
    }

    public void setData(GetKindergartenListBean data) {
        this.data = data;
    }
}
