/*
 * Holds one GetTeacherHomeworkListBean next to the ResBaseBean fields; setData keeps the reference
 * without copying, and data is null before that call.
 */
package com.belnerel.dingdong.module_common.mvp.bean.jsonbean;

import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetTeacherHomeworkListBean;

/**
 * Teacher homework list response.
 */
public class ResGetTeacherHomeworkListBean extends ResBaseBean {
    private GetTeacherHomeworkListBean data;

    public GetTeacherHomeworkListBean getData() {
        return data;
    }

    public void setData(GetTeacherHomeworkListBean data) {
        this.data = data;
    }
}
