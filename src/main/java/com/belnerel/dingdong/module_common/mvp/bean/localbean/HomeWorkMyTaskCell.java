/*
 * Holds one course cell as a title, an icon and an action url, all plain strings. The class only
 * stores and returns them, so an unset field reads null.
 */
package com.belnerel.dingdong.module_common.mvp.bean.localbean;

/**
 * One course cell of the homework page.
 */
public class HomeWorkMyTaskCell {
    private String title;
    private String icon;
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

    public String getActionurl() {
        return actionurl;
    }

    public void setActionurl(String actionurl) {
        this.actionurl = actionurl;
    }
}
