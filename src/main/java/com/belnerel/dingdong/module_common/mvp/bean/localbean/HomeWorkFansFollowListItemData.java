/*
 * Holds one parent entry for a selectable list: an id, a name, an avatar, a phone, an isregistered
 * flag and a local checked state. The fields are only stored and returned.
 */
package com.belnerel.dingdong.module_common.mvp.bean.localbean;

/**
 * One parent (fan) of a teacher; checked is the local selection state.
 */
public class HomeWorkFansFollowListItemData {
    private String userid;
    private String name;
    private String avatar;
    private String phone;
    /**
     * Defaults to 0 when never set, which is not the registered value.
     */
    private int isregistered; // 1为已注册
    /**
     * Starts false, so every item begins unselected until setChecked(true) runs.
     */
    private boolean checked;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getIsregistered() {
        return isregistered;
    }

    public void setIsregistered(int isregistered) {
        this.isregistered = isregistered;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
