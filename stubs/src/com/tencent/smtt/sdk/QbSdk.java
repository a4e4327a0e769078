// Stands in for Tencent X5's com.tencent.smtt.sdk.QbSdk (X5 is not served). There is no X5 core
// to load: the smtt WebView runs on the platform's android.webkit WebView, which is always ready,
// so initialisation reports success at once.
package com.tencent.smtt.sdk;

import android.content.Context;

public class QbSdk {

    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5Core);
    }

    public static void initX5Environment(Context context, PreInitCallback callback) {
        if (callback != null) {
            callback.onCoreInitFinished();
            callback.onViewInitFinished(true);
        }
    }
}
