/*
 * Gathers a user profile, validity data, a list of babies, an AppStartUpAuxiliary and a PopupBean
 * into one object. Each part is a separate field that stays null until set, so a consumer must
 * check every one before use.
 */
package com.belnerel.dingdong.module_common.mvp.bean.localbean;

import java.util.List;

/**
 * 二级容器内的数据对象
 */
public class AppStartUpData {
    private SysLoginUserprofileBean userprofile;//用户数据
    private SysLoginValidityBean validity;//会员数据
    /**
     * The getter returns this same list object, so callers that add or remove entries change the
     * bean; a missing list is null rather than empty.
     */
    private List<SysLoginBabylistBean> babylist;//宝宝数据
    private AppStartUpAuxiliary auxiliary;//补充数据防红点

    /**
     * Declared apart from the other parts but handled the same way: null unless set.
     */
    private PopupBean popup;

    public PopupBean getPopup() {
        return popup;
    }

    public void setPopup(PopupBean popup) {
        this.popup = popup;
    }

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

    public AppStartUpAuxiliary getAuxiliary() {
        return auxiliary;
    }

    public void setAuxiliary(AppStartUpAuxiliary auxiliary) {
        this.auxiliary = auxiliary;
    }

    /**
     * Static nested, so it can be created on its own without an AppStartUpData instance; it
     * carries an image URL and an action URL.
     */
    public static class PopupBean {
        private String imageurl;
        private String actionurl;

        public String getImageurl() {
            return imageurl;
        }

        public void setImageurl(String imageurl) {
            this.imageurl = imageurl;
        }

        public String getActionurl() {
            return actionurl;
        }

        public void setActionurl(String actionurl) {
            this.actionurl = actionurl;
        }
    }
}
