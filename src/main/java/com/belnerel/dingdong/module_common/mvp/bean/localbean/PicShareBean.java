/*
 * Pairs an int icon resource id with a title. The id is 0 until set, and 0 is not a valid Android
 * resource id.
 */
package com.belnerel.dingdong.module_common.mvp.bean.localbean;

/**
 * One share target: icon resource and title.
 */
public class PicShareBean {
    private int iconRes;
    private String title;

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
