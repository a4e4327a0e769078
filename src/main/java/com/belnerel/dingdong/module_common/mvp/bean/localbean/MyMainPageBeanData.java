/*
 * Wraps one list of TopicData; the setter keeps the caller's list itself, not a copy.
 */
package com.belnerel.dingdong.module_common.mvp.bean.localbean;

import java.util.List;

public class MyMainPageBeanData {
    private List<TopicData> topiclist;

    public List<TopicData> getTopiclist() {
        return topiclist;
    }

    public void setTopiclist(List<TopicData> topiclist) {
        this.topiclist = topiclist;
    }
}
