/*
 * Declares an SMS code fetch, a code login by mobile, and the same user-group setter as
 * LoginInterface.
 */
package com.belnerel.dingdong.module_common.mvp.MvpInterface;

public interface MobileFastLoginInterface {
    void doGetCode(String mobile);

    void doSysSmsCodelogin(String mobile,String validateCode);

    void doSetUserGroup(String type);
}
