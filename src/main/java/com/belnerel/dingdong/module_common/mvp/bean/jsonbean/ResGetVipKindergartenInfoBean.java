/*
 * Carries one GetVipKindergartenInfoBean on top of ResBaseBean; setData keeps the reference
 * without a copy, and getData returns null before that.
 */
package com.belnerel.dingdong.module_common.mvp.bean.jsonbean;

import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetVipKindergartenInfoBean;

/**
 * VIP kindergarten info response.
 */
public class ResGetVipKindergartenInfoBean extends ResBaseBean {
    private GetVipKindergartenInfoBean data;

    public GetVipKindergartenInfoBean getData() {
        return data;
    }

    public void setData(GetVipKindergartenInfoBean data) {
        this.data = data;
    }
}
