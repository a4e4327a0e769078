/*
 * Declares seven void kindergarten membership calls; all but the refreshable member list take a
 * kindergarten id first, and four of them pair it with an account id.
 */
package com.belnerel.dingdong.module_common.mvp.MvpInterface;

public interface MoreVipGardenHomeInterface {

    void doGetVipMemberList(boolean refresh);
    void doRemoveVipMember(String kindergartenId, String accountId,boolean isCurrentUser);

    void setKindergartenMaster(String kindergartenId, String accountId);

    void transferKindergartenAdministrator(String kindergartenId, String accountId);

    void dismissKindergarten(String kindergartenId);

    void doRemoveVipKindergarten(String kindergartenId, String gardenId);

    void doModifyVipMemberName(String kindergartenId, String accountId,  String name);
}
