/*
 * Holds a GetUserOuterAccountListBean next to the ResBaseBean fields; the getter hands back the
 * stored reference directly, so data may read as null.
 */
package com.belnerel.dingdong.module_common.mvp.bean.jsonbean;

import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetUserOuterAccountListBean;

/**
 * Bound outer (social) account list response.
 */
public class ResGetUserOuterAccountListBean extends ResBaseBean {
    private GetUserOuterAccountListBean data;

    public GetUserOuterAccountListBean getData() {
        return data;
    }

    public void setData(GetUserOuterAccountListBean data) {
        this.data = data;
    }
}
