/*
 * Holds the title, content, image, url and category shown when a picture book is shared;
 * GetDrawBookDetailData exposes it through getShare. All five are strings with no checks.
 */
package com.belnerel.dingdong.module_common.mvp.bean.localbean;

/**
 * What a shared picture book shows.
 */
public class DrawBookDetailShareData {
    private String title;
    private String content;
    private String image;
    private String url;
    /**
     * This class gives category no meaning of its own; it is returned exactly as it was set.
     */
    private String category;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }
}
