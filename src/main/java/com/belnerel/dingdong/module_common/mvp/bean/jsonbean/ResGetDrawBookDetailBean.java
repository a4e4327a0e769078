/*
 * Reply wrapper whose data is a single GetDrawBookDetailData.
 */
package com.belnerel.dingdong.module_common.mvp.bean.jsonbean;

import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetDrawBookDetailData;

/**
 * Response whose data is a GetDrawBookDetailData.
 */
public class ResGetDrawBookDetailBean extends ResBaseBean {
    /**
     * Stays null until set, so check it before use.
     */
    private GetDrawBookDetailData data;

    public GetDrawBookDetailData getData() {
        return data;
    }

    public void setData(GetDrawBookDetailData data) {
        this.data = data;
    }
}
