/*
 * Declares a paged score-record request with an explicit page size and a refresh flag.
 */
package com.belnerel.dingdong.module_common.mvp.MvpInterface;

public interface MorePointsDetialInterface {
    void doGetMyScoreRecord(int pageNum, int pageSize, boolean isRefresh);
}
