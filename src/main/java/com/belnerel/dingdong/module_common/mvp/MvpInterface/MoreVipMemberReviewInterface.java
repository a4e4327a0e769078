/*
 * Declares a pending-member list by kindergarten id and an authenticate call that takes content
 * and an int type.
 */
package com.belnerel.dingdong.module_common.mvp.MvpInterface;

public interface MoreVipMemberReviewInterface {
    void doGetUnauthenticatedVipMemberList(String kindergartenId);

    void doAuthenticateVipMember(String kindergartenId, String memberId, String content, int type);
}
