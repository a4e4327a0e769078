/*
 * Declares one void password update taking old and new values.
 */
package com.belnerel.dingdong.module_common.mvp.MvpInterface;

public interface MoreChangePasswordInterface {
    void doUpdatePwd(String oldPwd, String newPwd);
}
