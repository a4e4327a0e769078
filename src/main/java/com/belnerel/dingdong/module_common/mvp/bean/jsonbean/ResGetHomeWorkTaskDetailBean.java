/*
 * Attaches a single GetHomeWorkTaskDetailBean to the ResBaseBean fields; getData hands back the
 * stored reference itself, or null if nothing was set.
 */
package com.belnerel.dingdong.module_common.mvp.bean.jsonbean;

import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetHomeWorkTaskDetailBean;

/**
 * Response whose data is a GetHomeWorkTaskDetailBean.
 */
public class ResGetHomeWorkTaskDetailBean extends ResBaseBean {
    private GetHomeWorkTaskDetailBean data;

    public GetHomeWorkTaskDetailBean getData() {
        return data;
    }

    public void setData(GetHomeWorkTaskDetailBean data) {
        this.data = data;
    }
}
