/*
 * Holds one personal-center menu row: five strings (icon, title, subtitle, accessory, action) and
 * an int separator flag. It is Serializable with a fixed serialVersionUID. equals and hashCode
 * cover all six fields, so two rows that differ only in the flag are not equal.
 */
package com.belnerel.dingdong.module_common.mvp.bean.localbean;

import java.io.Serializable;

public class PersonalCenterMenuData implements Serializable{
    /**
     * icon : personal_ic_system_setting.png
     * title : 课程学习轨迹
     * subtitle :
     * accessory : DisclosureIndicator
     * actionurl : App://online
     */
    private static final long serialVersionUID = 5914136696086112821L;
    private String icon;
    private String title;
    private String subtitle;
    private String accessory;
    private String actionurl;
    //是否是分隔符
    private int separate;

    /**
     * The flag is a primitive int, so it is never null and starts at 0.
     */
    public int getSeparate() {
        return separate;
    }

    public void setSeparate(int separate) {
        this.separate = separate;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getAccessory() {
        return accessory;
    }

    public void setAccessory(String accessory) {
        this.accessory = accessory;
    }

    public String getActionurl() {
        return actionurl;
    }

    public void setActionurl(String actionurl) {
        this.actionurl = actionurl;
    }

    /**
     * Needs exactly this class, and then checks the four strings, the separator and actionurl,
     * returning false at the first difference.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PersonalCenterMenuData that = (PersonalCenterMenuData) o;

        if (icon != null ? !icon.equals(that.getIcon()) : that.getIcon() != null) return false;
        if (title != null ? !title.equals(that.getTitle()) : that.getTitle() != null) return false;
        if (subtitle != null ? !subtitle.equals(that.getSubtitle()) : that.getSubtitle() != null)
            return false;
        if (accessory != null ? !accessory.equals(that.getAccessory()) : that.getAccessory() != null)
            return false;
        // Compared with != because separate is a primitive int, so no null branch is needed.
        if(separate != that.getSeparate()) return false;
        return actionurl != null ? actionurl.equals(that.getActionurl()) : that.getActionurl() == null;
    }

    /**
     * The separator enters the hash as its own int value, in the same place it holds in equals.
     * Example: all strings null and separate 1 gives 0, 0, 0, 0, then 31 * 0 + 1 = 1, then 31 * 1
     * + 0 = 31.
     */
    @Override
    public int hashCode() {
        int result = icon != null ? icon.hashCode() : 0;
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (subtitle != null ? subtitle.hashCode() : 0);
        result = 31 * result + (accessory != null ? accessory.hashCode() : 0);
        result = 31 * result + separate;
        result = 31 * result + (actionurl != null ? actionurl.hashCode() : 0);
        return result;
    }
}
