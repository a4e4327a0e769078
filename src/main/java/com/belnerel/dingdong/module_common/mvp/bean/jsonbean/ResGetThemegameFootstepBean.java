/*
 * Pairs the ResBaseBean fields with a single GetThemegameFootstepBean; getData returns the stored
 * reference directly, or null if setData has not been called.
 */
package com.belnerel.dingdong.module_common.mvp.bean.jsonbean;

import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetThemegameFootstepBean;

/**
 * Theme game footstep (record) response.
 */
public class ResGetThemegameFootstepBean extends ResBaseBean {
    private GetThemegameFootstepBean data;

    public GetThemegameFootstepBean getData() {
        return data;
    }

    public void setData(GetThemegameFootstepBean data) {
        this.data = data;
    }
}
