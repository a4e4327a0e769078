/*
 * Holds four independent String values, one of them a badge count, each with a getter and setter;
 * nothing links them together.
 */
package com.belnerel.dingdong.module_common.mvp.bean.localbean;

/**
 * 提醒数量
 */
public class AppStartUpAuxiliary {
    private String se_actionurl;
    /**
     * Kept as a String, so showing it as a number or testing it against zero needs parsing, and
     * the caller must handle null or empty values.
     */
    private String badge;//提醒数量
    private String actionurl;//URL路由

    public String getSe_actionurl() {
        return se_actionurl;
    }

    public void setSe_actionurl(String se_actionurl) {
        this.se_actionurl = se_actionurl;
    }

    public String getBadge() {
        return badge;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public String getActionurl() {
        return actionurl;
    }

    public void setActionurl(String actionurl) {
        this.actionurl = actionurl;
    }

    /**
     * Declared below the accessors but still an ordinary instance field, null until set like the
     * rest.
     */
    private String url;//页面地址

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
