/*
 * Response wrapper pairing the ResBaseBean status with an AppStartUpData payload, exposed through
 * getData and setData.
 */
package com.belnerel.dingdong.module_common.mvp.bean.jsonbean;

import com.belnerel.dingdong.module_common.mvp.bean.localbean.AppStartUpData;

public class ResAppStartUpBean extends ResBaseBean{
    private AppStartUpData data;

    public AppStartUpData getData() {
        return data;
    }

    public void setData(AppStartUpData data) {
        this.data = data;
    }
}
