/*
 * Holds a radio anchor's home page: the anchor's basic info and a list of album entries, each
 * stored and returned as given.
 */
package com.belnerel.dingdong.module_common.mvp.bean.localbean;

import java.util.List;

/**
 * Home page of a radio anchor: the anchor and the albums.
 */
public class GetRadioAnchorHomePageBean {
    private RadioAnchorInfo basicinfo;
    /**
     * Null until set. The list returned is this same object.
     */
    private List<RadioPageAlbumData> albumlist;

    public RadioAnchorInfo getBasicinfo() {
        return basicinfo;
    }

    public void setBasicinfo(RadioAnchorInfo basicinfo) {
        this.basicinfo = basicinfo;
    }

    public List<RadioPageAlbumData> getAlbumlist() {
        return albumlist;
    }

    public void setAlbumlist(List<RadioPageAlbumData> albumlist) {
        this.albumlist = albumlist;
    }
}
