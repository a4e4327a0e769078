/*
 * Response wrapper pairing the ResBaseBean status with a CheckKindergardenAuthPowerBean payload,
 * exposed through getData and setData.
 */
package com.belnerel.dingdong.module_common.mvp.bean.jsonbean;

import com.belnerel.dingdong.module_common.mvp.bean.localbean.CheckKindergardenAuthPowerBean;

public class ResCheckKindergardenAuthPowerBean extends ResBaseBean{
    private CheckKindergardenAuthPowerBean data;

    public CheckKindergardenAuthPowerBean getData() {
        return data;
    }

    public void setData(CheckKindergardenAuthPowerBean data) {
        this.data = data;
    }
}
