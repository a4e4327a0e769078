/*
 * Carries one GetThemeRewardListBean on top of ResBaseBean; the accessors neither copy nor check
 * it, so data reads as null until set.
 */
package com.belnerel.dingdong.module_common.mvp.bean.jsonbean;

import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetThemeRewardListBean;

/**
 * Theme game reward list response.
 */
public class ResGetThemeRewardListBean extends ResBaseBean {
    private GetThemeRewardListBean data;

    public GetThemeRewardListBean getData() {
        return data;
    }

    public void setData(GetThemeRewardListBean data) {
        this.data = data;
    }
}
