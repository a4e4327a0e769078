/*
 * Holds one GetPersonalZoneBean next to the ResBaseBean fields; getData yields the last value
 * stored by setData, or null.
 */
package com.belnerel.dingdong.module_common.mvp.bean.jsonbean;

import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetPersonalZoneBean;

/**
 * Personal zone response.
 */
public class ResGetPersonalZoneBean extends ResBaseBean {
    private GetPersonalZoneBean data;

    public GetPersonalZoneBean getData() {
        return data;
    }

    public void setData(GetPersonalZoneBean data) {
        this.data = data;
    }
}
