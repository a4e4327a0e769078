/*
 * Holds a single GetMessageMainpageBean beside the ResBaseBean fields; nothing is copied or
 * checked, so getData yields null unless setData ran first.
 */
package com.belnerel.dingdong.module_common.mvp.bean.jsonbean;

import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetMessageMainpageBean;

/**
 * Response whose data is a GetMessageMainpageBean.
 */
public class ResGetMessageMainpageBean extends ResBaseBean {
    private GetMessageMainpageBean data;

    public GetMessageMainpageBean getData() {
        return data;
    }

    public void setData(GetMessageMainpageBean data) {
        this.data = data;
    }
}
