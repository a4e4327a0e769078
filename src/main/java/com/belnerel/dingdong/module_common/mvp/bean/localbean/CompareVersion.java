/*
 * Carries one resource's version check: its id, an update flag, the version string, a download url
 * and a resource type. The setters store each value as given, with no validation.
 */
package com.belnerel.dingdong.module_common.mvp.bean.localbean;

/**
 * Version check result of one game resource.
 */
public class CompareVersion {
    private String id;
    /**
     * 1 when a newer version is available.
     */
    private int update;
    /**
     * The version is kept as text, so nothing in this class compares versions; the result of the
     * comparison arrives only through update.
     */
    private String version;
    private String downloadurl;
    private int resourcetype;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getUpdate() {
        return update;
    }

    public void setUpdate(int update) {
        this.update = update;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getDownloadurl() {
        return downloadurl;
    }

    public void setDownloadurl(String downloadurl) {
        this.downloadurl = downloadurl;
    }

    public int getResourcetype() {
        return resourcetype;
    }

    public void setResourcetype(int resourcetype) {
        this.resourcetype = resourcetype;
    }
}
