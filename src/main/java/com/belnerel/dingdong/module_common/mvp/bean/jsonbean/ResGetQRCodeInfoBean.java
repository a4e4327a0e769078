/*
 * Adds one GetQRCodeInfoBean to the ResBaseBean fields; the accessors store and return it
 * unchanged, and data is null before any set.
 */
package com.belnerel.dingdong.module_common.mvp.bean.jsonbean;

import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetQRCodeInfoBean;

/**
 * Scanned QR code info response.
 */
public class ResGetQRCodeInfoBean extends ResBaseBean {
    private GetQRCodeInfoBean data;

    public GetQRCodeInfoBean getData() {
        return data;
    }

    public void setData(GetQRCodeInfoBean data) {
        this.data = data;
    }
}
