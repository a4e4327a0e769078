/*
 * Declares one void request keyed by a course id string.
 */
package com.belnerel.dingdong.module_common.mvp.MvpInterface;

public interface ClassOnlineMainPageInterface {
    void doGetOnlineClassMainPage(String courseId);
}
