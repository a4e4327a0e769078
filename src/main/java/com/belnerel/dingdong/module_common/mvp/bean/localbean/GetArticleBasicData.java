/*
 * Carries a garden article's favourite and praise state and its share url, all as strings.
 */
package com.belnerel.dingdong.module_common.mvp.bean.localbean;

/**
 * Favourite and praise state of a garden article, and its share url.
 */
public class GetArticleBasicData {
    /**
     * The two flags are strings, not booleans, so callers must compare text rather than test a
     * boolean; null means the value was never set.
     */
    private String isfavorited;
    private String ispraised;
    private String shareactionurl;

    public String getIsfavorited() {
        return isfavorited;
    }

    public void setIsfavorited(String isfavorited) {
        this.isfavorited = isfavorited;
    }

    public String getIspraised() {
        return ispraised;
    }

    public void setIspraised(String ispraised) {
        this.ispraised = ispraised;
    }

    public String getShareactionurl() {
        return shareactionurl;
    }

    public void setShareactionurl(String shareactionurl) {
        this.shareactionurl = shareactionurl;
    }
}
