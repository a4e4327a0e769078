/*
 * Combines the inherited ResBaseBean fields with one GetUnauthenticatedVipMemberListBean; the
 * accessors store and return that reference as is, so data is null until setData has been called.
 */
package com.belnerel.dingdong.module_common.mvp.bean.jsonbean;

import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetUnauthenticatedVipMemberListBean;

/**
 * Unauthenticated VIP member list response.
 */
public class ResGetUnauthenticatedVipMemberListBean extends ResBaseBean {
    private GetUnauthenticatedVipMemberListBean data;

    public GetUnauthenticatedVipMemberListBean getData() {
        return data;
    }

    public void setData(GetUnauthenticatedVipMemberListBean data) {
        this.data = data;
    }
}
