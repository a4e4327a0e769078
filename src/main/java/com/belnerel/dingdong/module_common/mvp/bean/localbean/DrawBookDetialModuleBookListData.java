/*
 * Holds six String fields describing one book entry, each with a getter and setter. It matches
 * DrawBookMoreListData field for field except that it has no addition field, and neither type
 * overrides equals.
 */
package com.belnerel.dingdong.module_common.mvp.bean.localbean;

public class DrawBookDetialModuleBookListData {
    private String typetitle;//分类标题
    private String bookname;//绘本名称
    private String bookdescription;//绘本描述
    private String coverurl;//封面
    /**
     * Kept as free text with no range or format enforced here, so sorting or filtering by age
     * needs parsing outside this class.
     */
    private String agestage;//年龄阶段
    private String actionurl;//URL路由

    public String getTypetitle() {
        return typetitle;
    }

    public void setTypetitle(String typetitle) {
        this.typetitle = typetitle;
    }

    public String getBookname() {
        return bookname;
    }

    public void setBookname(String bookname) {
        this.bookname = bookname;
    }

    public String getBookdescription() {
        return bookdescription;
    }

    public void setBookdescription(String bookdescription) {
        this.bookdescription = bookdescription;
    }

    public String getCoverurl() {
        return coverurl;
    }

    public void setCoverurl(String coverurl) {
        this.coverurl = coverurl;
    }

    public String getAgestage() {
        return agestage;
    }

    public void setAgestage(String agestage) {
        this.agestage = agestage;
    }

    public String getActionurl() {
        return actionurl;
    }

    public void setActionurl(String actionurl) {
        this.actionurl = actionurl;
    }
}
