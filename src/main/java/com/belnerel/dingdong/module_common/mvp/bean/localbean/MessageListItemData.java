/*
 * Holds one message row as six Strings: image, title, subtitle, a time, a timeline value and an
 * action address. Each is set and read on its own, with no parsing.
 */
package com.belnerel.dingdong.module_common.mvp.bean.localbean;

/**
 * One message of a message list.
 */
public class MessageListItemData {
    private String image;
    private String title;
    private String subtitle;
    /**
     * Both time and timeline are kept as text; nothing here relates them or turns either into a
     * date, so any formatting or ordering happens where they are used.
     */
    private String time;
    private String timeline;
    private String actionurl;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTimeline() {
        return timeline;
    }

    public void setTimeline(String timeline) {
        this.timeline = timeline;
    }

    public String getActionurl() {
        return actionurl;
    }

    public void setActionurl(String actionurl) {
        this.actionurl = actionurl;
    }
}
