/*
 * Extends ResBaseBean with a single GetLiveProgramPageBean field; reads return the last stored
 * reference directly, and null before setData has been called.
 */
package com.belnerel.dingdong.module_common.mvp.bean.jsonbean;

import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetLiveProgramPageBean;

/**
 * Response whose data is a GetLiveProgramPageBean.
 */
public class ResGetLiveProgramPageBean extends ResBaseBean {
    private GetLiveProgramPageBean data;

    public GetLiveProgramPageBean getData() {
        return data;
    }

    public void setData(GetLiveProgramPageBean data) {
        this.data = data;
    }
}
