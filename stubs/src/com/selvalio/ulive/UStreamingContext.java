// Stands in for the streaming SDK's com.selvalio.ulive.UStreamingContext (the SDK is not served):
// init keeps the application context for the streaming classes; there is no streaming service to
// check the publishing key with.
package com.selvalio.ulive;

import android.content.Context;

public class UStreamingContext {

    public static Context APP_CONTEXT;

    public static void init(Context context, String appKey) {
        APP_CONTEXT = context.getApplicationContext();
    }
}
