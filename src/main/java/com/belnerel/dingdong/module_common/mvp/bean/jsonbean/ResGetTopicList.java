/*
 * Extends ResBaseBean with one GetTopicData field; getData returns the last value given to
 * setData, or null.
 */
package com.belnerel.dingdong.module_common.mvp.bean.jsonbean;

import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetTopicData;

/**
 * Community topic list response: headers and topics.
 */
public class ResGetTopicList extends ResBaseBean {
    private GetTopicData data;

    public GetTopicData getData() {
        return data;
    }

    public void setData(GetTopicData data) {
        this.data = data;
    }
}
