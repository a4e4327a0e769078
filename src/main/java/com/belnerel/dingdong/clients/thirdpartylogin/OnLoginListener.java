package com.belnerel.dingdong.clients.thirdpartylogin;

import java.util.HashMap;

/**
 * Callbacks of a LoginApi login, all on the main thread. The dialog pair brackets the
 * authorisation; onLogin follows only a completed one.
 */
public interface OnLoginListener {

    /**
     * 授权完成
     * @param platFormName ShareSDK platform name, e.g. Wechat.NAME; ShareSDK.getPlatform(name)
     *                     then holds the user id, name and icon in its db
     * @param res          the user info map the platform returned (WeChat puts "unionid" in it)
     * @return true when the listener has handled the login itself; LoginApi does not use it
     */
    boolean onLogin(String platFormName, HashMap<String, Object> res);

    void onLoadingDailog();

    void onDismissDailog();
}
