/*
 * Keeps the watched videos one level down in a DataBean, so a page of history is read through
 * getData().getVideolist().
 */
package com.belnerel.dingdong.module_common.mvp.bean.jsonbean;

import com.belnerel.dingdong.module_common.mvp.bean.localbean.VideolistBean;

import java.util.List;

/**
 * Paged online class play history; data holds the watched videos.
 */
public class ResGetOnlineClassPlayHistoryBean extends ResBaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Holds only videolist, which is null until set and differs from an empty list, so check for
     * null before iterating.
     */
    public static class DataBean {
        private List<VideolistBean> videolist;

        public List<VideolistBean> getVideolist() {
            return videolist;
        }

        public void setVideolist(List<VideolistBean> videolist) {
            this.videolist = videolist;
        }
    }
}
