/*
 * Carries the same category values as DrawBookTypeListData plus an isFirst flag, and is built in
 * one step through a six-argument constructor. With no no-argument constructor, every instance
 * gets all six values at creation, and the setters can still change them afterwards.
 */
package com.belnerel.dingdong.module_common.mvp.bean.localbean;

import java.util.List;

public class DrawBookTypeList {
    private String typeid;
    /**
     * Exposed as isFirst() and setFirst(boolean), the usual bean naming for a boolean field with
     * this name.
     */
    private boolean isFirst;
    private String typeimage;
    private String typecode;
    private String moreactionurl;
    private List<DrawBookData> booklist;

    public String getMoreactionurl() {
        return moreactionurl;
    }

    public void setMoreactionurl(String moreactionurl) {
        this.moreactionurl = moreactionurl;
    }

    public boolean isFirst() {
        return isFirst;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    public String getTypeid() {
        return typeid;
    }

    public void setTypeid(String typeid) {
        this.typeid = typeid;
    }

    public String getTypeimage() {
        return typeimage;
    }

    public void setTypeimage(String typeimage) {
        this.typeimage = typeimage;
    }

    public String getTypecode() {
        return typecode;
    }

    public void setTypecode(String typecode) {
        this.typecode = typecode;
    }

    public List<DrawBookData> getBooklist() {
        return booklist;
    }

    public void setBooklist(List<DrawBookData> booklist) {
        this.booklist = booklist;
    }

    public DrawBookTypeList(String typeid, boolean isFirst, String typeimage, String typecode, String moreactionurl, List<DrawBookData> booklist) {
        this.typeid = typeid;
        this.isFirst = isFirst;
        this.typeimage = typeimage;
        this.typecode = typecode;
        this.moreactionurl = moreactionurl;
        // Stores the caller's list itself, so later changes to that list are seen by this object.
        this.booklist = booklist;
    }
}
