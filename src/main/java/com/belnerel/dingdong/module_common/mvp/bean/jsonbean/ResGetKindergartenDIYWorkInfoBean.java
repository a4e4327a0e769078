/*
 * Adds one GetKindergartenDIYWorkInfoBean payload to the ResBaseBean fields; the accessors store
 * and return the same reference without copying, and data is null until set.
 */
package com.belnerel.dingdong.module_common.mvp.bean.jsonbean;

import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetKindergartenDIYWorkInfoBean;

/**
 * Response whose data is a GetKindergartenDIYWorkInfoBean.
 */
public class ResGetKindergartenDIYWorkInfoBean extends ResBaseBean {
    private GetKindergartenDIYWorkInfoBean data;

    public GetKindergartenDIYWorkInfoBean getData() {
        return data;
    }

    public void setData(GetKindergartenDIYWorkInfoBean data) {
        this.data = data;
    }
}
