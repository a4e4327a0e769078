/*
 * Extends ResBaseBean with a single GetVipMemberInfoBean; the accessors only read and write that
 * field, which begins as null.
 */
package com.belnerel.dingdong.module_common.mvp.bean.jsonbean;

import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetVipMemberInfoBean;

/**
 * VIP member info response.
 */
public class ResGetVipMemberInfoBean extends ResBaseBean {
    private GetVipMemberInfoBean data;

    public GetVipMemberInfoBean getData() {
        return data;
    }

    public void setData(GetVipMemberInfoBean data) {
        this.data = data;
    }
}
