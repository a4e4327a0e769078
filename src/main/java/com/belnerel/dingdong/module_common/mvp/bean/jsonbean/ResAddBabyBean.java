/*
 * Response wrapper pairing the ResBaseBean status with an AddBabyBean payload, read and written
 * through getData and setData.
 */
package com.belnerel.dingdong.module_common.mvp.bean.jsonbean;

import com.belnerel.dingdong.module_common.mvp.bean.localbean.AddBabyBean;

public class ResAddBabyBean extends ResBaseBean{
    private AddBabyBean data;

    public AddBabyBean getData() {
        return data;
    }

    public void setData(AddBabyBean data) {
        this.data = data;
    }
}
