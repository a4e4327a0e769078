/*
 * Adds a GetTrainingBasicInfoBean payload to ResBaseBean; the accessors touch only that field,
 * which stays null until setData runs.
 */
package com.belnerel.dingdong.module_common.mvp.bean.jsonbean;

import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetTrainingBasicInfoBean;

/**
 * Training record basic info response.
 */
public class ResGetTrainingBasicInfoBean extends ResBaseBean {
    private GetTrainingBasicInfoBean data;

    public GetTrainingBasicInfoBean getData() {
        return data;
    }

    public void setData(GetTrainingBasicInfoBean data) {
        this.data = data;
    }
}
