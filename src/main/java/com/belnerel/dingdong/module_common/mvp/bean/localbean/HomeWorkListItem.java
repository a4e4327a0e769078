/*
 * Holds three strings for one homework list row: a title, an icon and the button text. It has
 * plain getters and setters and no checks, so unset fields read null.
 */
package com.belnerel.dingdong.module_common.mvp.bean.localbean;

/**
 * One row of a homework list.
 */
public class HomeWorkListItem {
    private String title;
    private String icon;
    private String btntext;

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

    public String getBtntext() {
        return btntext;
    }

    public void setBtntext(String btntext) {
        this.btntext = btntext;
    }
}
