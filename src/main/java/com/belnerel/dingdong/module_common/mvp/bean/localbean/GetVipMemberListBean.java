/*
 * Carries one member list page of a VIP kindergarten: two viewer flags, banner images, menu links,
 * members, and the garden's id, name and address. Each part is its own nested bean held in a list
 * or field, and all are stored and returned by reference. Only ImagelistBean implements
 * Serializable; the other nested beans do not.
 */
package com.belnerel.dingdong.module_common.mvp.bean.localbean;

import java.io.Serializable;
import java.util.List;

/**
 * Member list page of a VIP kindergarten: the viewer's roles, banner images, menu, members and
 * garden info.
 */
public class GetVipMemberListBean {
    /**
     * The top-level flags describe the viewer, while the same-named flags in MemberlistBean
     * describe each listed member; both read 0 when unset.
     */
    private int isadmin;
    private int ismaster;
    /**
     * These lists are independent, and each is null until set.
     */
    private List<ImagelistBean> imagelist;
    private List<MenulistBean> menulist;
    /**
     * Members are kept in the order they were set; nothing here sorts them or removes duplicates.
     */
    private List<MemberlistBean> memberlist;
    private InfoBean info;

    public int getIsadmin() {
        return isadmin;
    }

    public void setIsadmin(int isadmin) {
        this.isadmin = isadmin;
    }

    public int getIsmaster() {
        return ismaster;
    }

    public void setIsmaster(int ismaster) {
        this.ismaster = ismaster;
    }

    public List<ImagelistBean> getImagelist() {
        return imagelist;
    }

    public void setImagelist(List<ImagelistBean> imagelist) {
        this.imagelist = imagelist;
    }

    public List<MenulistBean> getMenulist() {
        return menulist;
    }

    public void setMenulist(List<MenulistBean> menulist) {
        this.menulist = menulist;
    }

    public List<MemberlistBean> getMemberlist() {
        return memberlist;
    }

    public void setMemberlist(List<MemberlistBean> memberlist) {
        this.memberlist = memberlist;
    }

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    /**
     * One banner image; handed to the image browser in a Bundle.
     */
    public static class ImagelistBean implements Serializable {
        /**
         * A fixed serialVersionUID keeps serialized copies readable after compatible changes to
         * this class. Without it, Java would rely on a computed id that shifts when members
         * change.
         */
        private static final long serialVersionUID = 1L;
        /**
         * Both fields are Strings, which are serializable, so the whole object can be written
         * without extra handling.
         */
        private String bannerid;
        private String bannerurl;

        public String getBannerid() {
            return bannerid;
        }

        public void setBannerid(String bannerid) {
            this.bannerid = bannerid;
        }

        public String getBannerurl() {
            return bannerurl;
        }

        public void setBannerurl(String bannerurl) {
            this.bannerurl = bannerurl;
        }
    }

    /**
     * Same shape as the menu bean in GetTrainingRecordListBean but a separate type, so the two are
     * not interchangeable.
     */
    public static class MenulistBean {
        private String menuname;
        private String menuicon;
        private String actionurl;

        public String getMenuname() {
            return menuname;
        }

        public void setMenuname(String menuname) {
            this.menuname = menuname;
        }

        public String getMenuicon() {
            return menuicon;
        }

        public void setMenuicon(String menuicon) {
            this.menuicon = menuicon;
        }

        public String getActionurl() {
            return actionurl;
        }

        public void setActionurl(String actionurl) {
            this.actionurl = actionurl;
        }
    }

    /**
     * One member; the flags are 1 for yes.
     */
    public static class MemberlistBean {
        /**
         * Holds the member's id, name and avatar as text; none is checked for null or format.
         */
        private String memberid;
        private String name;
        private String avatarurl;
        /**
         * int flags: an unset flag is 0, so only an explicit 1 means yes.
         */
        private int isme;
        private int isadmin;
        private int ismaster;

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

        public int getIsme() {
            return isme;
        }

        public void setIsme(int isme) {
            this.isme = isme;
        }

        public int getIsadmin() {
            return isadmin;
        }

        public void setIsadmin(int isadmin) {
            this.isadmin = isadmin;
        }

        public int getIsmaster() {
            return ismaster;
        }

        public void setIsmaster(int ismaster) {
            this.ismaster = ismaster;
        }
    }

    /**
     * Garden info for the page: the kindergarten id as text, plus its name and address.
     */
    public static class InfoBean {
        private String kinderid;
        private String name;
        private String address;

        /**
         * Returns the id as text; compare it with equals, since == on Strings compares references.
         */
        public String getKinderid() {
            return kinderid;
        }

        public void setKinderid(String kinderid) {
            this.kinderid = kinderid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }
}
