package com.belnerel.dingdong.module_common.mvp.bean.localbean;

/**
 * One entry of the bottom sheet menu.
 */
public class HomeWorkListMenuItem {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
