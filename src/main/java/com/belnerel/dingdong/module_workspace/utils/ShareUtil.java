/*
 * Joins the description and link into one plain-text message and opens the system share chooser,
 * using title both as the subject extra and as the chooser heading.
 */
package com.belnerel.dingdong.module_workspace.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/**
 * 分享（工作台的 share 类型 action url）：交给系统的分享面板，分享标题、描述和链接
 */
public class ShareUtil {

    /**
     * @param image    分享图片地址（系统面板只分享文字，不带图片）
     * @param category 分享的内容类别，可为空
     */
    public static void showShare(Context context, String title, String content, String url, String image, String category) {
        // For example, content "Hi" and url "u" give "Hi\nu". An empty content leaves only the
        // link, and both empty send an empty text.
        StringBuilder text = new StringBuilder();
        if (!TextUtils.isEmpty(content)) {
            text.append(content).append('\n');
        }
        if (!TextUtils.isEmpty(url)) {
            text.append(url);
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, text.toString());
        Intent chooser = Intent.createChooser(send, title);
        // NEW_TASK lets callers pass a non-Activity context, such as the application context.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
