package com.belnerel.dingdong.module_common.mvp.bean.localbean;

/**
 * A header row above the topics of a community module.
 */
public class TopicHeader {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
