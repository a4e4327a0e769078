/*
 * Declares a paged void request for digest topics within a category id, with a refresh flag.
 */
package com.belnerel.dingdong.module_common.mvp.MvpInterface;

public interface CommunityPostDigestInterface {
    void doGetDigestTopicList(String categoryId, int pageNum,boolean isRefresh);
}
