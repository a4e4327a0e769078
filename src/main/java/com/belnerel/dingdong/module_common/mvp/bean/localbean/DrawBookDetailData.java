/*
 * Describes one picture book for its detail page: name, cover, description, age stage, type title,
 * the version and download url used to fetch it, and an action url. Every field is a string, so
 * values such as read and reply arrive as text. It is the drawbook member of
 * GetDrawBookDetailData, alongside the extra, module, product and share parts.
 */
package com.belnerel.dingdong.module_common.mvp.bean.localbean;

/**
 * The picture book itself on its detail page.
 */
public class DrawBookDetailData {
    private String bookname;
    private String coverurl;
    private String bookdescription;
    private String agestage;
    /**
     * read and reply hold text, so a caller that needs numbers must parse them and handle null or
     * non-numeric values.
     */
    private String read;
    private String reply;
    private String typetitle;
    /**
     * version and downloadurl are kept as given; nothing here checks the url or compares the
     * version.
     */
    private String version;
    private String downloadurl;
    private String actionurl;

    public String getBookname() {
        return bookname;
    }

    public void setBookname(String bookname) {
        this.bookname = bookname;
    }

    public String getCoverurl() {
        return coverurl;
    }

    public void setCoverurl(String coverurl) {
        this.coverurl = coverurl;
    }

    public String getBookdescription() {
        return bookdescription;
    }

    public void setBookdescription(String bookdescription) {
        this.bookdescription = bookdescription;
    }

    public String getAgestage() {
        return agestage;
    }

    public void setAgestage(String agestage) {
        this.agestage = agestage;
    }

    public String getRead() {
        return read;
    }

    public void setRead(String read) {
        this.read = read;
    }

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public String getTypetitle() {
        return typetitle;
    }

    public void setTypetitle(String typetitle) {
        this.typetitle = typetitle;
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

    public String getActionurl() {
        return actionurl;
    }

    public void setActionurl(String actionurl) {
        this.actionurl = actionurl;
    }
}
