package com.belnerel.dingdong.clients.thirdpartylogin;

import com.belnerel.dingdong.module_common.mvp.bean.localbean.XiaomiAccountBeanData;

/**
 * Callbacks of a XiaomiLoginManager login, on the main thread.
 */
public interface OnXiaomiLoginListener {

    /**
     * @param data the Xiaomi profile, or null when the login failed or was cancelled
     */
    void onXiaomiLogin(XiaomiAccountBeanData data);

    void onLoadingDailog();

    void onDismissDailog();
}
