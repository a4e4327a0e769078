/*
 * Reply wrapper whose data is a single GetArticleBasicData object.
 */
package com.belnerel.dingdong.module_common.mvp.bean.jsonbean;

import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetArticleBasicData;

/**
 * Response whose data is a GetArticleBasicData.
 */
public class ResGetArticleBasicDataBean extends ResBaseBean {
    /**
     * Stays null until set; check it before use.
     */
    private GetArticleBasicData data;

    public GetArticleBasicData getData() {
        return data;
    }

    public void setData(GetArticleBasicData data) {
        this.data = data;
    }
}
