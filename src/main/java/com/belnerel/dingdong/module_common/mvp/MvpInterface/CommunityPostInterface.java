/*
 * Declares a paged topic-list request by category id, filter string and refresh flag.
 */
package com.belnerel.dingdong.module_common.mvp.MvpInterface;

public interface CommunityPostInterface {
    void doGetTopicList(String categoryId, int pageNum, String filter, boolean isRefresh);
}
