// Stands in for Tencent X5's com.tencent.smtt.export.external.interfaces.JsResult (X5 is not
// served). The smtt WebView hands the platform's android.webkit.JsResult on through it.
package com.tencent.smtt.export.external.interfaces;

public interface JsResult {

    void cancel();

    void confirm();
}
