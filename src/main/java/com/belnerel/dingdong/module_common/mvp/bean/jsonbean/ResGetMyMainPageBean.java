/*
 * Adds a MyMainPageBeanData payload to ResBaseBean; no default is assigned, so reading data before
 * setData has run gives null.
 */
package com.belnerel.dingdong.module_common.mvp.bean.jsonbean;

import com.belnerel.dingdong.module_common.mvp.bean.localbean.MyMainPageBeanData;

/**
 * Response whose data is a MyMainPageBeanData.
 */
public class ResGetMyMainPageBean extends ResBaseBean {
    private MyMainPageBeanData data;

    public MyMainPageBeanData getData() {
        return data;
    }

    public void setData(MyMainPageBeanData data) {
        this.data = data;
    }
}
