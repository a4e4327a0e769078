/*
 * Describes one downloaded item: its ids, name, picture, type, version, download address, update
 * flag, total length and local path. The no-argument constructor gives an empty record whose
 * fields are then filled by setters.
 */
package com.belnerel.dingdong.module_common.mvp.bean.localbean;

/**
 * A downloaded picture book (type 1) or game (type 2), stored with FinalDb.
 */
public class LocalGmaeInfo {
    private int id;
    private int pid;
    private String pname;
    private String pic;
    private int type;
    /**
     * Kept as a String, so comparing versions as text can differ from numeric order; for example,
     * "10" sorts before "9".
     */
    private String version;
    private String downloadUrl;
    /**
     * An int that is 0 when never set, which matches neither of the two marked values.
     */
    private int isUpdate; // 1有更新,2更新中
    /**
     * A long, so lengths above 2,147,483,647 bytes still fit, unlike the int fields.
     */
    private long totalLength;
    private String path;

    public LocalGmaeInfo() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public String getPname() {
        return pname;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public int getIsUpdate() {
        return isUpdate;
    }

    public void setIsUpdate(int isUpdate) {
        this.isUpdate = isUpdate;
    }

    public long getTotalLength() {
        return totalLength;
    }

    public void setTotalLength(long totalLength) {
        this.totalLength = totalLength;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
