/*
 * Adds a GetMainPageBean payload to ResBaseBean; getData and setData only read and write that
 * field, which starts as null.
 */
package com.belnerel.dingdong.module_common.mvp.bean.jsonbean;

import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetMainPageBean;

/**
 * Response whose data is a GetMainPageBean.
 */
public class ResGetMainPageBean extends ResBaseBean {
    private GetMainPageBean data;

    public GetMainPageBean getData() {
        return data;
    }

    public void setData(GetMainPageBean data) {
        this.data = data;
    }
}
