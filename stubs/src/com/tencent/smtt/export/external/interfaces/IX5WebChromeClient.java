// Stands in for Tencent X5's com.tencent.smtt.export.external.interfaces.IX5WebChromeClient (X5
// is not served). Only its CustomViewCallback is used; the smtt WebView wraps the platform's
// android.webkit.WebChromeClient.CustomViewCallback in it.
package com.tencent.smtt.export.external.interfaces;

public interface IX5WebChromeClient {

    interface CustomViewCallback {
        void onCustomViewHidden();
    }
}
