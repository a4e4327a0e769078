/*
 * Declares a refreshable member-info request, an add call by kindergarten id and phone number, and
 * an auth-power check.
 */
package com.belnerel.dingdong.module_common.mvp.MvpInterface;

public interface MoreVipInterface {
    void doGetVipMemberInfo(boolean refresh);
    void doAddVipMember(String kindergartenId, String phoneNumber);

    void doCheckKindergardenAuthPower();
}
