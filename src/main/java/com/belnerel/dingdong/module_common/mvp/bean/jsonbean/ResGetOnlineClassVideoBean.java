/*
 * Attaches one GetOnlineClassVideoBean to the ResBaseBean fields; setData stores the reference
 * without copying, and getData returns null until that has happened.
 */
package com.belnerel.dingdong.module_common.mvp.bean.jsonbean;

import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetOnlineClassVideoBean;

/**
 * Continuous-play video page response; data is a GetOnlineClassVideoBean.
 */
public class ResGetOnlineClassVideoBean extends ResBaseBean {
    private GetOnlineClassVideoBean data;

    public GetOnlineClassVideoBean getData() {
        return data;
    }

    public void setData(GetOnlineClassVideoBean data) {
        this.data = data;
    }
}
