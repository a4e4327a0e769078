/*
 * Holds one outer-account binding: an int bind flag and a relative id string.
 */
package com.belnerel.dingdong.module_common.mvp.bean.localbean;

/**
 * One outer (social) account binding: isbind 1 when bound.
 */
public class UserOuterAccountListData {
    /**
     * An int, so an unset value reads 0, the same as an account that is not bound.
     */
    private int isbind;
    private String relativeid;

    public int getIsbind() {
        return isbind;
    }

    public void setIsbind(int isbind) {
        this.isbind = isbind;
    }

    public String getRelativeid() {
        return relativeid;
    }

    public void setRelativeid(String relativeid) {
        this.relativeid = relativeid;
    }
}
