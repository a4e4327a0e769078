/*
 * Reply wrapper whose data is a GetTopicData.
 */
package com.belnerel.dingdong.module_common.mvp.bean.jsonbean;

import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetTopicData;

/**
 * Response whose data is a GetTopicData.
 */
public class ResGetDigestTopicListBean extends ResBaseBean {
    /**
     * Stays null until set; check before use.
     */
    private GetTopicData data;

    public GetTopicData getData() {
        return data;
    }

    public void setData(GetTopicData data) {
        this.data = data;
    }
}
