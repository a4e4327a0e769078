package com.belnerel.dingdong.module_common.mvp.bean.localbean;

/**
 * Login token and whether the user has set a password.
 */
public class SysLoginValidityBean {
    private String token;
    private String haspwd;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getHaspwd() {
        return haspwd;
    }

    public void setHaspwd(String haspwd) {
        this.haspwd = haspwd;
    }
}
