/*
 * Puts the text on the system clipboard as plain text labelled "text", with null becoming an empty
 * string, then shows a toast; when no clipboard service is returned, it does nothing.
 */
package com.belnerel.dingdong.module_common.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * 系统功能
 */
public class UtilAndroid {

    /**
     * 复制文字到剪贴板并提示
     */
    public static void copyText(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) {
            return;
        }
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text == null ? "" : text));
        ToastUtil.showToast(context, "已复制到剪贴板");
    }
}
