/*
 * Holds the eight text values of one homework entry, with a getter and a setter for each field and
 * value-based equals and hashCode. The class is Serializable with a fixed serialVersionUID, so
 * stored instances still read back after compatible field changes; editing that number makes old
 * serialized data unreadable. equals and hashCode use the same eight fields, which keeps the Java
 * rule that equal objects share a hash code.
 */
package com.belnerel.dingdong.module_common.mvp.bean.localbean;

import java.io.Serializable;

public class MainPageHomeWorkData implements Serializable{

    /**
     * title : 作业名称标题
     * description : 作业的内容描述
     * typetitle : 两个字的类别
     * imagepath : 图片的地址
     * btntext : 底部按钮文字显示
     * actionurl : 底部按钮操作 跳转链接
     * publish : 发布时间
     * moreactionurl : 点击右侧箭头的操作  跳转链接
     */

    private static final long serialVersionUID = 7821407178391590642L;
    /**
     * Every field is a String that starts as null, and no accessor checks or trims its value, so
     * callers must handle null for each one.
     */
    private String title;
    private String description;
    private String typetitle;
    private String imagepath;
    private String btntext;
    private String actionurl;
    private String publish;
    private String moreactionurl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTypetitle() {
        return typetitle;
    }

    public void setTypetitle(String typetitle) {
        this.typetitle = typetitle;
    }

    public String getImagepath() {
        return imagepath;
    }

    public void setImagepath(String imagepath) {
        this.imagepath = imagepath;
    }

    public String getBtntext() {
        return btntext;
    }

    public void setBtntext(String btntext) {
        this.btntext = btntext;
    }

    public String getActionurl() {
        return actionurl;
    }

    public void setActionurl(String actionurl) {
        this.actionurl = actionurl;
    }

    public String getPublish() {
        return publish;
    }

    public void setPublish(String publish) {
        this.publish = publish;
    }

    public String getMoreactionurl() {
        return moreactionurl;
    }

    public void setMoreactionurl(String moreactionurl) {
        this.moreactionurl = moreactionurl;
    }

    /**
     * Only an object of exactly this class can match, because getClass is used rather than
     * instanceof, so a subclass instance is never equal. Each field pair counts as equal when both
     * are null or String.equals holds, and the method returns false at the first mismatch.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MainPageHomeWorkData that = (MainPageHomeWorkData) o;

        if (title != null ? !title.equals(that.getTitle()) : that.getTitle() != null)
            return false;
        if (description != null ? !description.equals(that.getDescription()) : that.getDescription() != null)
            return false;
        if (typetitle != null ? !typetitle.equals(that.getTypetitle()) : that.getTypetitle() != null)
            return false;
        if (imagepath != null ? !imagepath.equals(that.getImagepath()) : that.getImagepath() != null)
            return false;
        if (btntext != null ? !btntext.equals(that.getBtntext()) : that.getBtntext() != null)
            return false;
        if (actionurl != null ? !actionurl.equals(that.getActionurl()) : that.getActionurl() != null)
            return false;
        if (publish != null ? !publish.equals(that.getPublish()) : that.getPublish() != null)
            return false;
        // The last field gives the result directly: a null on both sides counts as a match.
        return moreactionurl != null ? moreactionurl.equals(that.getMoreactionurl()) : that.getMoreactionurl() == null;

    }

    /**
     * Folds the fields in declaration order as result = 31 * result + hash, with null adding 0,
     * and int overflow wraps silently. For example, if only moreactionurl is "a" the result is 97,
     * and if all fields are null it is 0. Changing a field while the object is a HashMap key or
     * sits in a HashSet leaves it filed under its old hash.
     */
    @Override
    public int hashCode() {
        int result = title != null ? title.hashCode() : 0;
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (typetitle != null ? typetitle.hashCode() : 0);
        result = 31 * result + (imagepath != null ? imagepath.hashCode() : 0);
        result = 31 * result + (btntext != null ? btntext.hashCode() : 0);
        result = 31 * result + (actionurl != null ? actionurl.hashCode() : 0);
        result = 31 * result + (publish != null ? publish.hashCode() : 0);
        result = 31 * result + (moreactionurl != null ? moreactionurl.hashCode() : 0);
        return result;
    }
}
