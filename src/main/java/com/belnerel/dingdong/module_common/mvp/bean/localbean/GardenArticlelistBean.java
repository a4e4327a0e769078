package com.belnerel.dingdong.module_common.mvp.bean.localbean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * A garden article copied from ArticlelistBean together with the name of its module, for the
 * garden service lists.
 */
public class GardenArticlelistBean implements MultiItemEntity {
    private String moduleid;
    private String modulename;
    private String id;
    private String title;
    private String actionurl;
    private String category;
    private String description;
    private List<String> images;
    private String read;
    /**
     * Tag image urls; the first one is shown.
     */
    private List<String> tags;
    /**
     * Url of the theme tag image.
     */
    private String themetag;
    private String time;
    /**
     * Row layout of the article; it is also the item type of the list adapters.
     */
    private int type;

    public String getModuleid() {
        return moduleid;
    }

    public void setModuleid(String moduleid) {
        this.moduleid = moduleid;
    }

    public String getModulename() {
        return modulename;
    }

    public void setModulename(String modulename) {
        this.modulename = modulename;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getActionurl() {
        return actionurl;
    }

    public void setActionurl(String actionurl) {
        this.actionurl = actionurl;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public String getRead() {
        return read;
    }

    public void setRead(String read) {
        this.read = read;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public String getThemetag() {
        return themetag;
    }

    public void setThemetag(String themetag) {
        this.themetag = themetag;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
