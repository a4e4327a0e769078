/*
 * Combines the ResBaseBean fields with a single GetRadioAnchorHomePageBean; no default is
 * assigned, so getData returns null until setData stores a value.
 */
package com.belnerel.dingdong.module_common.mvp.bean.jsonbean;

import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetRadioAnchorHomePageBean;

/**
 * Radio anchor home page response.
 */
public class ResGetRadioAnchorHomePageBean extends ResBaseBean {
    private GetRadioAnchorHomePageBean data;

    public GetRadioAnchorHomePageBean getData() {
        return data;
    }

    public void setData(GetRadioAnchorHomePageBean data) {
        this.data = data;
    }
}
