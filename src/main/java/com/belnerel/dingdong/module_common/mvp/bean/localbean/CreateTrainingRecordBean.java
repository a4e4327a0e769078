package com.belnerel.dingdong.module_common.mvp.bean.localbean;

/**
 * Reply to creating a training record: the id of the record.
 */
public class CreateTrainingRecordBean {
    private String recordid;

    public String getRecordid() {
        return recordid;
    }

    public void setRecordid(String recordid) {
        this.recordid = recordid;
    }
}
