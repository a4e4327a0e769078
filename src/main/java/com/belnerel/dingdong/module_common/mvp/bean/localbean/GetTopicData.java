/*
 * Carries one load of community topics as two separate lists, header entries and topic entries.
 * Each list is stored and returned by reference, with no copying or checks.
 */
package com.belnerel.dingdong.module_common.mvp.bean.localbean;

import java.util.List;

/**
 * Community topics: the headers shown on top and the topics.
 */
public class GetTopicData {
    private List<TopicHeader> header;
    private List<TopicData> topiclist;

    public List<TopicHeader> getHeader() {
        return header;
    }

    public void setHeader(List<TopicHeader> header) {
        this.header = header;
    }

    public List<TopicData> getTopiclist() {
        return topiclist;
    }

    public void setTopiclist(List<TopicData> topiclist) {
        this.topiclist = topiclist;
    }
}
