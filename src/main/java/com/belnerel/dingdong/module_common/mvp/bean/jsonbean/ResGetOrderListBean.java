/*
 * Extends ResBaseBean with a GetOrderListBean payload; the accessors read and write that single
 * field directly, and it begins as null.
 */
package com.belnerel.dingdong.module_common.mvp.bean.jsonbean;

import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetOrderListBean;

/**
 * Paged order list response.
 */
public class ResGetOrderListBean extends ResBaseBean {
    private GetOrderListBean data;

    public GetOrderListBean getData() {
        return data;
    }

    public void setData(GetOrderListBean data) {
        this.data = data;
    }
}
