/*
 * Response wrapper pairing the ResBaseBean status with a CreateKindergartenBean payload, exposed
 * through getData and setData.
 */
package com.belnerel.dingdong.module_common.mvp.bean.jsonbean;

import com.belnerel.dingdong.module_common.mvp.bean.localbean.CreateKindergartenBean;

public class ResCreateKindergartenBean extends ResBaseBean{
    private CreateKindergartenBean data;

    public CreateKindergartenBean getData() {
        return data;
    }

    public void setData(CreateKindergartenBean data) {
        this.data = data;
    }
}
