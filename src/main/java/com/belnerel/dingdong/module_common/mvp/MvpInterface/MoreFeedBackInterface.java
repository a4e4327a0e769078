/*
 * Declares one void call sending a suggestion string.
 */
package com.belnerel.dingdong.module_common.mvp.MvpInterface;

public interface MoreFeedBackInterface {
    void doLeaveMessage(String suggestion);
}
