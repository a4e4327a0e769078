/*
 * Attaches one GetMessageListBean to ResBaseBean; the accessors pass the reference straight
 * through, leaving data null until setData is called.
 */
package com.belnerel.dingdong.module_common.mvp.bean.jsonbean;

import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetMessageListBean;

/**
 * Response whose data is a GetMessageListBean.
 */
public class ResGetMessageListBean extends ResBaseBean {
    private GetMessageListBean data;

    public GetMessageListBean getData() {
        return data;
    }

    public void setData(GetMessageListBean data) {
        this.data = data;
    }
}
