/*
 * Keeps the favourite topics inside a nested DataBean, so a page is read through
 * getData().getTopiclist() rather than directly from data.
 */
package com.belnerel.dingdong.module_common.mvp.bean.jsonbean;

import com.belnerel.dingdong.module_common.mvp.bean.localbean.TopicFavoriteListData;

import java.util.List;

/**
 * Paged list of the user's favourite topics.
 */
public class ResGetTopicFavoriteBean extends ResBaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Holds only topiclist, which is null until set and distinct from an empty page, so null-check
     * it before iterating.
     */
    public static class DataBean {
        private List<TopicFavoriteListData> topiclist;

        public List<TopicFavoriteListData> getTopiclist() {
            return topiclist;
        }

        public void setTopiclist(List<TopicFavoriteListData> topiclist) {
            this.topiclist = topiclist;
        }
    }
}
