/*
 * Holds one image row of a description: title, text, image address, the image's height and width,
 * and a boolean flag.
 */
package com.belnerel.dingdong.module_common.mvp.bean.localbean;

/**
 * One image row of a live program description; top marks the first image of a section.
 */
public class LiveVideoDeslistBean {
    private String title;
    private String description;
    private String imageurl;
    /**
     * Height and width are Strings, so code that sizes the image must parse them and handle null
     * or non-numeric text.
     */
    private String height;
    private String width;
    /**
     * A boolean that is false by default, so only rows given setTop(true) count as the first of a
     * section.
     */
    private boolean top;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }
}
