/*
 * Holds a parent-facing main page: menu entries, banners, a single "my course" module, and a list
 * of further modules that each carry a list of books. The outer bean and both nested classes
 * define value equality in the same null-safe, field-by-field way, reading the other object
 * through its getters and limited to the exact same class. Equality nests: comparing two pages
 * compares their modules, which compare their book lists, which compare each book. Book equality
 * leaves out the read count and type, so the same book with a changed count still matches.
 */
package com.belnerel.dingdong.module_common.mvp.bean.localbean;

import java.io.Serializable;
import java.util.List;

public class GetParentMainPageBean implements Serializable {

	private static final long serialVersionUID = -4604938761314615578L;
	private List<MainPageMenuData> menulist;
	private List<MainPageBannerData> bannerlist;
	/**
	 * A single module rather than a list. It uses the same ModulelistBean type as the entries of
	 * modulelist, so both are compared and hashed alike.
	 */
	private ModulelistBean mycourse;
	private List<ModulelistBean> modulelist;

	public ModulelistBean getMycourse() {
		return mycourse;
	}

	public void setMycourse(ModulelistBean mycourse) {
		this.mycourse = mycourse;
	}

	public List<MainPageMenuData> getMenulist() {
		return menulist;
	}

	public void setMenulist(List<MainPageMenuData> menulist) {
		this.menulist = menulist;
	}

	public List<MainPageBannerData> getBannerlist() {
		return bannerlist;
	}

	public void setBannerlist(List<MainPageBannerData> bannerlist) {
		this.bannerlist = bannerlist;
	}

	public List<ModulelistBean> getModulelist() {
		return modulelist;
	}

	public void setModulelist(List<ModulelistBean> modulelist) {
		this.modulelist = modulelist;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		// The exact-class check means a subclass instance never equals this bean, even when every
		// field matches.
		if (obj == null || getClass() != obj.getClass()) return false;

		GetParentMainPageBean that = (GetParentMainPageBean) obj;

		// mycourse is compared first; a null here matches only a null on the other page.
		if (mycourse != null ? !mycourse.equals(that.getMycourse()) : that.getMycourse() != null)
			return false;
		if (menulist != null ? !menulist.equals(that.getMenulist()) : that.getMenulist() != null)
			return false;
		if (bannerlist != null ? !bannerlist.equals(that.getBannerlist()) : that.getBannerlist() != null)
			return false;
		return modulelist != null ? modulelist.equals(that.getModulelist()) : that.getModulelist() == null;
	}

	/**
	 * Built from mycourse and modulelist only, which every equal page shares.
	 */
	@Override
	public int hashCode() {
		// Example: with both fields null the result is 0; with mycourse null and modulelist
		// hashing to m, it is 31*0+m, which is m.
		int result = mycourse != null ? mycourse.hashCode() : 0;
		result = 31 * result + (modulelist != null ? modulelist.hashCode() : 0);
		return result;
	}

	/**
	 * One book entry inside a module. Only actionurl, title and coverurl identify it.
	 */
	public static class BooklistBean implements Serializable {

		private static final long serialVersionUID = -4894395244824550911L;
		private String read;// 阅读量
		/**
		 * Like read, this field is not used by equals or hashCode.
		 */
		private String type;
		private String actionurl;
		private String title;
		private String coverurl;

		public String getRead() {
			return read;
		}

		public void setRead(String read) {
			this.read = read;
		}

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}

		public String getActionurl() {
			return actionurl;
		}

		public void setActionurl(String actionurl) {
			this.actionurl = actionurl;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getCoverurl() {
			return coverurl;
		}

		public void setCoverurl(String coverurl) {
			this.coverurl = coverurl;
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj) return true;
			if (obj == null || getClass() != obj.getClass()) return false;

			BooklistBean booklistBean = (BooklistBean) obj;

			// Compares only actionurl, title and coverurl, so two books that differ only in read
			// or type are equal. hashCode uses the same three fields, so they also hash alike.
			if (actionurl != null ? !actionurl.equals(booklistBean.getActionurl()) : booklistBean.getActionurl() != null)
				return false;
			if (title != null ? !title.equals(booklistBean.getTitle()) : booklistBean.getTitle() != null)
				return false;
			return coverurl != null ? coverurl.equals(booklistBean.getCoverurl()) : booklistBean.getCoverurl() == null;
		}

		@Override
		public int hashCode() {
			int result = actionurl != null ? actionurl.hashCode() : 0;
			result = 31 * result + (title != null ? title.hashCode() : 0);
			result = 31 * result + (coverurl != null ? coverurl.hashCode() : 0);
			return result;
		}
	}

	/**
	 * A module of books. All five fields, the book list included, decide both equality and hash.
	 */
	public static class ModulelistBean implements Serializable {

		private static final long serialVersionUID = 8855311058172213746L;
		private String actionurl;
		private String modulename;
		private String category;
		private String path;
		private List<BooklistBean> booklist;

		public String getActionurl() {
			return actionurl;
		}

		public void setActionurl(String actionurl) {
			this.actionurl = actionurl;
		}

		public String getModulename() {
			return modulename;
		}

		public void setModulename(String modulename) {
			this.modulename = modulename;
		}

		public String getCategory() {
			return category;
		}

		public void setCategory(String category) {
			this.category = category;
		}

		public String getPath() {
			return path;
		}

		public void setPath(String path) {
			this.path = path;
		}

		public List<BooklistBean> getBooklist() {
			return booklist;
		}

		public void setBooklist(List<BooklistBean> booklist) {
			this.booklist = booklist;
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj) return true;
			if (obj == null || getClass() != obj.getClass()) return false;

			ModulelistBean that = (ModulelistBean) obj;

			if (actionurl != null ? !actionurl.equals(that.getActionurl()) : that.getActionurl() != null)
				return false;
			if (modulename != null ? !modulename.equals(that.getModulename()) : that.getModulename() != null)
				return false;
			if (category != null ? !category.equals(that.getCategory()) : that.getCategory() != null)
				return false;
			if (path != null ? !path.equals(that.getPath()) : that.getPath() != null)
				return false;
			return booklist != null ? booklist.equals(that.getBooklist()) : that.getBooklist() == null;
		}

		@Override
		public int hashCode() {
			int result = actionurl != null ? actionurl.hashCode() : 0;
			result = 31 * result + (modulename != null ? modulename.hashCode() : 0);
			result = 31 * result + (category != null ? category.hashCode() : 0);
			result = 31 * result + (path != null ? path.hashCode() : 0);
			// Unlike the online-class module, this list adds its full content hash, which computes
			// every book's hash in turn.
			result = 31 * result + (booklist != null ? booklist.hashCode() : 0);
			return result;
		}
	}
}
