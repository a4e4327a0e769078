// Stands in for MobSDK's com.mob.MobSDK (MobSDK is not served). There is no Mob server to tell
// the privacy grant to, so it is answered at once; the context is the application the platform
// is running.
package com.mob;

import android.content.Context;

public class MobSDK {

    public static void submitPolicyGrantResult(boolean granted, OperationCallback<Void> callback) {
        if (callback != null) {
            callback.onComplete(null);
        }
    }

    /**
     * The SDK registers its context through its own content provider; here it is the current
     * application, as android.app.ActivityThread reports it.
     */
    public static Context getContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
