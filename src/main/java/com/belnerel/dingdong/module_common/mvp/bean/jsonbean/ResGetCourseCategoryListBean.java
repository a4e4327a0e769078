/*
 * Reply wrapper whose data is a single GetCourseCategoryListData.
 */
package com.belnerel.dingdong.module_common.mvp.bean.jsonbean;

import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetCourseCategoryListData;

/**
 * Response whose data is a GetCourseCategoryListData.
 */
public class ResGetCourseCategoryListBean extends ResBaseBean {
    /**
     * Stays null until set, so check it before use.
     */
    private GetCourseCategoryListData data;

    public GetCourseCategoryListData getData() {
        return data;
    }

    public void setData(GetCourseCategoryListData data) {
        this.data = data;
    }
}
