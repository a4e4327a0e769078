/*
 * Wraps a PublishTopicData payload in a subclass of ResBaseBean, exposing it through a plain
 * getter and setter; data stays null until set.
 */
package com.belnerel.dingdong.module_common.mvp.bean.jsonbean;

import com.belnerel.dingdong.module_common.mvp.bean.localbean.PublishTopicData;

public class ResPublishTopicBean extends ResBaseBean {
    private PublishTopicData data;

    public PublishTopicData getData() {
        return data;
    }

    public void setData(PublishTopicData data) {
        this.data = data;
    }
}
