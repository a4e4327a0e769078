/*
 * Holds the order returned when a product order is made; getData gives the stored
 * MakeProductOrderBean as is, or null until setData runs.
 */
package com.belnerel.dingdong.module_common.mvp.bean.jsonbean;

import com.belnerel.dingdong.module_common.mvp.bean.localbean.MakeProductOrderBean;

/**
 * Response to making a product order.
 */
public class ResMakeProductOrderBean extends ResBaseBean {
    private MakeProductOrderBean data;

    public MakeProductOrderBean getData() {
        return data;
    }

    public void setData(MakeProductOrderBean data) {
        this.data = data;
    }
}
