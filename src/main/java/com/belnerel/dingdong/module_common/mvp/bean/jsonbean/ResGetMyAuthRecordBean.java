/*
 * Carries one GetMyAuthRecordBean on top of ResBaseBean; the getter and setter neither copy nor
 * validate, and data starts out null.
 */
package com.belnerel.dingdong.module_common.mvp.bean.jsonbean;

import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetMyAuthRecordBean;

/**
 * Response whose data is a GetMyAuthRecordBean.
 */
public class ResGetMyAuthRecordBean extends ResBaseBean {
    private GetMyAuthRecordBean data;

    public GetMyAuthRecordBean getData() {
        return data;
    }

    public void setData(GetMyAuthRecordBean data) {
        this.data = data;
    }
}
