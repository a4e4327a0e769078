// Stands in for Getui's com.igexin.sdk.PushManager (Getui push is not served). There is no push
// server behind it: initialising and registering the app's services return at once, no client id
// is assigned, and no message arrives from outside (a test can start the app's GTIntentService
// with an event itself).
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Class<? extends Service> userPushService) {
        // No push server to connect to.
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> userIntentService) {
        // Events reach the intent service only when something starts it with one.
    }

    /**
     * A receipt goes to the push server; without one nothing can be sent.
     */
    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        return false;
    }
}
