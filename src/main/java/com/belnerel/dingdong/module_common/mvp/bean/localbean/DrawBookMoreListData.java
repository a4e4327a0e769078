/*
 * Holds seven String fields for a book list entry: the six of DrawBookDetialModuleBookListData
 * plus addition, whose accessors come first in the class. All are plain get and set pairs with no
 * checks.
 */
package com.belnerel.dingdong.module_common.mvp.bean.localbean;

public class DrawBookMoreListData {
    private String typetitle;//分类标题
    private String bookname;//绘本名称
    private String bookdescription;//绘本描述
    private String coverurl;//封面
    /**
     * Text, not a number, so ordering or range checks must parse it first.
     */
    private String agestage;//年龄阶段
    private String actionurl;//URL路由
    /**
     * An uninterpreted String; nothing here parses it, so its format is set by whoever writes and
     * reads it.
     */
    private String addition;//附加数据

    public String getAddition() {
        return addition;
    }

    public void setAddition(String addition) {
        this.addition = addition;
    }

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
