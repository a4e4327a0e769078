/*
 * Reply wrapper whose data is a single GetDrawBookMoreListBean.
 */
package com.belnerel.dingdong.module_common.mvp.bean.jsonbean;

import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetDrawBookMoreListBean;

/**
 * Response whose data is a GetDrawBookMoreListBean.
 */
public class ResGetDrawBookMoreListBean extends ResBaseBean {
    /**
     * Stays null until set, so check it before use.
     */
    private GetDrawBookMoreListBean data;

    public GetDrawBookMoreListBean getData() {
        return data;
    }

    public void setData(GetDrawBookMoreListBean data) {
        this.data = data;
    }
}
