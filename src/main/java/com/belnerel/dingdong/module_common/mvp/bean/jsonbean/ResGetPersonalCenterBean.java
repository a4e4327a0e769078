/*
 * Adds a GetPersonalCenterBean payload to ResBaseBean; getData and setData only touch that field,
 * which starts as null.
 */
package com.belnerel.dingdong.module_common.mvp.bean.jsonbean;

import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetPersonalCenterBean;

/**
 * Personal center response.
 */
public class ResGetPersonalCenterBean extends ResBaseBean {
    private GetPersonalCenterBean data;

    public GetPersonalCenterBean getData() {
        return data;
    }

    public void setData(GetPersonalCenterBean data) {
        this.data = data;
    }
}
