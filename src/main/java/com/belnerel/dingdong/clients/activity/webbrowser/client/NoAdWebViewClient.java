/*
 * WebViewClient for the platform WebView that blocks resources the ad filter flags. Each requested
 * URL is lowercased and checked with ADFilterTool.hasAd using the stored context. Flagged URLs get
 * an empty response in place of the network load.
 */
package com.belnerel.dingdong.clients.activity.webbrowser.client;

import android.content.Context;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belnerel.dingdong.clients.util.ADFilterTool;
import com.belnerel.dingdong.module_common.utils.LogUtil;

/**
 * 基础广告过滤的 WebViewClient
 */
public class NoAdWebViewClient extends WebViewClient {

    private Context context;

    protected NoAdWebViewClient(Context context) {
        this.context = context;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        String urlTemp = url.toLowerCase();
        LogUtil.d("NoAdWebViewClient", urlTemp);
        // A non-null response stops the WebView from fetching the resource; with null type,
        // encoding and data it loads as nothing.
        if (!ADFilterTool.hasAd(context, urlTemp)) {
            return super.shouldInterceptRequest(view, urlTemp);
        } else {
            // 广告链接返回空响应
            return new WebResourceResponse(null, null, null);
        }
    }
}
