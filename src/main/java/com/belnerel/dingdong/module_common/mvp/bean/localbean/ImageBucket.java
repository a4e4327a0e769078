/*
 * Describes one album of pictures: an id, a name, the path of a first picture, a count and the
 * list of pictures. Each field is set and read on its own.
 */
package com.belnerel.dingdong.module_common.mvp.bean.localbean;

import java.util.ArrayList;

/**
 * A local picture album.
 */
public class ImageBucket {
    private String albumID;
    private String albumName;
    private String firstPicPath;
    /**
     * Nothing ties this count to fileImageList; it stays whatever was last set, even if the list
     * holds a different number of items.
     */
    private int picCount;
    /**
     * Null until set; the list given is stored by reference.
     */
    private ArrayList<ImageItem> fileImageList;

    public String getAlbumID() {
        return albumID;
    }

    public void setAlbumID(String albumID) {
        this.albumID = albumID;
    }

    public String getAlbumName() {
        return albumName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public String getFirstPicPath() {
        return firstPicPath;
    }

    public void setFirstPicPath(String firstPicPath) {
        this.firstPicPath = firstPicPath;
    }

    public int getPicCount() {
        return picCount;
    }

    public void setPicCount(int picCount) {
        this.picCount = picCount;
    }

    public ArrayList<ImageItem> getFileImageList() {
        return fileImageList;
    }

    public void setFileImageList(ArrayList<ImageItem> fileImageList) {
        this.fileImageList = fileImageList;
    }
}
