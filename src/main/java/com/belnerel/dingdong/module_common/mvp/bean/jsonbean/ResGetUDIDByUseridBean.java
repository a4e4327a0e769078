package com.belnerel.dingdong.module_common.mvp.bean.jsonbean;

import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetUDIDByUseridBean;

/**
 * Response carrying the device ids bound to the user.
 */
public class ResGetUDIDByUseridBean extends ResBaseBean {
    private GetUDIDByUseridBean data;

    public GetUDIDByUseridBean getData() {
        return data;
    }

    public void setData(GetUDIDByUseridBean data) {
        this.data = data;
    }
}
