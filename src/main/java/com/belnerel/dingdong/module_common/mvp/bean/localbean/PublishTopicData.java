/*
 * Holds one TopicData, which stays null until setTopic is called.
 */
package com.belnerel.dingdong.module_common.mvp.bean.localbean;

/**
 *  发布话题成功后返回的数据
 */
public class PublishTopicData {
    public void setTopic(TopicData topic) {
        this.topic = topic;
    }

    private TopicData topic;

    public TopicData getTopic() {
        return topic;
    }


}
