/*
 * Response wrapper pairing the ResBaseBean status with a GetAddVipMemberBean payload, exposed
 * through getData and setData.
 */
package com.belnerel.dingdong.module_common.mvp.bean.jsonbean;

import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetAddVipMemberBean;

public class ResGetAddVipMemberBean extends ResBaseBean{
    private GetAddVipMemberBean data;
    public GetAddVipMemberBean getData() {
        return data;
    }

    public void setData(GetAddVipMemberBean data) {
        this.data = data;
    }
}
