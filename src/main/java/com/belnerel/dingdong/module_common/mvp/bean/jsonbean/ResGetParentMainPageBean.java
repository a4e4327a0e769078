/*
 * Holds one GetParentMainPageBean beside the ResBaseBean fields; no copy or check is made, so data
 * stays null until setData runs.
 */
package com.belnerel.dingdong.module_common.mvp.bean.jsonbean;

import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetParentMainPageBean;

/**
 * Parent home page response.
 */
public class ResGetParentMainPageBean extends ResBaseBean {
    private GetParentMainPageBean data;

    public GetParentMainPageBean getData() {
        return data;
    }

    public void setData(GetParentMainPageBean data) {
        this.data = data;
    }
}
