/*
 * Pairs the ResBaseBean fields with one GetVipMemberListBean; getData returns the last value
 * setData stored, or null by default.
 */
package com.belnerel.dingdong.module_common.mvp.bean.jsonbean;

import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetVipMemberListBean;

/**
 * VIP member list response.
 */
public class ResGetVipMemberListBean extends ResBaseBean {
    private GetVipMemberListBean data;

    public GetVipMemberListBean getData() {
        return data;
    }

    public void setData(GetVipMemberListBean data) {
        this.data = data;
    }
}
