/*
 * Holds a price, an action URL and a promotional text, all as Strings.
 */
package com.belnerel.dingdong.module_common.mvp.bean.localbean;

public class DrawBookDetailProductData {

    /**
     * A String, not a number, so any arithmetic or formatting needs the caller to parse it first.
     */
    private String price;//价格
    private String actionurl;//URL路由
    private String promote;//文字

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getActionurl() {
        return actionurl;
    }

    public void setActionurl(String actionurl) {
        this.actionurl = actionurl;
    }

    public String getPromote() {
        return promote;
    }

    public void setPromote(String promote) {
        this.promote = promote;
    }
}
