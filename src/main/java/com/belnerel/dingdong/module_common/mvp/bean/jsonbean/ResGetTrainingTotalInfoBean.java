/*
 * Attaches one GetTrainingTotalInfoBean to the ResBaseBean fields; getData returns exactly the
 * reference setData last stored, or null if it was never called.
 */
package com.belnerel.dingdong.module_common.mvp.bean.jsonbean;

import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetTrainingTotalInfoBean;

/**
 * Training total info response for one role.
 */
public class ResGetTrainingTotalInfoBean extends ResBaseBean {
    private GetTrainingTotalInfoBean data;

    public GetTrainingTotalInfoBean getData() {
        return data;
    }

    public void setData(GetTrainingTotalInfoBean data) {
        this.data = data;
    }
}
