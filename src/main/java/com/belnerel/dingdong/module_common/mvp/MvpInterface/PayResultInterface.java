/*
 * Declares one void result-page request keyed by a product key.
 */
package com.belnerel.dingdong.module_common.mvp.MvpInterface;

public interface PayResultInterface {
    void getPaymentResultPage(String productKey);
}
