/*
 * Declares a paged message-list request by category id, with a refresh flag.
 */
package com.belnerel.dingdong.module_common.mvp.MvpInterface;

public interface MessageListInterface {
    void doGetMessageList(String categoryId, int pageNum, boolean isRefresh);
}
