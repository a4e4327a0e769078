/*
 * Gives every instance, whichever constructor is used, JavaScript, DOM storage and wide-viewport
 * overview layout before any page loads.
 */
package com.belnerel.dingdong.clients.view.webview;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

/**
 * 基础 X5 WebView：页面要运行脚本（javascript: 调用、"app" 接口），并用 DOM 存储，
 * 按页面宽度适配屏幕。页面各自的客户端和其余设置由使用它的页面设置。
 */
public class BaseWebView extends WebView {

    public BaseWebView(Context context) {
        super(context);
        initWebViewSettings();
    }

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebViewSettings();
    }

    public BaseWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWebViewSettings();
    }

    private void initWebViewSettings() {
        WebSettings webSetting = getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setDomStorageEnabled(true);
        // Together with the next line, this lays the page out at the width its viewport asks for
        // and then zooms out so that width fits the view.
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
    }
}
