package com.belnerel.dingdong.module_common.mvp.bean.localbean;

/**
 * One entry of the member menu: its text and the action type.
 */
public class MoreVipGardenItemType {
    private String str;
    private int type;

    public MoreVipGardenItemType(String str, int type) {
        this.str = str;
        this.type = type;
    }

    public String getStr() {
        return str;
    }

    public void setStr(String str) {
        this.str = str;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
