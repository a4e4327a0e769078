package com.belnerel.dingdong.module_common.mvp.bean.jsonbean;

import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetKindergartenInfoBean;

/**
 * Kindergarten info; its data is handed to views that read it as a GetKindergartenInfoBean.
 */
public class ResGetKindergartenInfoBean extends ResBaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean extends GetKindergartenInfoBean {
    }
}
