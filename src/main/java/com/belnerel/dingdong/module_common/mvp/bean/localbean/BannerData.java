/*
 * Pairs a banner image URL with an action URL; it is Serializable and compares by value, so two
 * banners built from the same URLs match in sets, maps and list lookups.
 */
package com.belnerel.dingdong.module_common.mvp.bean.localbean;

import java.io.Serializable;

public class BannerData implements Serializable {

    /**
     * Fixing the ID keeps serialized forms readable across builds as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = -3860047620894953344L;
    private String bannerurl;//bannerurl
    private String actionurl;//URL路由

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

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact class comparison means a subclass instance never equals a BannerData, even
        // when its fields match.
        if (o == null || getClass() != o.getClass()) return false;

        BannerData that = (BannerData) o;

        if (bannerurl != null ? !bannerurl.equals(that.bannerurl) : that.bannerurl != null)
            return false;
        return actionurl != null ? actionurl.equals(that.actionurl) : that.actionurl == null;
    }

    @Override
    public int hashCode() {
        // Combines the two field hashes as 31 * h(bannerurl) + h(actionurl), counting null as 0;
        // two banners with both fields null each hash to 0 and are equal.
        int result = bannerurl != null ? bannerurl.hashCode() : 0;
        result = 31 * result + (actionurl != null ? actionurl.hashCode() : 0);
        return result;
    }
}
