/*
 * Checks how pushed messages and WeChat requests reach the app. The push service is fed events as
 * Getui delivers them, and the ActivityManager shadow is set so the app looks in front, in the
 * background or not running. Each test then checks the dialog, the notification or the activities
 * that were started. setUp signs in a user on a fresh backend and closes any open screen, message
 * blocks until the push has produced either a notification or a showing dialog, and tap sends a
 * notification's content intent and clears it.
 */
package com.belnerel.dingdong.clients;

import static com.belnerel.dingdong.clients.MainTabsTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.belnerel.dingdong.clients.activity.guide.MainActivity;
import com.belnerel.dingdong.clients.activity.guide.SplashActivity;
import com.belnerel.dingdong.clients.activity.more.MoreSettingActivity;
import com.belnerel.dingdong.clients.activity.webbrowser.OaGameActivity;
import com.belnerel.dingdong.clients.receiver.NotificationReceiver;
import com.belnerel.dingdong.clients.service.AppPushIntentService;
import com.belnerel.dingdong.clients.wxapi.WXEntryActivity;
import com.belnerel.dingdong.module_common.application.AppManager;
import com.belnerel.dingdong.testing.App;
import com.belnerel.dingdong.testing.Backend;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTTransmitMessage;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.LaunchFromWX;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * Action URL that the tests expect to open MoreSettingActivity, whether through the dialog, a
     * tapped notification or a cold start.
     */
    static final String SETTING = "tiandilixin://action?type=multiple&subtype=setting";
    /**
     * Application context, cast so that its shadow can report started activities and services can
     * be built against it.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        App.signIn("1001");
        app = (Application) App.context();
        AppManager.getAppManager().finishAllActivity(); // no screen of an earlier test is open
    }

    /** Getui hands the service one event (handled on the service's own thread). */
    void push(int action, Object data) {
        Intent event = new Intent(app, AppPushIntentService.class).putExtra(GTIntentService.EXTRA_ACTION, action);
        // Callers pass only a String, such as a client id, or a Serializable, such as the
        // GTTransmitMessage built by message; EXTRA_DATA is put with the matching type.
        if (data instanceof String) event.putExtra(GTIntentService.EXTRA_DATA, (String) data);
        else event.putExtra(GTIntentService.EXTRA_DATA, (java.io.Serializable) data);
        // Calling create and then startCommand hands the event intent to the service as a system
        // start would, with flags 0 and start id 1.
        Robolectric.buildService(AppPushIntentService.class, event).create().startCommand(0, 1);
    }

    void message(String actionurl) throws Exception {
        // The JSON is joined by hand, so an actionurl given here must hold no quote or backslash;
        // the title field is what both the dialog and the notification show.
        String json = "{\"actionid\":\"9\",\"actionurl\":\"" + actionurl + "\",\"title\":\"新作业\",\"content\":\"老师布置了作业\"}";
        push(GTIntentService.ACTION_MESSAGE_DATA, new GTTransmitMessage("stand-in-push-appid", app.getPackageName(),
                "cid-42", "task-1", "msg-1", json.getBytes("UTF-8")));
        // Returns as soon as either outcome exists, so the caller can then assert which one the
        // app chose.
        Backend.await(() -> notification() != null || (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
    }

    void appInFront(boolean front, String topActivity) {
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 1, null);
        // The process importance and the top task together set the case: foreground with main on
        // top gets a dialog, foreground with a game on top gets a notification, and cached gets a
        // notification whose tap depends on the top task.
        process.importance = front ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                : ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(am).setProcesses(Collections.singletonList(process));
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, topActivity);
        shadowOf(am).setTasks(Collections.singletonList(task));
    }

    Notification notification() {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Returns only the first posted notification, or null when none was posted.
        return shadowOf(nm).getAllNotifications().isEmpty() ? null : shadowOf(nm).getAllNotifications().get(0);
    }

    /** The user taps the notification: its broadcast reaches NotificationReceiver, and it goes away. */
    void tap(Notification n) throws Exception {
        // cancelAll follows the send so that a later message call waits for a new notification
        // instead of finding this one, and idling the looper delivers the broadcast.
        n.contentIntent.send();
        ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void clientIdIsStoredAndBoundToTheApp() throws Exception {
        push(GTIntentService.ACTION_CLIENT_ID, "cid-42");
        // The binding is written from the service's own thread, so the test waits for the server
        // record before it checks the stored client id and the appid.
        Backend.await(() -> Backend.server.find("push_bindings", "clientid", "cid-42") != null);
        assertEquals("cid-42", App.prefs().getString("clientid", null));
        assertEquals("stand-in-push-appid", Backend.server.find("push_bindings", "clientid", "cid-42").getString("appid"));
    }

    @Test
    public void messageInFrontAsksToFollowItsActionUrl() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        appInFront(true, MainActivity.class.getName());
        message(SETTING);
        // With the app in front on main, nothing is posted and the dialog asks first; only its
        // positive button opens the action.
        assertNull(notification());
        TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.views_confirm_title_tv);
        assertEquals("新作业", title.getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.views_confirm_positive_btn).performClick();
        assertEquals(MoreSettingActivity.class.getName(), started(main));
    }

    @Test
    public void messageWhileAGameIsInFrontIsANotificationWhoseTapOpensOnlyTheAction() throws Exception {
        // Main is built but a game is on top, so the message must not interrupt it with a dialog.
        Robolectric.buildActivity(MainActivity.class).setup();
        appInFront(true, OaGameActivity.class.getName());
        message(SETTING);
        Notification n = notification();
        assertEquals("新作业", n.extras.getString(Notification.EXTRA_TITLE));
        tap(n);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MoreSettingActivity.class.getName(), next.getComponent().getClassName());
        // Only the settings screen starts; main is not opened below it.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void tapWhileTheAppRunsOpensMainThenTheAction() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        appInFront(false, MainActivity.class.getName());
        message(SETTING);
        tap(notification());
        // started together, main below the action (the most recent comes first)
        assertEquals(MoreSettingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        message("tiandilixin://action?type=unknown"); // nothing to open: only the main screen
        tap(notification());
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void tapWhenTheAppIsNotRunningStartsItWithTheAction() throws Exception {
        // A cached process and a top task from another package make the app look not running.
        appInFront(false, "com.other.Launcher");
        message(SETTING);
        tap(notification());
        Intent launch = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        // The action URL travels in the launchBundle extra of the splash intent, and the test
        // expects it to survive splash and main until the settings screen opens.
        assertEquals(SETTING, launch.getBundleExtra("launchBundle").getString("actionurl"));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        Intent main = StartTest.awaitStarted(splash);
        MainActivity screen = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        assertEquals(MoreSettingActivity.class.getName(), started(screen));
    }

    /** What WeChat sends the app through the WeChat SDK's channel. */
    static Intent fromWeChat(BaseReq req) {
        // The request is written into a bundle and sent through the SDK's MMessageActV2, so it
        // arrives as an intent on the WeChat channel, and the activity it starts is taken from the
        // application shadow.
        Bundle bundle = new Bundle();
        req.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = App.context().getPackageName();
        args.bundle = bundle;
        args.content = "weixin://sendreq?appid=dingdong";
        MMessageActV2.send(App.context(), args);
        return shadowOf((Application) App.context()).getNextStartedActivity();
    }

    @Test
    public void weChatLaunchOpensTheAppAndShowShowsItsExtInfo() throws Exception {
        Intent launch = fromWeChat(new LaunchFromWX.Req());
        assertEquals(WXEntryActivity.class.getName(), launch.getComponent().getClassName());
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, launch).setup().get();
        assertEquals(SplashActivity.class.getName(), shadowOf(entry).getNextStartedActivity().getComponent().getClassName());
        // A launch request is forwarded to the splash screen, and the entry activity finishes.
        assertTrue(entry.isFinishing());

        ShowMessageFromWX.Req show = new ShowMessageFromWX.Req();
        // A ShowMessageFromWX request carries its ext info in a WXAppExtendObject, and the entry
        // screen is expected to show that text as a toast.
        show.message = new WXMediaMessage(new WXAppExtendObject("homework=12", (String) null));
        Robolectric.buildActivity(WXEntryActivity.class, fromWeChat(show)).setup();
        assertEquals("homework=12", ShadowToast.getTextOfLatestToast());
    }
}
