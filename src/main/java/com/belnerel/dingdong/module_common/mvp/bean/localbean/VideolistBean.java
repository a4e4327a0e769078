/*
 * Holds one online-class video as seven string fields with plain accessors. It is Serializable, so
 * a whole cached page can be written out and read back. equals and hashCode both use all seven
 * fields, so a list from the cache and a freshly fetched list compare equal when their videos
 * match in order. That makes it possible to test whether newly loaded data differs from what was
 * cached.
 */
package com.belnerel.dingdong.module_common.mvp.bean.localbean;

import java.io.Serializable;

/**
 * A video of an online class module. Serializable: the main page it belongs to is cached.
 */
public class VideolistBean implements Serializable {
    /**
     * A fixed id lets serialized cache entries read back after the class is rebuilt, as long as
     * the fields stay compatible. Changing the number makes older cached pages fail to deserialize
     * with InvalidClassException.
     */
    private static final long serialVersionUID = -3756190060162188049L;
    private String actionurl;
    private String title;
    private String subtitle;
    private String coverurl;
    private String duration;
    private String views;
    private String hasnew;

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

    public String getViews() {
        return views;
    }

    public void setViews(String views) {
        this.views = views;
    }

    public String getHasnew() {
        return hasnew;
    }

    public void setHasnew(String hasnew) {
        this.hasnew = hasnew;
    }

    /**
     * All fields take part, null-safe, so a cached page equals a fresh one with the same videos.
     */
    @Override
    public boolean equals(Object o) {
        // The identity check returns early. The getClass test then means a subclass instance is
        // never equal to a plain VideolistBean, and that keeps equals symmetric.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        VideolistBean that = (VideolistBean) o;

        // Each test has the same shape: if this field is null, the other's must be null too;
        // otherwise String.equals decides. Any mismatch ends the check at once.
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
        if (views != null ? !views.equals(that.getViews()) : that.getViews() != null)
            return false;
        // The last field needs no early return; its null-safe comparison is the result.
        return hasnew != null ? hasnew.equals(that.getHasnew()) : that.getHasnew() == null;
    }

    @Override
    public int hashCode() {
        // Uses the same seven fields as equals, so equal beans always hash alike. A null field
        // adds 0; for example, with only hasnew set to "1" the result is 31·0 … + 49 = 49.
        // Overflow on larger values wraps silently, which hashing allows.
        int result = actionurl != null ? actionurl.hashCode() : 0;
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (subtitle != null ? subtitle.hashCode() : 0);
        result = 31 * result + (coverurl != null ? coverurl.hashCode() : 0);
        result = 31 * result + (duration != null ? duration.hashCode() : 0);
        result = 31 * result + (views != null ? views.hashCode() : 0);
        result = 31 * result + (hasnew != null ? hasnew.hashCode() : 0);
        return result;
    }
}
