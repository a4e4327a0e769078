/*
 * Couples the ResBaseBean fields with one GetLiveProgramListBean payload; the setter does no
 * validation, so data may be null when read.
 */
package com.belnerel.dingdong.module_common.mvp.bean.jsonbean;

import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetLiveProgramListBean;

/**
 * Response whose data is a GetLiveProgramListBean.
 */
public class ResGetLiveProgramListBean extends ResBaseBean {
    private GetLiveProgramListBean data;

    public GetLiveProgramListBean getData() {
        return data;
    }

    public void setData(GetLiveProgramListBean data) {
        this.data = data;
    }
}
