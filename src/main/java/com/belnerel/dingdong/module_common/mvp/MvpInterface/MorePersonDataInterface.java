/*
 * Declares a field-and-data save call and a no-argument group-status request.
 */
package com.belnerel.dingdong.module_common.mvp.MvpInterface;

public interface MorePersonDataInterface {

    void saveUserData(String field, String dataMore);

    void doGetUserGroupStatus();
}
