/*
 * Response wrapper pairing the ResBaseBean status with a GetAgeListData payload, exposed through
 * getData and setData.
 */
package com.belnerel.dingdong.module_common.mvp.bean.jsonbean;

import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetAgeListData;

public class ResGetAge extends ResBaseBean{
    private GetAgeListData data;

    public GetAgeListData getData() {
        return data;
    }

    public void setData(GetAgeListData data) {
        this.data = data;
    }
}
