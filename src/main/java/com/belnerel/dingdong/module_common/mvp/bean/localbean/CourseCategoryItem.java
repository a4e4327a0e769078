/*
 * One category cell with a title, icon, accessory and action url, each a string stored and
 * returned unchanged. GetCourseCategoryListData groups these cells into rows.
 */
package com.belnerel.dingdong.module_common.mvp.bean.localbean;

/**
 * One course category cell.
 */
public class CourseCategoryItem {
    private String title;
    private String icon;
    private String accessory;
    /**
     * Stays null until set, so callers reading actionurl must handle null.
     */
    private String actionurl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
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
}
