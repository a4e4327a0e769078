/*
 * Holds five strings for one book item, with accessors and value-based equals and hashCode over
 * all five fields. It is Serializable with a fixed serialVersionUID. MainPageModuleData keeps a
 * list of these, so these equals and hashCode methods also decide that class's results.
 */
package com.belnerel.dingdong.module_common.mvp.bean.localbean;

import java.io.Serializable;

public class MainPageModuleBookData implements Serializable{


    /**
     * subtitle : 部编版  更新至：第二期
     * description : 五年级下册
     * addition : 20课                                  更新中
     * actionurl : App://movie/topic/0/4226f038e8cf45e79ff9f6fa2cdee81f/0/3172b712213041ec8f2c37d5259b161d/172/0
     */
    private static final long serialVersionUID = -2123178674462511135L;
    private String subtitle;
    private String description;
    /**
     * coverurl takes part in equals and hashCode like the other four fields.
     */
    private String coverurl;
    private String addition;
    private String actionurl;

    public String getAddition() {
        return addition;
    }

    public void setAddition(String addition) {
        this.addition = addition;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCoverurl() {
        return coverurl;
    }

    public void setCoverurl(String coverurl) {
        this.coverurl = coverurl;
    }

    public String getActionurl() {
        return actionurl;
    }

    public void setActionurl(String actionurl) {
        this.actionurl = actionurl;
    }

    /**
     * Compares the fields in declaration order and returns false at the first pair that differs;
     * two null values count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MainPageModuleBookData that = (MainPageModuleBookData) o;

        if (subtitle != null ? !subtitle.equals(that.getSubtitle()) : that.getSubtitle() != null)
            return false;
        if (description != null ? !description.equals(that.getDescription()) : that.getDescription() != null)
            return false;
        if (coverurl != null ? !coverurl.equals(that.getCoverurl()) : that.getCoverurl() != null)
            return false;
        if (addition != null ? !addition.equals(that.getAddition()) : that.getAddition() != null)
            return false;
        return actionurl != null ? actionurl.equals(that.getActionurl()) : that.getActionurl() == null;

    }

    /**
     * Fields are folded in declaration order, which differs from the order of the accessors.
     * Example: with only addition set to "a", the result is 97 * 31 = 3007; with only actionurl
     * set to "a", it is 97.
     */
    @Override
    public int hashCode() {
        int result = subtitle != null ? subtitle.hashCode() : 0;
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (coverurl != null ? coverurl.hashCode() : 0);
        result = 31 * result + (addition != null ? addition.hashCode() : 0);
        result = 31 * result + (actionurl != null ? actionurl.hashCode() : 0);
        return result;
    }
}
