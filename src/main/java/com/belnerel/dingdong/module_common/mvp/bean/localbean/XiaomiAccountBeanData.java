/*
 * Holds the user id, nickname and icon of the account as three strings with plain accessors. All
 * three are null until set, and the id is kept as text.
 */
package com.belnerel.dingdong.module_common.mvp.bean.localbean;

/**
 * Profile of a Xiaomi account, as the Xiaomi login returns it.
 */
public class XiaomiAccountBeanData {
    private String userId;
    private String miliaoNick;
    private String miliaoIcon;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getMiliaoNick() {
        return miliaoNick;
    }

    public void setMiliaoNick(String miliaoNick) {
        this.miliaoNick = miliaoNick;
    }

    public String getMiliaoIcon() {
        return miliaoIcon;
    }

    public void setMiliaoIcon(String miliaoIcon) {
        this.miliaoIcon = miliaoIcon;
    }
}
