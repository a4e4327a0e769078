/*
 * Holds a banner image address and an action address, with equality and hashing over both fields,
 * so banners with the same pair match in lists and sets.
 */
package com.belnerel.dingdong.module_common.mvp.bean.localbean;

import java.io.Serializable;

/**
 * Banner of the parent main page.
 */
public class MainPageBannerData implements Serializable {
    private static final long serialVersionUID = 1L;
    private String bannerurl;
    private String actionurl;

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

    /**
     * Both urls must match, null matching null; the cached main page is compared with this.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass rather than using instanceof means a subclass instance never equals a
        // plain one.
        if (o == null || getClass() != o.getClass()) return false;

        MainPageBannerData that = (MainPageBannerData) o;

        if (bannerurl != null ? !bannerurl.equals(that.bannerurl) : that.bannerurl != null)
            return false;
        return actionurl != null ? actionurl.equals(that.actionurl) : that.actionurl == null;
    }

    @Override
    public int hashCode() {
        // Matches equals: a null url adds 0, and hashes 2 and 5, for example, give 31*2+5 = 67, so
        // equal banners always hash alike.
        int result = bannerurl != null ? bannerurl.hashCode() : 0;
        result = 31 * result + (actionurl != null ? actionurl.hashCode() : 0);
        return result;
    }
}
