/*
 * Holds seven strings for one album entry, with plain accessors. It is Serializable with a fixed
 * serialVersionUID but defines no equals or hashCode, so two instances with the same values are
 * still unequal.
 */
package com.belnerel.dingdong.module_common.mvp.bean.localbean;

import java.io.Serializable;

public class RadioPageAlbumData implements Serializable{

    /**
     * albumname : aaa
     * description :
     * hotprogram : 2.赛道上的 Super Girl
     * playcount : 31662
     * goodcount : 30153
     * coverurl : ""
     * actionurl : ""
     */

    private static final long serialVersionUID = -8599795325350037716L;
    private String albumname;
    private String description;
    private String hotprogram;
    /**
     * The counts are Strings, so they sort and compare as text unless a caller converts them.
     */
    private String playcount;
    private String goodcount;
    private String coverurl;
    private String actionurl;

    public String getAlbumname() {
        return albumname;
    }

    public void setAlbumname(String albumname) {
        this.albumname = albumname;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getHotprogram() {
        return hotprogram;
    }

    public void setHotprogram(String hotprogram) {
        this.hotprogram = hotprogram;
    }

    public String getPlaycount() {
        return playcount;
    }

    public void setPlaycount(String playcount) {
        this.playcount = playcount;
    }

    public String getGoodcount() {
        return goodcount;
    }

    public void setGoodcount(String goodcount) {
        this.goodcount = goodcount;
    }

    public String getCoverurl() {
        return coverurl;
    }

    public void setCoverurl(String coverurl) {
        this.coverurl = coverurl;
    }

    public String getActionurl() {
        return actionurl;
    }

    public void setActionurl(String actionurl) {
        this.actionurl = actionurl;
    }
}
