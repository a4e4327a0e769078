/*
 * Adds no behaviour of its own; each constructor passes through to BaseWebView, whose constructors
 * apply the shared settings.
 */
package com.belnerel.dingdong.clients.view.webview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 游戏和网页浏览用的 X5 WebView，与 BaseWebView 同样的默认设置；游戏页再按需改缓存、缩放等。
 */
public class X5WebView extends BaseWebView {

    public X5WebView(Context context) {
        super(context);
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public X5WebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
