/*
 * Holds two int values and a name, with plain accessors. The ints start at 0 and the name starts
 * as null, and there is no equals or hashCode.
 */
package com.belnerel.dingdong.module_common.mvp.bean.localbean;

/**
 *
 * 关注item 的数据
 *
 */


public class RelationItemData {
    private int picNomal;
    private int picChecked;
    private String name;

    public int getPicNomal() {
        return picNomal;
    }

    public void setPicNomal(int picNomal) {
        this.picNomal = picNomal;
    }

    public int getPicChecked() {
        return picChecked;
    }

    public void setPicChecked(int picChecked) {
        this.picChecked = picChecked;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
