package com.belnerel.dingdong.module_common.mvp.bean.localbean;

/**
 * isbind "1" when the outer account is bound to a phone number.
 */
public class UserOuterSysLoginConfig {
    private String isbind;

    public String getIsbind() {
        return isbind;
    }

    public void setIsbind(String isbind) {
        this.isbind = isbind;
    }
}
