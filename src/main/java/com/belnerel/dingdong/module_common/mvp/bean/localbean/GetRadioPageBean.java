/*
 * Holds the radio main page in four parts: banners, menu entries, one recommended album block and
 * a list of modules. Each part is stored and returned by reference, and any part left unset stays
 * null, so a screen reading this must check each part on its own.
 */
package com.belnerel.dingdong.module_common.mvp.bean.localbean;

import java.util.List;

/**
 * Radio main page.
 */
public class GetRadioPageBean {
    private List<RadioPageBannerData> bannerlist;
    private List<RadioPageMenuData> menulist;
    /**
     * A single object, unlike the three lists beside it.
     */
    private RadioPageRecommendalbum recommendalbum;
    private List<RadioPageModuleData> modulelist;

    public List<RadioPageBannerData> getBannerlist() {
        return bannerlist;
    }

    public void setBannerlist(List<RadioPageBannerData> bannerlist) {
        this.bannerlist = bannerlist;
    }

    public List<RadioPageMenuData> getMenulist() {
        return menulist;
    }

    public void setMenulist(List<RadioPageMenuData> menulist) {
        this.menulist = menulist;
    }

    public RadioPageRecommendalbum getRecommendalbum() {
        return recommendalbum;
    }

    public void setRecommendalbum(RadioPageRecommendalbum recommendalbum) {
        this.recommendalbum = recommendalbum;
    }

    public List<RadioPageModuleData> getModulelist() {
        return modulelist;
    }

    public void setModulelist(List<RadioPageModuleData> modulelist) {
        this.modulelist = modulelist;
    }
}
