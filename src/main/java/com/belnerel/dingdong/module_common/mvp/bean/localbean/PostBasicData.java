/*
 * Holds a post's favourite and praise flags, title, introduction, share path and image list, each
 * read and written on its own.
 */
package com.belnerel.dingdong.module_common.mvp.bean.localbean;

import java.util.List;

/**
 * Basic data of a community post: favourite/praise state and share data.
 */
public class PostBasicData {
    /**
     * Both flags are Strings, not booleans, so callers compare text values and must handle null
     * when a field was absent.
     */
    private String isfavorited;
    private String ispraised;
    private String title;
    private String introduction;
    private String sharepath;
    /**
     * A list of image addresses stored by reference. It stays null until set, so check for null
     * before taking, for example, the first image for a share.
     */
    private List<String> image;

    public String getIsfavorited() {
        return isfavorited;
    }

    public void setIsfavorited(String isfavorited) {
        this.isfavorited = isfavorited;
    }

    public String getIspraised() {
        return ispraised;
    }

    public void setIspraised(String ispraised) {
        this.ispraised = ispraised;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getSharepath() {
        return sharepath;
    }

    public void setSharepath(String sharepath) {
        this.sharepath = sharepath;
    }

    public List<String> getImage() {
        return image;
    }

    public void setImage(List<String> image) {
        this.image = image;
    }
}
