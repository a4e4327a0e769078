/*
 * Bundles five String values and one list of image addresses behind plain accessors, with no
 * validation or defaults.
 */
package com.belnerel.dingdong.module_common.mvp.bean.localbean;

import java.util.List;

public class DrawBookDetailExtraData {
    private String qaactionurl;//导读回答按钮跳转路由
    private String qaimageurl;//导读回答图片
    /**
     * Its accessors sit at the end of the class but work like the rest.
     */
    private String btntext;//导读互动按钮文字
    private String onlineurl;//导读思考题在线地址
    private String videourl;//视频地址
    /**
     * The getter returns the stored list itself, so edits made by a caller change this bean; when
     * absent it is null, not an empty list.
     */
    private List<String> albumphotolist;//相册图片地址

    public String getQaactionurl() {
        return qaactionurl;
    }

    public void setQaactionurl(String qaactionurl) {
        this.qaactionurl = qaactionurl;
    }

    public String getQaimageurl() {
        return qaimageurl;
    }

    public void setQaimageurl(String qaimageurl) {
        this.qaimageurl = qaimageurl;
    }

    public String getOnlineurl() {
        return onlineurl;
    }

    public void setOnlineurl(String onlineurl) {
        this.onlineurl = onlineurl;
    }

    public String getVideourl() {
        return videourl;
    }

    public void setVideourl(String videourl) {
        this.videourl = videourl;
    }

    public List<String> getAlbumphotolist() {
        return albumphotolist;
    }

    public void setAlbumphotolist(List<String> albumphotolist) {
        this.albumphotolist = albumphotolist;
    }

    public String getBtntext() {
        return btntext;
    }

    public void setBtntext(String btntext) {
        this.btntext = btntext;
    }

}
