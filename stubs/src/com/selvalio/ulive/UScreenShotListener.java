// Stands in for the live-streaming SDK's com.selvalio.ulive.UScreenShotListener (the SDK is not served).
package com.selvalio.ulive;

import android.graphics.Bitmap;

public interface UScreenShotListener {

    void onScreenShotResult(Bitmap bitmap);
}
