/*
 * Declares three void calls: list outer accounts, unbind by id and name, and bind with five
 * account strings.
 */
package com.belnerel.dingdong.module_common.mvp.MvpInterface;

public interface MoreBindSocialAccountInterface {

    void doGetUserOuterAccountList();

    void doUserOuterSysUnBind(String id,String name);

    void  doUserBindOuterAccount(String accountId,String nickname,String openId,String from,String src);
}
