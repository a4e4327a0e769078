/*
 * Wraps one order as a nested OrderBean. The wrapper field is null until setOrder is called.
 */
package com.belnerel.dingdong.module_common.mvp.bean.localbean;

/**
 * Detail of one order.
 */
public class GetOrderDetailBean {
    private OrderBean order;

    public OrderBean getOrder() {
        return order;
    }

    public void setOrder(OrderBean order) {
        this.order = order;
    }

    public static class OrderBean {
    }
}
