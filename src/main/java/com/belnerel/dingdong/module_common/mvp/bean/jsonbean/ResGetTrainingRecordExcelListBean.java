/*
 * Holds one GetTrainingRecordExcelListBean beside the ResBaseBean fields; the getter and setter
 * pass the reference through unchanged, so callers should expect null before it is set.
 */
package com.belnerel.dingdong.module_common.mvp.bean.jsonbean;

import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetTrainingRecordExcelListBean;

/**
 * Paged list of generated training record Excel files.
 */
public class ResGetTrainingRecordExcelListBean extends ResBaseBean {
    private GetTrainingRecordExcelListBean data;

    public GetTrainingRecordExcelListBean getData() {
        return data;
    }

    public void setData(GetTrainingRecordExcelListBean data) {
        this.data = data;
    }
}
