/*
 * Describes one item with module, path, title, cover, duration and video fields plus two flags,
 * all settable through plain accessors. It is Serializable and has value-based equals and
 * hashCode, so two items built from the same data match in sets, maps and list lookups. Both
 * methods cover the same ten String fields and leave out istop and hasnew, which keeps the two
 * methods consistent.
 */
package com.belnerel.dingdong.module_common.mvp.bean.localbean;

import java.io.Serializable;

public class ClassOnlineModuleListBean implements Serializable {
    /**
     * A fixed ID keeps serialized items readable across builds as long as the field layout stays
     * compatible.
     */
    private static final long serialVersionUID = -3329949730615356610L;
    /**
     * Primitive, so it is false unless set; its accessor pair is isIstop and setIstop, the usual
     * boolean bean naming for a field called istop.
     */
    private boolean istop;
    private String modulename;
    private String moduleid;
    private String path;
    private String actionurl;
    private String title;
    private String subtitle;
    private String coverurl;
    private String duration;
    private String videoid;
    private String videourl;
    /**
     * Left out of equals and hashCode, like istop, so two items that differ only in these flags
     * count as equal.
     */
    private String hasnew;

    public boolean isIstop() {
        return istop;
    }

    public String getHasnew() {
        return hasnew;
    }

    public void setHasnew(String hasnew) {
        this.hasnew = hasnew;
    }

    public void setIstop(boolean istop) {
        this.istop = istop;
    }

    public String getModulename() {
        return modulename;
    }

    public void setModulename(String modulename) {
        this.modulename = modulename;
    }

    public String getModuleid() {
        return moduleid;
    }

    public void setModuleid(String moduleid) {
        this.moduleid = moduleid;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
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

    public String getVideourl() {
        return videourl;
    }

    public void setVideourl(String videourl) {
        this.videourl = videourl;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact same class; each String field is then compared null-safely, where two
        // nulls match and a null never matches a value.
        if (o == null || getClass() != o.getClass()) return false;

        ClassOnlineModuleListBean that = (ClassOnlineModuleListBean) o;

        if (modulename != null ? !modulename.equals(that.modulename) : that.modulename != null)
            return false;
        if (moduleid != null ? !moduleid.equals(that.moduleid) : that.moduleid != null)
            return false;
        if (path != null ? !path.equals(that.path) : that.path != null) return false;
        if (actionurl != null ? !actionurl.equals(that.actionurl) : that.actionurl != null)
            return false;
        if (title != null ? !title.equals(that.title) : that.title != null) return false;
        if (subtitle != null ? !subtitle.equals(that.subtitle) : that.subtitle != null)
            return false;
        if (coverurl != null ? !coverurl.equals(that.coverurl) : that.coverurl != null)
            return false;
        if (duration != null ? !duration.equals(that.duration) : that.duration != null)
            return false;
        if (videoid != null ? !videoid.equals(that.videoid) : that.videoid != null) return false;
        return videourl != null ? videourl.equals(that.videourl) : that.videourl == null;
    }

    @Override
    public int hashCode() {
        // Folds the same ten fields in the same order as equals, multiplying by 31 before each
        // addition and counting null as 0; int overflow simply wraps. Any field added to equals
        // must also be added here, or equal items could end up with different hashes.
        int result = modulename != null ? modulename.hashCode() : 0;
        result = 31 * result + (moduleid != null ? moduleid.hashCode() : 0);
        result = 31 * result + (path != null ? path.hashCode() : 0);
        result = 31 * result + (actionurl != null ? actionurl.hashCode() : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (subtitle != null ? subtitle.hashCode() : 0);
        result = 31 * result + (coverurl != null ? coverurl.hashCode() : 0);
        result = 31 * result + (duration != null ? duration.hashCode() : 0);
        result = 31 * result + (videoid != null ? videoid.hashCode() : 0);
        result = 31 * result + (videourl != null ? videourl.hashCode() : 0);
        return result;
    }

}
