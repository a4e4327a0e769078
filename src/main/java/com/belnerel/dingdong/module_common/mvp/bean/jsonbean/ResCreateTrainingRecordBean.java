/*
 * Response wrapper pairing the ResBaseBean status with a CreateTrainingRecordBean payload, exposed
 * through getData and setData.
 */
package com.belnerel.dingdong.module_common.mvp.bean.jsonbean;

import com.belnerel.dingdong.module_common.mvp.bean.localbean.CreateTrainingRecordBean;

public class ResCreateTrainingRecordBean extends ResBaseBean{
    private CreateTrainingRecordBean data;

    public CreateTrainingRecordBean getData() {
        return data;
    }

    public void setData(CreateTrainingRecordBean data) {
        this.data = data;
    }
}
