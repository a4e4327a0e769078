package com.belnerel.dingdong.module_common.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 短提示
 */
public class ToastUtil {

    /**
     * An empty message shows nothing.
     */
    public static void showToast(Context context, String msg) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the server's message of a failed request, or "请求失败,请稍后再试" when it sent none.
     */
    public static void showErrorToast(Context context, String serverMsg) {
        showErrorToast(context, "请求失败,请稍后再试", serverMsg);
    }

    /**
     * Shows the server's message when there is one, otherwise the caller's default message.
     */
    public static void showErrorToast(Context context, String defaultMsg, String serverMsg) {
        showToast(context, TextUtils.isEmpty(serverMsg) ? defaultMsg : serverMsg);
    }
}
