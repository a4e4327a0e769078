package com.belnerel.dingdong.module_common.mvp.bean.jsonbean;

/**
 * Reply to adding a training record (concentrate, large meeting or popularize). data.recordid
 * is the id of the new record.
 */
public class AddLargeMeetingBean extends ResBaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String recordid;

        public String getRecordid() {
            return recordid;
        }

        public void setRecordid(String recordid) {
            this.recordid = recordid;
        }
    }
}
