/*
 * Response wrapper pairing the ResBaseBean status with an AddBabyCheckData payload, exposed
 * through getData and setData.
 */
package com.belnerel.dingdong.module_common.mvp.bean.jsonbean;

import com.belnerel.dingdong.module_common.mvp.bean.localbean.AddBabyCheckData;

public class ResAddBabyCheckBean extends ResBaseBean{
    private AddBabyCheckData data;

    public AddBabyCheckData getData() {
        return data;
    }

    public void setData(AddBabyCheckData data) {
        this.data = data;
    }
}
