/*
 * Holds the user's VIP page: a VIP flag, a description text, one InfoBean with the member's
 * details, and a list of activity entries with image and action urls. Next to the stored values,
 * InfoBean also carries two list-display fields, a sort letter and a checked state. Nothing is
 * computed; getters return stored references.
 */
package com.belnerel.dingdong.module_common.mvp.bean.localbean;

import java.util.List;

/**
 * VIP page of the user.
 */
public class GetVipMemberInfoBean {
    /**
     * 1 when the user is a VIP member.
     */
    private int isvip;
    private String description;
    private InfoBean info;
    /**
     * Null until set; the getter returns this same list.
     */
    private List<ActivitylistBean> activitylist;

    /**
     * An unset flag reads 0, so anything but 1 counts as not VIP.
     */
    public int getIsvip() {
        return isvip;
    }

    public void setIsvip(int isvip) {
        this.isvip = isvip;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public List<ActivitylistBean> getActivitylist() {
        return activitylist;
    }

    public void setActivitylist(List<ActivitylistBean> activitylist) {
        this.activitylist = activitylist;
    }

    /**
     * A separate type from GetVipMemberListBean.InfoBean despite the same name; the two have
     * different fields.
     */
    public static class InfoBean {
        private String kindergardenname;
        private String name;
        private String phone;
        /**
         * A count held as text; convert it before comparing or adding numbers.
         */
        private String vipcount;
        private String actionurl;
        /**
         * First letter of the name, for the sorted member list.
         */
        private String sortLetters;
        /**
         * Set on the screen when the member is ticked.
         */
        private boolean checked;

        public String getKindergardenname() {
            return kindergardenname;
        }

        public void setKindergardenname(String kindergardenname) {
            this.kindergardenname = kindergardenname;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getVipcount() {
            return vipcount;
        }

        public void setVipcount(String vipcount) {
            this.vipcount = vipcount;
        }

        public String getActionurl() {
            return actionurl;
        }

        public void setActionurl(String actionurl) {
            this.actionurl = actionurl;
        }

        /**
         * Null until assigned, so code that groups by this letter must handle a member that has
         * none.
         */
        public String getSortLetters() {
            return sortLetters;
        }

        public void setSortLetters(String sortLetters) {
            this.sortLetters = sortLetters;
        }

        /**
         * Defaults to false, so a fresh InfoBean starts unticked until setChecked(true) runs.
         */
        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }

    /**
     * One activity entry pairing an image url with an action url.
     */
    public static class ActivitylistBean {
        private String imageurl;
        private String actionurl;

        public String getImageurl() {
            return imageurl;
        }

        public void setImageurl(String imageurl) {
            this.imageurl = imageurl;
        }

        public String getActionurl() {
            return actionurl;
        }

        public void setActionurl(String actionurl) {
            this.actionurl = actionurl;
        }
    }
}
