/*
 * Holds one topic as it appears in a list: author fields, time, read count, region, title, image
 * list, tag list and the detail page address. Every field has a plain getter and setter, and each
 * list getter returns the stored list itself. TopicFavoriteListData has the same fields except
 * userid, read and tagconfig, and the two classes share no supertype, so data moving between them
 * must be copied field by field.
 */
package com.belnerel.dingdong.module_common.mvp.bean.localbean;

import java.util.List;

/**
 * A community topic (post).
 */
public class TopicData {
    private String topicid;
    private String userid;
    private String name;
    private String avatar;
    private String userlevel;
    /**
     * Kept as a String, so any formatting or comparison of times happens wherever it is read.
     */
    private String time;
    private String read;
    private String region;
    private String title;
    /**
     * May be null or empty when a topic has no pictures, so check it before indexing image.get(0).
     */
    private List<String> image;
    /**
     * Each TagConfig carries its colours as "r,g,b" text, so the code that reads a tag has to
     * split and parse the colours before drawing it.
     */
    private List<TagConfig> tagconfig;
    private String filepath; // detail page URL

    public String getTopicid() {
        return topicid;
    }

    public void setTopicid(String topicid) {
        this.topicid = topicid;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUserlevel() {
        return userlevel;
    }

    public void setUserlevel(String userlevel) {
        this.userlevel = userlevel;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getRead() {
        return read;
    }

    public void setRead(String read) {
        this.read = read;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getImage() {
        return image;
    }

    public void setImage(List<String> image) {
        this.image = image;
    }

    public List<TagConfig> getTagconfig() {
        return tagconfig;
    }

    public void setTagconfig(List<TagConfig> tagconfig) {
        this.tagconfig = tagconfig;
    }

    public String getFilepath() {
        return filepath;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }
}
