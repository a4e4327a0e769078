/*
 * Declares one void login call taking only a mobile string.
 */
package com.belnerel.dingdong.module_common.mvp.MvpInterface;

public interface MobileLoginInterface {
    void doMobileLogin(String mobile);
}
