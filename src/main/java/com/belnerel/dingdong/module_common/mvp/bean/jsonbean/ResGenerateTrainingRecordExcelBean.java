/*
 * Response wrapper pairing the ResBaseBean status with a GenerateTrainingRecordExcelBean payload,
 * exposed through getData and setData.
 */
package com.belnerel.dingdong.module_common.mvp.bean.jsonbean;

import com.belnerel.dingdong.module_common.mvp.bean.localbean.GenerateTrainingRecordExcelBean;

public class ResGenerateTrainingRecordExcelBean extends ResBaseBean{
    private GenerateTrainingRecordExcelBean data;

    public GenerateTrainingRecordExcelBean getData() {
        return data;
    }

    public void setData(GenerateTrainingRecordExcelBean data) {
        this.data = data;
    }
}
