/*
 * Models the training summary response: data holds one summary, which holds a numeric status and a
 * list of appraisers. Getters return the stored references, so the summary and its list are null
 * until set.
 */
package com.belnerel.dingdong.module_common.mvp.bean.jsonbean;

import java.util.List;

/**
 * Training summary: its status and the appraisers' feedback.
 */
public class TrainingSummaryBean extends ResBaseBean {
    private TrainingSummaryData data;

    public TrainingSummaryData getData() {
        return data;
    }

    public void setData(TrainingSummaryData data) {
        this.data = data;
    }

    public static class TrainingSummaryData {
        private SummaryBean summary;

        public SummaryBean getSummary() {
            return summary;
        }

        public void setSummary(SummaryBean summary) {
            this.summary = summary;
        }

        public static class SummaryBean {
            /**
             * This is an int, so a summary with no status reads as 0; the class gives no meaning
             * to any value.
             */
            private int status;
            private List<AppraiserlistBean> appraiserlist;

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public List<AppraiserlistBean> getAppraiserlist() {
                return appraiserlist;
            }

            public void setAppraiserlist(List<AppraiserlistBean> appraiserlist) {
                this.appraiserlist = appraiserlist;
            }
        }
    }
}
