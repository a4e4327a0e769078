/*
 * Declares a paged authentication-record request with a refresh flag.
 */
package com.belnerel.dingdong.module_common.mvp.MvpInterface;

public interface MoreVipAuthRecordInterface {
    void doGetVipAuthRecord(int pageNum,boolean isRefresh);
}
