/*
 * Declares a no-argument workspace request and a void login taking a code string.
 */
package com.belnerel.dingdong.module_common.mvp.MvpInterface;

public interface MoreWorkSpaceInterface {
    void getPersonalWorkspace();

    void doMobileLogin(String code);
}
