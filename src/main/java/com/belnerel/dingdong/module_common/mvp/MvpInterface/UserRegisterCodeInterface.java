/*
 * Declares two calls: requesting a verify code for a phone, then checking it.
 */
package com.belnerel.dingdong.module_common.mvp.MvpInterface;

public interface UserRegisterCodeInterface {
    void doGetCode(String phone);
    void doCheckCode(String phone, String verifyCode);
}
