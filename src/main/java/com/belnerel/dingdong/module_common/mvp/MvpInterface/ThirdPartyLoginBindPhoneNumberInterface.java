/*
 * Declares binding an outer-system login to a phone number, requesting its verify code, and
 * setting the user group.
 */
package com.belnerel.dingdong.module_common.mvp.MvpInterface;

public interface ThirdPartyLoginBindPhoneNumberInterface {
    void doUserOuterSysBind(String outersys, String openid, String token, String nickname, String headimgurl, String phoneno, String verifycode);
    void doGetCode(String mobile);
    void doSetUserGroup(String userGroup);
}
