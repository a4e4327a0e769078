/*
 * Adds one GetUserGroupStatusBean field to ResBaseBean; getData returns what setData last stored,
 * and null when nothing has been set.
 */
package com.belnerel.dingdong.module_common.mvp.bean.jsonbean;

import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetUserGroupStatusBean;

/**
 * User group status response.
 */
public class ResGetUserGroupStatusBean extends ResBaseBean {
    private GetUserGroupStatusBean data;

    public GetUserGroupStatusBean getData() {
        return data;
    }

    public void setData(GetUserGroupStatusBean data) {
        this.data = data;
    }
}
