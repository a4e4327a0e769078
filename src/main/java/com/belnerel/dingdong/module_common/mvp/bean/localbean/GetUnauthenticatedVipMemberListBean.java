/*
 * Holds the members awaiting review as a list of MemberlistBean entries. Each entry is an id, a
 * name and an avatar url, all plain strings stored and returned without checks.
 */
package com.belnerel.dingdong.module_common.mvp.bean.localbean;

import java.util.List;

/**
 * VIP members waiting for review.
 */
public class GetUnauthenticatedVipMemberListBean {
    /**
     * Null until set. The getter returns this same list, so removing a reviewed member from it
     * changes the bean.
     */
    private List<MemberlistBean> memberlist;

    public List<MemberlistBean> getMemberlist() {
        return memberlist;
    }

    public void setMemberlist(List<MemberlistBean> memberlist) {
        this.memberlist = memberlist;
    }

    public static class MemberlistBean {
        private String memberid;
        private String name;
        private String avatarurl;

        public String getMemberid() {
            return memberid;
        }

        public void setMemberid(String memberid) {
            this.memberid = memberid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAvatarurl() {
            return avatarurl;
        }

        public void setAvatarurl(String avatarurl) {
            this.avatarurl = avatarurl;
        }
    }
}
