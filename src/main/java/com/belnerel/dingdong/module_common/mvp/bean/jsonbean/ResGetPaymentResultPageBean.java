/*
 * Carries a single GetPaymentResultPageBean on top of ResBaseBean; the getter returns the stored
 * reference unchanged, or null if setData was never called.
 */
package com.belnerel.dingdong.module_common.mvp.bean.jsonbean;

import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetPaymentResultPageBean;

/**
 * Payment result page response; data holds the order.
 */
public class ResGetPaymentResultPageBean extends ResBaseBean {
    private GetPaymentResultPageBean data;

    public GetPaymentResultPageBean getData() {
        return data;
    }

    public void setData(GetPaymentResultPageBean data) {
        this.data = data;
    }
}
