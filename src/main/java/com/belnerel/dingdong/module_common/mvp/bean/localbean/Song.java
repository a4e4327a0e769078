package com.belnerel.dingdong.module_common.mvp.bean.localbean;

import java.io.Serializable;

/**
 * One radio program, the element of GetRadioAlbumProgramBean.programlist and of PlayList.
 * Programs are told apart by programid.
 */
public class Song implements Serializable {

    /**
     * programid : 12
     * programname : 小兔子乖乖
     * coverurl : ""
     * playcount : 1024
     * programurl : audio address the player streams
     */

    private static final long serialVersionUID = 4310482531702467216L;
    private String programid;
    private String programname;
    private String coverurl;
    /**
     * A number held as text.
     */
    private String playcount;
    private String programurl;

    public String getProgramid() {
        return programid;
    }

    public void setProgramid(String programid) {
        this.programid = programid;
    }

    public String getProgramname() {
        return programname;
    }

    public void setProgramname(String programname) {
        this.programname = programname;
    }

    public String getCoverurl() {
        return coverurl;
    }

    public void setCoverurl(String coverurl) {
        this.coverurl = coverurl;
    }

    public String getPlaycount() {
        return playcount;
    }

    public void setPlaycount(String playcount) {
        this.playcount = playcount;
    }

    public String getProgramurl() {
        return programurl;
    }

    public void setProgramurl(String programurl) {
        this.programurl = programurl;
    }
}
