package com.belnerel.dingdong.module_common.mvp.bean.localbean;

/**
 * A name tag shown beside a user: text and colours as "r,g,b" strings.
 */
public class TagConfig {
    private String tag;
    private String color;
    private String bgcolor;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getBgcolor() {
        return bgcolor;
    }

    public void setBgcolor(String bgcolor) {
        this.bgcolor = bgcolor;
    }
}
