/*
 * Holds six strings for one radio list row, with plain getters and setters. There is no equals or
 * hashCode, and the class is not Serializable, so rows compare by identity.
 */
package com.belnerel.dingdong.module_common.mvp.bean.localbean;

public class RadioAnchorListData {

    /**
     * radioname : 凯迪拉克凯耐基
     * hotprogram : 皇贝贝金黄色
     * album : 随机凯凯凯凯凯凯凯凯英惠
     * story : aaa
     * coverurl : http://lorempixel.com/600/400/sports/19077/
     * actionurl : App://moive/id/12/24
     */

    private String radioname;
    private String hotprogram;
    private String album;
    private String story;
    private String coverurl;
    /**
     * Kept as an unparsed string, like coverurl.
     */
    private String actionurl;

    public String getRadioname() {
        return radioname;
    }

    public void setRadioname(String radioname) {
        this.radioname = radioname;
    }

    public String getHotprogram() {
        return hotprogram;
    }

    public void setHotprogram(String hotprogram) {
        this.hotprogram = hotprogram;
    }

    public String getAlbum() {
        return album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public String getStory() {
        return story;
    }

    public void setStory(String story) {
        this.story = story;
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
