/*
 * Declares a paged void request for play history, with a refresh flag.
 */
package com.belnerel.dingdong.module_common.mvp.MvpInterface;

public interface ClassOnlineVideoRecordInterface {
    void doGetOnlineClassPlayHistory(int pageNum, boolean isRefresh);
}
