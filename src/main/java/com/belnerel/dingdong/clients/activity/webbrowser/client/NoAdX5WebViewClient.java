/*
 * The same ad filtering for the X5 WebView, covering both the URL-string and the request-object
 * intercept callbacks. Each lowercases the URL and asks ADFilterTool.hasAd. Flagged resources get
 * an empty WebResourceResponse, and the rest go to the superclass handling.
 */
package com.belnerel.dingdong.clients.activity.webbrowser.client;

import android.content.Context;
import android.os.Build;

import com.belnerel.dingdong.clients.util.ADFilterTool;
import com.belnerel.dingdong.module_common.utils.LogUtil;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 防广告拦截的X5 WebViewClient
 */
public class NoAdX5WebViewClient extends WebViewClient {
    private Context context;
    protected NoAdX5WebViewClient(Context context) {
        this.context = context;
    }
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        String urlTemp = url.toLowerCase();
        com.belnerel.dingdong.module_common.utils.LogUtil.d("NoAdX5WebViewClient",urlTemp);
        // Flagged URLs get a response with null type, encoding and data, so nothing from them is
        // loaded.
        if (!ADFilterTool.hasAd(context, urlTemp)) {
            return super.shouldInterceptRequest(view,urlTemp);
        } else {
            return new WebResourceResponse(null, null, null);
        }
    }
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        // The request's URL is lowercased before the check, as in the string overload.
        String url = webResourceRequest.getUrl().toString().toLowerCase();
        LogUtil.d("NoAdX5WebViewClient shouldInterceptRequest",url);
        // Android 5.0及以上按广告规则过滤
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (!ADFilterTool.hasAd(context, url)) {
                // Unflagged requests go to the superclass's string overload with the lowercased
                // URL, not to this class's string override.
                return super.shouldInterceptRequest(webView, url);
            } else {
                return new WebResourceResponse(null, null, null);
            }

        } else {
            // Below Android 5.0 nothing is filtered here, and the request object goes straight to
            // the superclass.
            return super.shouldInterceptRequest(webView, webResourceRequest);
        }
    }
}
