/*
 * Groups the three parts of a phone login result (profile, token data and the list of babies) into
 * one object that a parser fills through the setters. Each getter returns the stored object
 * itself, so a caller that changes the list changes it here too.
 */
package com.belnerel.dingdong.module_common.mvp.bean.localbean;

import java.util.List;

/**
 * Login result: user profile, token data and the babies.
 */
public class SysLoginDataBean {
    private SysLoginUserprofileBean userprofile;
    private SysLoginValidityBean validity;
    private List<SysLoginBabylistBean> babylist;

    public SysLoginUserprofileBean getUserprofile() {
        return userprofile;
    }

    public void setUserprofile(SysLoginUserprofileBean userprofile) {
        this.userprofile = userprofile;
    }

    public SysLoginValidityBean getValidity() {
        return validity;
    }

    public void setValidity(SysLoginValidityBean validity) {
        this.validity = validity;
    }

    public List<SysLoginBabylistBean> getBabylist() {
        return babylist;
    }

    public void setBabylist(List<SysLoginBabylistBean> babylist) {
        this.babylist = babylist;
    }
}
