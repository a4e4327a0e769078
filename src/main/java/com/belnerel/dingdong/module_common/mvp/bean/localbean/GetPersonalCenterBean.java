/*
 * Holds the data for the personal centre page: menu entries, a PersonalCenter object, a grid of
 * menu cells and a banner list, all set and read through plain accessors. Equality and hashing
 * cover all four fields, null-safe and limited to the exact same class, in the same way as the
 * other page beans.
 */
package com.belnerel.dingdong.module_common.mvp.bean.localbean;

import java.io.Serializable;
import java.util.List;

/**
 * 个人中心
 */
public class GetPersonalCenterBean implements Serializable {
	private static final long serialVersionUID = 4735276501311547070L;
	private List<MainPageMenuData> menulist;
	private PersonalCenter personalcenter;
	/**
	 * A nested list: the outer list holds groups, and each inner list holds the
	 * PersonalCenterMenuData entries of one group. equals compares both levels in order.
	 */
	private List<List<PersonalCenterMenuData>> cells;
	private List<BannerData> bannerlist;

	public PersonalCenter getPersonalcenter() {
		return personalcenter;
	}

	public List<MainPageMenuData> getMenulist() {
		return menulist;
	}

	public void setMenulist(List<MainPageMenuData> menulist) {
		this.menulist = menulist;
	}

	public void setPersonalcenter(PersonalCenter personalcenter) {
		this.personalcenter = personalcenter;
	}

	public List<List<PersonalCenterMenuData>> getCells() {
		return cells;
	}

	public void setCells(List<List<PersonalCenterMenuData>> cells) {
		this.cells = cells;
	}

	public List<BannerData> getBannerlist() {
		return bannerlist;
	}

	public void setBannerlist(List<BannerData> bannerlist) {
		this.bannerlist = bannerlist;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		// The exact-class check means a subclass instance never equals this bean.
		if (obj == null || getClass() != obj.getClass()) return false;

		GetPersonalCenterBean that = (GetPersonalCenterBean) obj;

		if (menulist != null ? !menulist.equals(that.getMenulist()) : that.getMenulist() != null)
			return false;
		if (bannerlist != null ? !bannerlist.equals(that.getBannerlist()) : that.getBannerlist() != null)
			return false;
		if (cells != null ? !cells.equals(that.getCells()) : that.getCells() != null)
			return false;
		return personalcenter != null ? personalcenter.equals(that.getPersonalcenter()) : that.getPersonalcenter() == null;
	}

	@Override
	public int hashCode() {
		// Every field adds its full hash, with null counting as 0, so a bean with all four fields
		// null hashes to 0.
		int result = menulist != null ? menulist.hashCode() : 0;
		result = 31 * result + (bannerlist != null ? bannerlist.hashCode() : 0);
		result = 31 * result + (cells != null ? cells.hashCode() : 0);
		result = 31 * result + (personalcenter != null ? personalcenter.hashCode() : 0);
		return result;
	}
}
