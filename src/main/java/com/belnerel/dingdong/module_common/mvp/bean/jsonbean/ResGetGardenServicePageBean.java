/*
 * Adds one GetGardenServicePageData field to ResBaseBean; the accessors neither copy nor validate,
 * so a caller reading data before it is set gets null.
 */
package com.belnerel.dingdong.module_common.mvp.bean.jsonbean;

import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetGardenServicePageData;

/**
 * Response whose data is a GetGardenServicePageData.
 */
public class ResGetGardenServicePageBean extends ResBaseBean {
    private GetGardenServicePageData data;

    public GetGardenServicePageData getData() {
        return data;
    }

    public void setData(GetGardenServicePageData data) {
        this.data = data;
    }
}
