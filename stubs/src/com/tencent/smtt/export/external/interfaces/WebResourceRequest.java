// Stands in for Tencent X5's com.tencent.smtt.export.external.interfaces.WebResourceRequest (X5
// is not served). The smtt WebView wraps the platform's android.webkit.WebResourceRequest in it.
package com.tencent.smtt.export.external.interfaces;

import android.net.Uri;

public interface WebResourceRequest {

    Uri getUrl();
}
