/*
 * Holds the profile from an outer-account login as seven Strings plus an int groupid, each with a
 * plain getter and setter. Its fields match SysLoginUserprofileBean except that groupid is an int,
 * so the two classes cannot be swapped without conversion.
 */
package com.belnerel.dingdong.module_common.mvp.bean.localbean;

/**
 * Profile of a user logged in by an outer account. Here groupid is a number: 1 parent, 2 teacher.
 */
public class UserOuterSysLoginUserProfile {
    private String userid;
    private String phone;
    private String nickname;
    private String avatar;
    private String complete;
    private String userlevel;
    private String isvip;
    /**
     * An unset groupid reads 0, which is neither 1 nor 2. Compare it with ==, not with string
     * equality as the other profile class needs.
     */
    private int groupid;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getComplete() {
        return complete;
    }

    public void setComplete(String complete) {
        this.complete = complete;
    }

    public String getUserlevel() {
        return userlevel;
    }

    public void setUserlevel(String userlevel) {
        this.userlevel = userlevel;
    }

    public String getIsvip() {
        return isvip;
    }

    public void setIsvip(String isvip) {
        this.isvip = isvip;
    }

    public int getGroupid() {
        return groupid;
    }

    public void setGroupid(int groupid) {
        this.groupid = groupid;
    }
}
