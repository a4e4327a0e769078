/*
 * Attaches a GetThemePageData payload to ResBaseBean; getData returns what setData last stored,
 * with null as the starting value.
 */
package com.belnerel.dingdong.module_common.mvp.bean.jsonbean;

import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetThemePageData;

/**
 * Garden article theme page response.
 */
public class ResGetThemePageBean extends ResBaseBean {
    private GetThemePageData data;

    public GetThemePageData getData() {
        return data;
    }

    public void setData(GetThemePageData data) {
        this.data = data;
    }
}
