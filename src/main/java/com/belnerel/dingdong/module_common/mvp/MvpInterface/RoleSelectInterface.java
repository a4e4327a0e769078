/*
 * Declares a single call that sets the user group from a string.
 */
package com.belnerel.dingdong.module_common.mvp.MvpInterface;

public interface RoleSelectInterface {
    void doSetUserGroup(String userGroup);
}
