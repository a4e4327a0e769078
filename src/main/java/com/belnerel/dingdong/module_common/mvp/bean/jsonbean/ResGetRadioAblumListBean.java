/*
 * Holds a GetRadioAblumListBean beside the ResBaseBean fields; data starts null, and getData
 * returns whatever setData last passed in.
 */
package com.belnerel.dingdong.module_common.mvp.bean.jsonbean;

import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetRadioAblumListBean;

/**
 * Radio album list response.
 */
public class ResGetRadioAblumListBean extends ResBaseBean {
    private GetRadioAblumListBean data;

    public GetRadioAblumListBean getData() {
        return data;
    }

    public void setData(GetRadioAblumListBean data) {
        this.data = data;
    }
}
