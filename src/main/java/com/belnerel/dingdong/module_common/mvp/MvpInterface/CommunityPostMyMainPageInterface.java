/*
 * Declares a paged void request for a user id's main page, with a refresh flag.
 */
package com.belnerel.dingdong.module_common.mvp.MvpInterface;

public interface CommunityPostMyMainPageInterface {
    void doGetMyMainPage(String userId, int pageNum, boolean isRefresh);
}
