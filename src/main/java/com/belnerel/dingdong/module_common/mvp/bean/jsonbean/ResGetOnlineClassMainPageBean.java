/*
 * Combines the inherited ResBaseBean fields with one GetOnlineClassMainPageBean; the accessors
 * pass the reference through unchanged, so data reads as null until set.
 */
package com.belnerel.dingdong.module_common.mvp.bean.jsonbean;

import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetOnlineClassMainPageBean;

/**
 * Response whose data is a GetOnlineClassMainPageBean.
 */
public class ResGetOnlineClassMainPageBean extends ResBaseBean {
    private GetOnlineClassMainPageBean data;

    public GetOnlineClassMainPageBean getData() {
        return data;
    }

    public void setData(GetOnlineClassMainPageBean data) {
        this.data = data;
    }
}
