/*
 * Adds a GetRankingListBean payload to ResBaseBean; getData gives back the last reference set, or
 * null if none was.
 */
package com.belnerel.dingdong.module_common.mvp.bean.jsonbean;

import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetRankingListBean;

/**
 * Homework score ranking response.
 */
public class ResGetRankingListBean extends ResBaseBean {
    private GetRankingListBean data;

    public GetRankingListBean getData() {
        return data;
    }

    public void setData(GetRankingListBean data) {
        this.data = data;
    }
}
