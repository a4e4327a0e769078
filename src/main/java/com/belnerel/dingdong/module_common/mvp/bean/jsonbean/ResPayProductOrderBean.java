package com.belnerel.dingdong.module_common.mvp.bean.jsonbean;

import com.belnerel.dingdong.module_common.mvp.bean.localbean.PayProductOrderBean;

/**
 * Response to paying a product order; data holds the order.
 */
public class ResPayProductOrderBean extends ResBaseBean {
    private PayProductOrderBean data;

    public PayProductOrderBean getData() {
        return data;
    }

    public void setData(PayProductOrderBean data) {
        this.data = data;
    }
}
