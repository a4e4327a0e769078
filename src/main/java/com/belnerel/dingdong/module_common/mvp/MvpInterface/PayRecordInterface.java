/*
 * Declares a paged order-list request with a refresh flag.
 */
package com.belnerel.dingdong.module_common.mvp.MvpInterface;

public interface PayRecordInterface {
    void getOrderList(int pageNum, boolean isRefresh);
}
