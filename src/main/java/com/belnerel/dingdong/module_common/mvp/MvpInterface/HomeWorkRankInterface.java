/*
 * Declares a paged ranking request by course id, with a refresh flag.
 */
package com.belnerel.dingdong.module_common.mvp.MvpInterface;

public interface HomeWorkRankInterface {
    void doGetRankingList( String courseId,int pageNum, boolean isRefresh);
}
