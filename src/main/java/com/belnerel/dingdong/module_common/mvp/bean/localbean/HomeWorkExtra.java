package com.belnerel.dingdong.module_common.mvp.bean.localbean;

/**
 * Extra data of a homework list: the help page url.
 */
public class HomeWorkExtra {
    private String helpactionurl;

    public String getHelpactionurl() {
        return helpactionurl;
    }

    public void setHelpactionurl(String helpactionurl) {
        this.helpactionurl = helpactionurl;
    }
}
