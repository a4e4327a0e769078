/*
 * Holds one GetMyScorePageBean next to the ResBaseBean fields; getData returns the stored
 * reference itself, or null if it was never set.
 */
package com.belnerel.dingdong.module_common.mvp.bean.jsonbean;

import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetMyScorePageBean;

/**
 * Response whose data is a GetMyScorePageBean.
 */
public class ResGetMyScorePageBean extends ResBaseBean {
    private GetMyScorePageBean data;

    public GetMyScorePageBean getData() {
        return data;
    }

    public void setData(GetMyScorePageBean data) {
        this.data = data;
    }
}
