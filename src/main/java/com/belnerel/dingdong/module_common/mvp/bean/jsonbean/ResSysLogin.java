/*
 * Adds one SysLoginDataBean payload field to ResBaseBean; the getter returns whatever was last
 * set, or null if nothing was.
 */
package com.belnerel.dingdong.module_common.mvp.bean.jsonbean;

import com.belnerel.dingdong.module_common.mvp.bean.localbean.SysLoginDataBean;

public class ResSysLogin extends ResBaseBean{
    private SysLoginDataBean data;

    public SysLoginDataBean getData() {
        return data;
    }

    public void setData(SysLoginDataBean data) {
        this.data = data;
    }
}
