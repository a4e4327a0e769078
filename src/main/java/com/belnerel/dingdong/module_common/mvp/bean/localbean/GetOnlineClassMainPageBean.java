/*
 * Holds the four lists that make up an online-class main page: banners, menu entries, content
 * modules and recommendations. It is filled through setters and read through getters. Three nested
 * classes describe the entries of the banner, module and recommendation lists, while menu entries
 * use MainPageMenuData. Every class here defines value equality: two objects are equal when they
 * are the same class and every field matches, with null matching only null. Hash codes use the
 * usual multiply-by-31 scheme, but some list fields add only their size, which still agrees with
 * equals because equal lists always have equal sizes.
 */
package com.belnerel.dingdong.module_common.mvp.bean.localbean;

import java.io.Serializable;
import java.util.List;

public class GetOnlineClassMainPageBean implements Serializable {
	/**
	 * Java serialization rejects a stream whose stored version id differs from this one, so
	 * changing it stops previously serialized copies from being read back.
	 */
	private static final long serialVersionUID = -8223448621490248230L;
	private List<BannerlistBean> bannerlist;
	private List<MainPageMenuData> menulist;
	private List<ModuleList> modulelist;
	private List<RecommendlistBean> recommendlist;

	public List<BannerlistBean> getBannerlist() {
		return bannerlist;
	}

	public void setBannerlist(List<BannerlistBean> bannerlist) {
		this.bannerlist = bannerlist;
	}

	public List<ModuleList> getModulelist() {
		return modulelist;
	}

	public void setModulelist(List<ModuleList> modulelist) {
		this.modulelist = modulelist;
	}

	public List<RecommendlistBean> getRecommendlist() {
		return recommendlist;
	}

	public void setRecommendlist(List<RecommendlistBean> recommendlist) {
		this.recommendlist = recommendlist;
	}

	public List<MainPageMenuData> getMenulist() {
		return menulist;
	}

	public void setMenulist(List<MainPageMenuData> menulist) {
		this.menulist = menulist;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		// Uses getClass() rather than instanceof, so an instance of a subclass is never equal to a
		// plain page bean, and the check stays symmetric in both directions.
		if (obj == null || getClass() != obj.getClass()) return false;

		GetOnlineClassMainPageBean that = (GetOnlineClassMainPageBean) obj;

		// Each field check is null-safe. A null field equals only a null field on the other side;
		// otherwise List.equals compares the elements pairwise in order, which in turn calls each
		// entry's own equals.
		if (bannerlist != null ? !bannerlist.equals(that.getBannerlist()) : that.getBannerlist() != null)
			return false;
		if (recommendlist != null ? !recommendlist.equals(that.getRecommendlist()) : that.getRecommendlist() != null)
			return false;
		if (menulist != null ? !menulist.equals(that.getMenulist()) : that.getMenulist() != null)
			return false;
		// The last comparison is returned directly, so the result is true only after all four
		// fields have matched.
		return modulelist != null ? modulelist.equals(that.getModulelist()) : that.getModulelist() == null;
	}

	@Override
	public int hashCode() {
		// Uses the sizes of bannerlist and menulist in place of their hashes. Null gives -1, which
		// keeps it apart from an empty list (0). Example: two banners and every other list null
		// gives 2, then 31*2+0=62, then 31*62-1=1921, then 31*1921+0=59551.
		int result = bannerlist != null ? bannerlist.size() : -1;
		// recommendlist and modulelist add their full content hash, which walks every element and
		// each element's fields.
		result = 31 * result + (recommendlist != null ? recommendlist.hashCode() : 0);
		result = 31 * result + (menulist != null ? menulist.size() : -1);
		result = 31 * result + (modulelist != null ? modulelist.hashCode() : 0);
		return result;
	}

	/**
	 * One recommended video entry made only of strings; all seven fields take part in both equals
	 * and hashCode.
	 */
	public static class RecommendlistBean implements Serializable {

		private static final long serialVersionUID = -4384844752312894924L;
		private String actionurl;
		private String title;
		private String subtitle;
		private String coverurl;
		private String duration;
		private String videoid;
		private String videourl;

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

		public String getSubtitle() {
			return subtitle;
		}

		public void setSubtitle(String subtitle) {
			this.subtitle = subtitle;
		}

		public String getCoverurl() {
			return coverurl;
		}

		public void setCoverurl(String coverurl) {
			this.coverurl = coverurl;
		}

		public String getDuration() {
			return duration;
		}

		public void setDuration(String duration) {
			this.duration = duration;
		}

		public String getVideoid() {
			return videoid;
		}

		public void setVideoid(String videoid) {
			this.videoid = videoid;
		}


		public Object getVideourl() {
			return videourl;
		}

		public void setVideourl(String videourl) {
			this.videourl = videourl;
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj) return true;
			if (obj == null || getClass() != obj.getClass()) return false;

			RecommendlistBean that = (RecommendlistBean) obj;

			// Fields are compared in declaration order, and the method returns false at the first
			// mismatch, so later fields are not read once one differs.
			if (actionurl != null ? !actionurl.equals(that.getActionurl()) : that.getActionurl() != null)
				return false;
			if (title != null ? !title.equals(that.getTitle()) : that.getTitle() != null)
				return false;
			if (subtitle != null ? !subtitle.equals(that.getSubtitle()) : that.getSubtitle() != null)
				return false;
			if (coverurl != null ? !coverurl.equals(that.getCoverurl()) : that.getCoverurl() != null)
				return false;
			if (duration != null ? !duration.equals(that.getDuration()) : that.getDuration() != null)
				return false;
			if (videoid != null ? !videoid.equals(that.getVideoid()) : that.getVideoid() != null)
				return false;
			return videourl != null ? videourl.equals(that.getVideourl()) : that.getVideourl() == null;
		}

		@Override
		public int hashCode() {
			// Each field is folded in as result*31 plus its hash, with null counting as 0, so an
			// entry whose fields are all null hashes to 0.
			int result = actionurl != null ? actionurl.hashCode() : 0;
			result = 31 * result + (title != null ? title.hashCode() : 0);
			result = 31 * result + (subtitle != null ? subtitle.hashCode() : 0);
			result = 31 * result + (coverurl != null ? coverurl.hashCode() : 0);
			result = 31 * result + (duration != null ? duration.hashCode() : 0);
			result = 31 * result + (videoid != null ? videoid.hashCode() : 0);
			result = 31 * result + (videourl != null ? videourl.hashCode() : 0);
			return result;
		}
	}

	/**
	 * One banner entry: a title, the image address in bannerurl and the target in actionurl. All
	 * three decide both equality and hash.
	 */
	public static class BannerlistBean implements Serializable {
		private static final long serialVersionUID = 7972172266803094053L;
		private String title;
		private String actionurl;
		private String bannerurl;

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getActionurl() {
			return actionurl;
		}

		public void setActionurl(String actionurl) {
			this.actionurl = actionurl;
		}

		public String getBannerurl() {
			return bannerurl;
		}

		public void setBannerurl(String bannerurl) {
			this.bannerurl = bannerurl;
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj) return true;
			if (obj == null || getClass() != obj.getClass()) return false;

			BannerlistBean that = (BannerlistBean) obj;

			// Checks actionurl, then title, then bannerurl. The order only changes which mismatch
			// ends the check, not the result.
			if (actionurl != null ? !actionurl.equals(that.getActionurl()) : that.getActionurl() != null)
				return false;
			if (title != null ? !title.equals(that.getTitle()) : that.getTitle() != null)
				return false;
			return bannerurl != null ? bannerurl.equals(that.getBannerurl()) : that.getBannerurl() == null;
		}

		@Override
		public int hashCode() {
			int result = actionurl != null ? actionurl.hashCode() : 0;
			result = 31 * result + (title != null ? title.hashCode() : 0);
			result = 31 * result + (bannerurl != null ? bannerurl.hashCode() : 0);
			return result;
		}
	}

	/**
	 * One content module carrying its own list of VideolistBean entries. Equality compares all
	 * five fields, including the video list element by element.
	 */
	public static class ModuleList implements Serializable {
		private String actionurl;
		private String modulename;
		private String category;
		private String moduleid;
		private List<VideolistBean> videolist;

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

		public String getModuleid() {
			return moduleid;
		}

		public void setModuleid(String moduleid) {
			this.moduleid = moduleid;
		}

		public List<VideolistBean> getVideolist() {
			return videolist;
		}

		public void setVideolist(List<VideolistBean> videolist) {
			this.videolist = videolist;
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj) return true;
			if (obj == null || getClass() != obj.getClass()) return false;

			ModuleList that = (ModuleList) obj;

			if (actionurl != null ? !actionurl.equals(that.getActionurl()) : that.getActionurl() != null)
				return false;
			if (modulename != null ? !modulename.equals(that.getModulename()) : that.getModulename() != null)
				return false;
			if (category != null ? !category.equals(that.getCategory()) : that.getCategory() != null)
				return false;
			if (moduleid != null ? !moduleid.equals(that.getModuleid()) : that.getModuleid() != null)
				return false;
			return videolist != null ? videolist.equals(that.getVideolist()) : that.getVideolist() == null;
		}

		@Override
		public int hashCode() {
			int result = actionurl != null ? actionurl.hashCode() : 0;
			result = 31 * result + (modulename != null ? modulename.hashCode() : 0);
			result = 31 * result + (category != null ? category.hashCode() : 0);
			result = 31 * result + (moduleid != null ? moduleid.hashCode() : 0);
			// As in the outer bean, the video list adds only its size, or -1 when null. Two
			// modules with the same strings and the same number of videos hash alike even when
			// their videos differ, and equals still tells them apart.
			result = 31 * result + (videolist != null ? videolist.size() : -1);
			return result;
		}
	}
}
