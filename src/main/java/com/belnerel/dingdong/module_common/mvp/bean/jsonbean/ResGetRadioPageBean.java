/*
 * Extends ResBaseBean with one GetRadioPageBean field; the accessors read and write it directly,
 * and it starts as null.
 */
package com.belnerel.dingdong.module_common.mvp.bean.jsonbean;

import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetRadioPageBean;

/**
 * Radio main page response.
 */
public class ResGetRadioPageBean extends ResBaseBean {
    private GetRadioPageBean data;

    public GetRadioPageBean getData() {
        return data;
    }

    public void setData(GetRadioPageBean data) {
        this.data = data;
    }
}
