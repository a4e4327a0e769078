/*
 * Declares a void username-and-password login and a void user-group setter by type.
 */
package com.belnerel.dingdong.module_common.mvp.MvpInterface;

public interface LoginInterface {
    void doLogin(String username, String pwd);

    void doSetUserGroup(String type);
}
