/*
 * Declares outer-system login with token and profile fields, setting the group id, and mobile
 * login by password.
 */
package com.belnerel.dingdong.module_common.mvp.MvpInterface;

public interface ThirdPartyLoginInterface {
    void doUserOuterSysLogin(String openId, String access_token, String nickname, String headimgurl, String type);
    void doSetUserGroup(String groupid);
    void doMobilelogin(String passWord);
}
