/*
 * Declares a paged invitation request and a process call by user and channel ids.
 */
package com.belnerel.dingdong.module_common.mvp.MvpInterface;

public interface HomeworkInviteRecordInterface {
    void doGetHomeworkInvitation(int pageNum, int pageSize, boolean isRefresh);

    void doProcessInvitation(String userId, String channelId);
}
