/*
 * Like the main page banner but with an extra id, and without equals or hashCode, so two instances
 * with the same values stay distinct in comparisons and sets.
 */
package com.belnerel.dingdong.module_common.mvp.bean.localbean;

/**
 * Banner of the radio page.
 */
public class RadioPageBannerData {
    private String bannerid;
    private String bannerurl;
    private String actionurl;

    public String getBannerid() {
        return bannerid;
    }

    public void setBannerid(String bannerid) {
        this.bannerid = bannerid;
    }

    public String getBannerurl() {
        return bannerurl;
    }

    public void setBannerurl(String bannerurl) {
        this.bannerurl = bannerurl;
    }

    public String getActionurl() {
        return actionurl;
    }

    public void setActionurl(String actionurl) {
        this.actionurl = actionurl;
    }
}
