/*
 * Holds eight text fields and one int for a radio profile, with plain getters and setters. There
 * is no equals or hashCode, so instances compare by identity, and the class is not Serializable.
 */
package com.belnerel.dingdong.module_common.mvp.bean.localbean;

public class RadioAnchorInfo {

    /**
     * radioavatar : 电台头像
     * radioname : 哈哈哈   电台名称
     * radiocover : 电台封面
     * radiotitle : qqq     电台标题
     * radiodescription : ddddd        电台描述
     * albumname : qqq    电台专辑名称
     * playcount : www111      播放量
     * fans : ssss     粉丝
     * follow : 0
     */

    private String radioavatar;
    private String radioname;
    private String radiocover;
    private String radiotitle;
    private String radiodescription;
    private String albumname;
    /**
     * playcount and fans are Strings, so any arithmetic or sorting by size needs the caller to
     * convert them first.
     */
    private String playcount;
    private String fans;
    /**
     * Primitive int, which starts at 0 when never set; the string fields start as null.
     */
    private int follow;

    public String getRadioavatar() {
        return radioavatar;
    }

    public void setRadioavatar(String radioavatar) {
        this.radioavatar = radioavatar;
    }

    public String getRadioname() {
        return radioname;
    }

    public void setRadioname(String radioname) {
        this.radioname = radioname;
    }

    public String getRadiocover() {
        return radiocover;
    }

    public void setRadiocover(String radiocover) {
        this.radiocover = radiocover;
    }

    public String getRadiotitle() {
        return radiotitle;
    }

    public void setRadiotitle(String radiotitle) {
        this.radiotitle = radiotitle;
    }

    public String getRadiodescription() {
        return radiodescription;
    }

    public void setRadiodescription(String radiodescription) {
        this.radiodescription = radiodescription;
    }

    public String getAlbumname() {
        return albumname;
    }

    public void setAlbumname(String albumname) {
        this.albumname = albumname;
    }

    public String getPlaycount() {
        return playcount;
    }

    public void setPlaycount(String playcount) {
        this.playcount = playcount;
    }

    public String getFans() {
        return fans;
    }

    public void setFans(String fans) {
        this.fans = fans;
    }

    public int getFollow() {
        return follow;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }
}
