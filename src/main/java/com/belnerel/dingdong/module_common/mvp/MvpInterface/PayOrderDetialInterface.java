/*
 * Declares pay, cancel and detail calls keyed by order id; paying also takes an IP address and a
 * pay type.
 */
package com.belnerel.dingdong.module_common.mvp.MvpInterface;

public interface PayOrderDetialInterface {
    void payProductOrder(String ipAddress, String orderId,String payType);

    void cancelProductOrder(String orderId);

    void getOrderDetail(String orderId);
}
