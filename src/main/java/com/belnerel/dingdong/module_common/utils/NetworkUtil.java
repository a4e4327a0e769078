/*
 * Reports the current network as one of three int codes read from ConnectivityManager's active
 * network.
 */
package com.belnerel.dingdong.module_common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态
 */
public class NetworkUtil {
    /** 没有连接网络 */
    private static final int NETWORK_NONE = -1;
    /** 移动网络 */
    private static final int NETWORK_MOBILE = 0;
    /** 无线网络 */
    private static final int NETWORK_WIFI = 1;

    /**
     * 1 wifi, 0 mobile, -1 none (also for any other or unconnected network).
     */
    public static int getNetWorkState(Context context) {
        // A null context or a missing service both count as no network.
        if (context == null) {
            return NETWORK_NONE;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return NETWORK_NONE;
        }
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // There is no active network info when no default network exists, and isConnected is false
        // while a link is still connecting; both give -1.
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            // Only wifi and mobile are told apart; ethernet, VPN or bluetooth links return -1 even
            // when connected.
            if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                return NETWORK_WIFI;
            } else if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                return NETWORK_MOBILE;
            }
        }
        return NETWORK_NONE;
    }
}
