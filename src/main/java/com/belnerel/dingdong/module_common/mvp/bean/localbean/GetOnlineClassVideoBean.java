/*
 * Carries the data for an online-class video page: the current video's cover, title and resource
 * link, lists of descriptive text and key/value pairs, the videos of the class, and the text and
 * link for the no-permission prompt. Each nested class is a plain getter and setter holder. None
 * of the classes here overrides equals or hashCode, so comparisons fall back to object identity.
 * All of them implement Serializable, so serializing this bean also writes every nested object,
 * and any list placed in a field must itself be serializable.
 */
package com.belnerel.dingdong.module_common.mvp.bean.localbean;

import java.io.Serializable;
import java.util.List;

public class GetOnlineClassVideoBean implements Serializable {
    private static final long serialVersionUID = -1266890358264367527L;
    private VideoRes videores;
    private String coverurl;
    /**
     * Kept as a list rather than a map, so pairs stay in the order they were set and the same key
     * may appear more than once.
     */
    private List<MapListDataBean> maplist;
    private List<String> reslist;
    private String videotitle;
    private List<VideolistBean> videolist;
    /**
     * The wildcard element type fixes nothing about what volumes holds, so any reader has to cast
     * the entries itself.
     */
    private List<?> volumes;
    private List<String> deslist;
	private Nopermission nopermission;

	public String getCoverurl() {
        return coverurl;
    }

    public void setCoverurl(String coverurl) {
        this.coverurl = coverurl;
    }

    public VideoRes getVideores() {
        return videores;
    }

    public void setVideores(VideoRes videores) {
        this.videores = videores;
    }

    public List<String> getReslist() {
        return reslist;
    }

    public void setReslist(List<String> reslist) {
        this.reslist = reslist;
    }

    public List<MapListDataBean> getMaplist() {
        return maplist;
    }

    public void setMaplist(List<MapListDataBean> maplist) {
        this.maplist = maplist;
    }

    public String getVideotitle() {
        return videotitle;
    }

    public void setVideotitle(String videotitle) {
        this.videotitle = videotitle;
    }

    public List<VideolistBean> getVideolist() {
        return videolist;
    }

    public void setVideolist(List<VideolistBean> videolist) {
        this.videolist = videolist;
    }

    public List<?> getVolumes() {
        return volumes;
    }

    public void setVolumes(List<?> volumes) {
        this.volumes = volumes;
    }

    public List<String> getDeslist() {
        return deslist;
    }

    public void setDeslist(List<String> deslist) {
        this.deslist = deslist;
    }

	public Nopermission getNopermission() {
		return nopermission;
	}

	public void setNopermission(Nopermission nopermission) {
		this.nopermission = nopermission;
	}

	/**
	 * Pairs an auxiliary string with an actionurl for the video resource. Neither value is parsed
	 * or checked here.
	 */
	public static class VideoRes implements Serializable {
        private String auxiliary;
        private String actionurl;

        public String getActionurl() {
            return actionurl;
        }

        public void setActionurl(String actionurl) {
            this.actionurl = actionurl;
        }

        public String getAuxiliary() {
            return auxiliary;
        }

        public void setAuxiliary(String auxiliary) {
            this.auxiliary = auxiliary;
        }
    }

    /**
     * One key/value pair of strings. Both fields may be null, since the setters accept anything.
     */
    public static class MapListDataBean implements Serializable {
        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * One video in the class list. The flags come in two forms: isopen, isnew and ischarge are
     * strings, while isplayed, playon and isqualified are ints that default to 0 until set.
     */
    public static class VideolistBean implements Serializable {
        private static final long serialVersionUID = 5700009402597109356L;
		private String cover;
        private String isopen;
        private String isnew;
        /**
         * As an int this defaults to 0 on a freshly built entry, so an unset value cannot be told
         * apart from an explicit 0.
         */
        private int isplayed;
        private String shareactionurl;
        private String title;
        private String ischarge;
        private String duration;
        private String videourl;
        private int playon;
        private int isqualified;// 1：有权限观看，0：无权限观看
        private int limitedtime;// 可观看时长
		/**
		 * Like limitedtime, an int that reads 0 until a setter or a deserializer fills it in.
		 */
		private int progress;// 上次观看时的进度

		public int getProgress() {
			return progress;
		}

		public void setProgress(int progress) {
			this.progress = progress;
		}

		public int getLimitedtime() {
			return limitedtime;
		}

		public void setLimitedtime(int limitedtime) {
			this.limitedtime = limitedtime;
		}

		public int getIsqualified() {
			return isqualified;
		}

		public void setIsqualified(int isqualified) {
			this.isqualified = isqualified;
		}

        public String getIsopen() {
            return isopen;
        }

        public void setIsopen(String isopen) {
            this.isopen = isopen;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getIsnew() {
            return isnew;
        }

        public void setIsnew(String isnew) {
            this.isnew = isnew;
        }

        public int getIsplayed() {
            return isplayed;
        }

        public void setIsplayed(int isplayed) {
            this.isplayed = isplayed;
        }

        public String getShareactionurl() {
            return shareactionurl;
        }

        public void setShareactionurl(String shareactionurl) {
            this.shareactionurl = shareactionurl;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIscharge() {
            return ischarge;
        }

        public void setIscharge(String ischarge) {
            this.ischarge = ischarge;
        }

        public String getVideourl() {
            return videourl;
        }

        public void setVideourl(String videourl) {
            this.videourl = videourl;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public int getPlayon() {
            return playon;
        }

        public void setPlayon(int playon) {
            this.playon = playon;
        }
    }
	/**
	 * Holds the prompt text, button label and link that the field comments describe. All three are
	 * free text with no checks here.
	 */
	public static class Nopermission implements Serializable {
    	private String tiptext;// 提示语
    	private String buttontext;// 按钮文字
    	private String actionurl;// 跳转链接

		public String getTiptext() {
			return tiptext;
		}

		public void setTiptext(String tiptext) {
			this.tiptext = tiptext;
		}

		public String getButtontext() {
			return buttontext;
		}

		public void setButtontext(String buttontext) {
			this.buttontext = buttontext;
		}

		public String getActionurl() {
			return actionurl;
		}

		public void setActionurl(String actionurl) {
			this.actionurl = actionurl;
		}
	}
}
