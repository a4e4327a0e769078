/*
 * Opens the target of a tapped notification, read from the intent's "actionurl" extra, and picks a
 * path by whether AppManager currently tracks any activity. With none tracked, it starts the app's
 * launcher activity and passes the URL on inside a "launchBundle" bundle, so the normal startup
 * flow can handle it. Otherwise UrlUtil.handelUrl turns the URL into an intent, which is started
 * on its own, on top of MainActivity, or replaced by MainActivity alone when no intent results.
 */
package com.belnerel.dingdong.clients.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belnerel.dingdong.clients.activity.guide.MainActivity;
import com.belnerel.dingdong.clients.activity.webbrowser.OaGameActivity;
import com.belnerel.dingdong.clients.util.UrlUtil;
import com.belnerel.dingdong.module_common.application.AppManager;
import com.belnerel.dingdong.module_common.application.BaseApplication;
import com.belnerel.dingdong.module_common.utils.AppUtil;
import com.belnerel.dingdong.module_common.utils.LogUtil;

/**
 * Notification点击广播接收器
 */
public class NotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.d("isAppLive:"+AppManager.getAppManager().getActivitySize());
        // A count below 1 (for example 0) is treated as the app not running, so the URL cannot be
        // opened in place and is handed to the launcher instead.
        if (AppManager.getAppManager().getActivitySize()<1) {
            LogUtil.i("NotificationReceiver", "the app process is dead");
            if (intent != null) {
                String actionUrl = intent.getStringExtra("actionurl");
                Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(BaseApplication.getInstance().getPackageName());
                // NEW_TASK is required because a broadcast receiver's context is not an activity.
                launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                Bundle bundle = new Bundle();
                bundle.putString("actionurl", actionUrl);
                launchIntent.putExtra("launchBundle", bundle);
                context.startActivity(launchIntent);
            }
        } else {//APP进程还存在
            LogUtil.i("NotificationReceiver", "the app process is alive");
            if (intent != null) {
                Intent actionIntent = UrlUtil.handelUrl(context, intent.getStringExtra("actionurl"), false);
                Intent mainIntent = new Intent(context, MainActivity.class);
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (actionIntent == null) {
                    LogUtil.i("NotificationReceiver", "actionIntent == NULL");
                    context.startActivity(mainIntent);
                } else if (AppUtil.isForeground(context, OaGameActivity.class.getName())) {
                    LogUtil.i("NotificationReceiver", "OaGameActivity start actionIntent");
                    actionIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(actionIntent);
                } else {
                    LogUtil.i("NotificationReceiver", "startActivities");
                    // startActivities builds a back stack with MainActivity under the target, so
                    // pressing Back from the target lands on the main screen.
                    context.startActivities(new Intent[]{mainIntent, actionIntent});
                }
            }
        }
    }
}
