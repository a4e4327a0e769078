/*
 * Extends ResBaseBean with a single UserOuterSysLoginBean payload field, read and written only
 * through its getter and setter, and null until assigned.
 */
package com.belnerel.dingdong.module_common.mvp.bean.jsonbean;

import com.belnerel.dingdong.module_common.mvp.bean.localbean.UserOuterSysLoginBean;

public class ResUserOuterSysLoginBean extends ResBaseBean{
    private UserOuterSysLoginBean data;

    public UserOuterSysLoginBean getData() {
        return data;
    }

    public void setData(UserOuterSysLoginBean data) {
        this.data = data;
    }
}
