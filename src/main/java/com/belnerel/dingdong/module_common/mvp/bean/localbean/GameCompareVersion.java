/*
 * Holds two separate lists of CompareVersion under hb and yx, each read and replaced through its
 * own getter and setter; both are null until set.
 */
package com.belnerel.dingdong.module_common.mvp.bean.localbean;

import java.util.List;

public class GameCompareVersion {
    // 裹包文件
    private List<CompareVersion> hb;
    // 游戏文件
    private List<CompareVersion> yx;

    public List<CompareVersion> getYx() {
        return yx;
    }

    public void setYx(List<CompareVersion> yx) {
        this.yx = yx;
    }

    public List<CompareVersion> getHb() {
        return hb;
    }

    public void setHb(List<CompareVersion> hb) {
        this.hb = hb;
    }

}
