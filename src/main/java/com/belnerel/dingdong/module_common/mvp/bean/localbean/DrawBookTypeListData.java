/*
 * Holds a category's id, image, code, more-link route and its list of DrawBookData, with plain
 * accessors and the implicit no-argument constructor.
 */
package com.belnerel.dingdong.module_common.mvp.bean.localbean;

import java.util.List;

public class DrawBookTypeListData {
    private String typeid;//分类id
    private String typeimage;//分类图片url
    private String typecode;//分类代码
    private String moreactionurl;//查看更多时候跳转的路由

    /**
     * Null until set; the getter returns the same list object, so callers that modify it modify
     * the bean.
     */
    private List<DrawBookData> booklist;//绘本集合数据

    public String getMoreactionurl() {
        return moreactionurl;
    }

    public void setMoreactionurl(String moreactionurl) {
        this.moreactionurl = moreactionurl;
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
}
