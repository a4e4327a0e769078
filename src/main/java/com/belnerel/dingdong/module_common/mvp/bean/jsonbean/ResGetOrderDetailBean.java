/*
 * Adds one GetOrderDetailBean field to ResBaseBean; getData returns whatever setData last stored,
 * or null when nothing was set.
 */
package com.belnerel.dingdong.module_common.mvp.bean.jsonbean;

import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetOrderDetailBean;

/**
 * Order detail response; data holds the order.
 */
public class ResGetOrderDetailBean extends ResBaseBean {
    private GetOrderDetailBean data;

    public GetOrderDetailBean getData() {
        return data;
    }

    public void setData(GetOrderDetailBean data) {
        this.data = data;
    }
}
