/*
 * Carries six String fields, each with a getter and setter; there is no equals override, so two
 * instances with identical values still compare unequal.
 */
package com.belnerel.dingdong.module_common.mvp.bean.localbean;

public class DrawBookData {
    private String bookid;//绘本id
    private String bookname;//绘本名称
    private String coverurl;//封面
    /**
     * Stored as an opaque String; nothing here parses or checks it.
     */
    private String cocoscode;//cocos代码
    /**
     * Like every field here, null until set, so readers must expect a missing value.
     */
    private String addition;//附加数据
    private String actionurl;//url路由

    public String getBookid() {
        return bookid;
    }

    public void setBookid(String bookid) {
        this.bookid = bookid;
    }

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

    public String getCocoscode() {
        return cocoscode;
    }

    public void setCocoscode(String cocoscode) {
        this.cocoscode = cocoscode;
    }

    public String getAddition() {
        return addition;
    }

    public void setAddition(String addition) {
        this.addition = addition;
    }

    public String getActionurl() {
        return actionurl;
    }

    public void setActionurl(String actionurl) {
        this.actionurl = actionurl;
    }
}
