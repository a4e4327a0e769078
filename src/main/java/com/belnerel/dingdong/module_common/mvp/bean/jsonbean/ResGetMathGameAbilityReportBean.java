/*
 * Pairs the inherited ResBaseBean fields with one GetMathGameAbilityReportBean; the getter returns
 * the stored reference as is, so callers should expect null before it is set.
 */
package com.belnerel.dingdong.module_common.mvp.bean.jsonbean;

import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetMathGameAbilityReportBean;

/**
 * Response whose data is a GetMathGameAbilityReportBean.
 */
public class ResGetMathGameAbilityReportBean extends ResBaseBean {
    private GetMathGameAbilityReportBean data;

    public GetMathGameAbilityReportBean getData() {
        return data;
    }

    public void setData(GetMathGameAbilityReportBean data) {
        this.data = data;
    }
}
