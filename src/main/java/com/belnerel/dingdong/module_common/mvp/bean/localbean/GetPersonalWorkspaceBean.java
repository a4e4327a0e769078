/*
 * Holds a workspace page as a nested list of menu cells plus banner images, reusing the image
 * entry type nested in GetVipMemberListBean. It is a plain holder with no serialization or
 * equality of its own.
 */
package com.belnerel.dingdong.module_common.mvp.bean.localbean;

import java.util.List;

public class GetPersonalWorkspaceBean {
    private List<List<PersonalCenterMenuData>> cells;
    private List<GetVipMemberListBean.ImagelistBean> bannerlist;

    public List<List<PersonalCenterMenuData>> getCells() {
        return cells;
    }

    public void setCells(List<List<PersonalCenterMenuData>> cells) {
        this.cells = cells;
    }

    public List<GetVipMemberListBean.ImagelistBean> getBannerlist() {
        return bannerlist;
    }

    public void setBannerlist(List<GetVipMemberListBean.ImagelistBean> bannerlist) {
        this.bannerlist = bannerlist;
    }
}
