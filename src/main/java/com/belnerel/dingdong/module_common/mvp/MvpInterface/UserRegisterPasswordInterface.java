/*
 * Declares registering with phone, password and code, logging in, and setting the group id.
 */
package com.belnerel.dingdong.module_common.mvp.MvpInterface;

public interface UserRegisterPasswordInterface {
    void doUserRegister(String phone, String password, String validcode);
    void doLogin(String phone, String password);
    void doSetUserGroup(String groupid);
}
