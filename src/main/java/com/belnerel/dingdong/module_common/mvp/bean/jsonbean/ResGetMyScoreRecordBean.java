/*
 * Places the score records inside a nested DataBean, so readers go through
 * getData().getScorelist() to reach them.
 */
package com.belnerel.dingdong.module_common.mvp.bean.jsonbean;

import com.belnerel.dingdong.module_common.mvp.bean.localbean.ScoreRecordListData;

import java.util.List;

/**
 * One page of score records.
 */
public class ResGetMyScoreRecordBean extends ResBaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Its one list field is null until set, so check both data and scorelist for null before
     * iterating.
     */
    public static class DataBean {
        private List<ScoreRecordListData> scorelist;

        public List<ScoreRecordListData> getScorelist() {
            return scorelist;
        }

        public void setScorelist(List<ScoreRecordListData> scorelist) {
            this.scorelist = scorelist;
        }
    }
}
