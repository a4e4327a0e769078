/*
 * Bundles the result of an outer (social) account login: the bind flag, the profile, the token
 * data and the babies. The babies reuse SysLoginBabylistBean, so baby handling can be shared with
 * the phone login, but the profile and token types differ from those in SysLoginDataBean, so code
 * that serves both paths must map them.
 */
package com.belnerel.dingdong.module_common.mvp.bean.localbean;

import java.util.List;

/**
 * Outer (social) account login result: whether the account is bound, and the login data when it is.
 */
public class UserOuterSysLoginBean {
    /**
     * Read initconfig's isbind first, because the other parts hold login data only when the
     * account is bound.
     */
    private UserOuterSysLoginConfig initconfig;
    private UserOuterSysLoginUserProfile userprofile;
    private UserOuterSysLoginValidity validity;
    private List<SysLoginBabylistBean> babylist;

    public UserOuterSysLoginConfig getInitconfig() {
        return initconfig;
    }

    public void setInitconfig(UserOuterSysLoginConfig initconfig) {
        this.initconfig = initconfig;
    }

    public UserOuterSysLoginUserProfile getUserprofile() {
        return userprofile;
    }

    public void setUserprofile(UserOuterSysLoginUserProfile userprofile) {
        this.userprofile = userprofile;
    }

    public UserOuterSysLoginValidity getValidity() {
        return validity;
    }

    public void setValidity(UserOuterSysLoginValidity validity) {
        this.validity = validity;
    }

    public List<SysLoginBabylistBean> getBabylist() {
        return babylist;
    }

    public void setBabylist(List<SysLoginBabylistBean> babylist) {
        this.babylist = babylist;
    }
}
