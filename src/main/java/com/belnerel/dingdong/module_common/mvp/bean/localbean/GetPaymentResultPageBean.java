/*
 * Wraps the order of a payment result as a nested OrderBean, which stays null until setOrder is
 * called.
 */
package com.belnerel.dingdong.module_common.mvp.bean.localbean;

/**
 * Result page of a payment.
 */
public class GetPaymentResultPageBean {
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
