/*
 * Holds the user's linked outer accounts as four separate fields, weixin, qq, weibo and xiaomi,
 * all of the same UserOuterAccountListData type. Each getter and setter reads or writes just its
 * own field.
 */
package com.belnerel.dingdong.module_common.mvp.bean.localbean;

/**
 * Outer accounts bound to the user, one per platform.
 */
public class GetUserOuterAccountListBean {
    /**
     * A field stays null when no account data was set for that platform.
     */
    private UserOuterAccountListData weixin;
    private UserOuterAccountListData qq;
    private UserOuterAccountListData weibo;
    private UserOuterAccountListData xiaomi;

    public UserOuterAccountListData getWeixin() {
        return weixin;
    }

    public void setWeixin(UserOuterAccountListData weixin) {
        this.weixin = weixin;
    }

    public UserOuterAccountListData getQq() {
        return qq;
    }

    public void setQq(UserOuterAccountListData qq) {
        this.qq = qq;
    }

    public UserOuterAccountListData getWeibo() {
        return weibo;
    }

    public void setWeibo(UserOuterAccountListData weibo) {
        this.weibo = weibo;
    }

    public UserOuterAccountListData getXiaomi() {
        return xiaomi;
    }

    public void setXiaomi(UserOuterAccountListData xiaomi) {
        this.xiaomi = xiaomi;
    }
}
