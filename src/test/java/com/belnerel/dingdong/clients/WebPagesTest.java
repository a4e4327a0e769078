/*
 * Robolectric tests for the app's web screens: the plain page screen, the two game screens, and
 * the action links UrlUtil turns into intents. page() takes the platform WebView out of its
 * container so tests can reach its shadow. request() builds a bare GET for shouldInterceptRequest,
 * bridge() calls the page's "app" JavaScript interface by method name, and back() sends a Back
 * key. Each test starts the backend and signs in user 1001, which is why loaded URLs carry
 * userid=1001. The local-game test also runs HttpWebCoreService and fetches the page with get().
 */
package com.belnerel.dingdong.clients;

import static com.belnerel.dingdong.clients.MainTabsTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belnerel.dingdong.clients.activity.guide.MainActivity;
import com.belnerel.dingdong.clients.activity.more.MoreSettingActivity;
import com.belnerel.dingdong.clients.activity.webbrowser.OaGameActivity;
import com.belnerel.dingdong.clients.activity.webbrowser.WebActivity;
import com.belnerel.dingdong.clients.activity.webbrowser.WebGameActivity;
import com.belnerel.dingdong.clients.util.UrlUtil;
import com.belnerel.dingdong.module_common.service.HttpWebCoreService;
import com.belnerel.dingdong.testing.App;
import com.belnerel.dingdong.testing.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
        // User 1001 is the id the loaded URLs are expected to carry as userid.
        App.signIn("1001");
    }

    /** The platform web view inside the X5 stand-in. */
    static WebView page(Activity a, int id) {
        // Relies on the view with that id being a ViewGroup whose first child is the WebView; any
        // other first child makes the cast throw.
        return (WebView) ((ViewGroup) a.findViewById(id)).getChildAt(0);
    }

    static WebResourceRequest request(String url) {
        // Only getUrl carries test data; the other answers are fixed, so whatever
        // shouldInterceptRequest decides rests on the URL alone.
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    /** Calls the page's "app" bridge as the page's script would. */
    static void bridge(WebView page, String name, Object... args) throws Exception {
        Object app = shadowOf(page).getJavascriptInterface("app");
        // Every public method with that name is invoked with the same arguments, overloads
        // included; a name that matches nothing does nothing, and an overload whose parameters
        // don't fit makes invoke throw.
        for (Method m : app.getClass().getMethods()) {
            if (m.getName().equals(name)) {
                m.setAccessible(true);
                m.invoke(app, args);
            }
        }
        // Lets work the bridge posted to the main thread run before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void back(Activity a) {
        // Calls onKeyDown directly instead of dispatching the event, so only the activity's own
        // Back handling runs.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void webPageLoadsWithUserParamsHandsOnActionLinksAndGoesBackThroughItsHistory() throws Exception {
        // The action URL comes from the backend's "auxiliary" record; handelUrl with false returns
        // the intent that builds the WebActivity.
        String message = Backend.server.db.getJSONObject("auxiliary").getString("actionurl");
        WebActivity web = Robolectric.buildActivity(WebActivity.class, UrlUtil.handelUrl(App.context(), message, false)).setup().get();
        WebView page = page(web, R.id.web_webview);
        // startsWith allows further parameters after platform=android.
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("https://h5.dingdong.example/message.html?userid=1001&babyid=2001&platform=android"));
        // Feeding a title to the chrome client checks that it becomes the action bar title.
        shadowOf(page).getWebChromeClient().onReceivedTitle(page, "消息中心");
        assertEquals("消息中心", web.getSupportActionBar().getTitle());

        WebViewClient client = shadowOf(page).getWebViewClient();
        // The app scheme and the weixin scheme are both taken over (true), the first opening the
        // settings screen; a plain https link returns false so the WebView loads it itself.
        assertTrue(client.shouldOverrideUrlLoading(page, "tiandilixin://action?type=multiple&subtype=setting"));
        assertEquals(MoreSettingActivity.class.getName(), started(web));
        assertTrue(client.shouldOverrideUrlLoading(page, "weixin://dl/business"));
        assertFalse(client.shouldOverrideUrlLoading(page, "https://h5.dingdong.example/next.html"));
        // Two pushed entries give the shadow a history: the first Back calls goBack once and keeps
        // the screen, then nothing is left to go back to and the second Back finishes it.
        shadowOf(page).pushEntryToHistory(shadowOf(page).getLastLoadedUrl());
        shadowOf(page).pushEntryToHistory("https://h5.dingdong.example/next.html"); // the view followed the link

        back(web);
        assertEquals(1, shadowOf(page).getGoBackInvocations());
        assertFalse(web.isFinishing());
        back(web);
        assertTrue(web.isFinishing());
    }

    @Test
    public void pagesOfOtherHostsOpenWithoutTheSession() throws Exception {
        Intent outside = UrlUtil.handelUrl(App.context(), "tiandilixin://action?type=activity&url=https://outside.example/p.html", false);
        // The exact match shows that a page on another host keeps its URL unchanged, without the
        // userid parameters added for the app's own pages.
        assertEquals("https://outside.example/p.html", outside.getStringExtra("URL"));
    }

    @Test
    public void failedPageShowsTheErrorViewUntilRefreshed() throws Exception {
        WebActivity web = Robolectric.buildActivity(WebActivity.class,
                new Intent().putExtra("URL", "https://h5.dingdong.example/down.html")).setup().get();
        WebView page = page(web, R.id.web_webview);
        // Reporting a load error shows the error layout; the refresh button must hide it and
        // reload the page exactly once.
        shadowOf(page).getWebViewClient().onReceivedError(page, -2, "net::ERR_NAME_NOT_RESOLVED", "https://h5.dingdong.example/down.html");
        assertEquals(View.VISIBLE, web.findViewById(R.id.error_layout).getVisibility());
        web.findViewById(R.id.btn_refresh).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click per frame
        assertEquals(View.GONE, web.findViewById(R.id.error_layout).getVisibility());
        assertEquals(1, shadowOf(page).getReloadInvocations());
    }

    @Test
    public void gamePageStopsTheLocalServerFiltersAdsAndAnswersItsBridge() throws Exception {
        Application app = (Application) App.context();
        Intent intent = UrlUtil.handelUrl(app, "tiandilixin://action?type=game&subtype=webgame&url=https://h5.dingdong.example/game.html", false);
        WebGameActivity game = Robolectric.buildActivity(WebGameActivity.class, intent).setup().get();
        // Starting the web game screen stops HttpWebCoreService, the local server the local-game
        // test below starts.
        assertEquals(HttpWebCoreService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertTrue((game.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        WebView page = page(game, R.id.web_game_view);
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("https://h5.dingdong.example/game.html?userid=1001"));
        WebViewClient client = shadowOf(page).getWebViewClient();
        // A request to the ad host gets a response with null data, so the page receives nothing;
        // the game's own script gets null back and the WebView fetches it normally.
        assertNull(client.shouldInterceptRequest(page, request("https://pos.baidu.com/ad.js")).getData());
        assertNull(client.shouldInterceptRequest(page, request("https://h5.dingdong.example/game.js")));

        // record() records from the microphone; resume(2) plays the recording through the earpiece
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        bridge(page, "record");
        File recording = new File(app.getCacheDir(), "record/game_record.m4a");
        Files.write(recording.toPath(), new byte[]{1, 2, 3}); // what the microphone wrote
        // Registering media info (2000 ms long, no preparation delay) for that path lets the
        // shadow MediaPlayer prepare the file that resume(2) plays.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(recording.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(2000, 0));
        bridge(page, "resume", 2);
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // Playback through the earpiece shows as the audio mode being MODE_IN_COMMUNICATION.
        assertEquals(AudioManager.MODE_IN_COMMUNICATION, audio.getMode());

        shadowOf(page).pushEntryToHistory(shadowOf(page).getLastLoadedUrl());
        shadowOf(page).pushEntryToHistory("https://h5.dingdong.example/game2.html");
        // With two history entries back(0) calls goBack once and keeps the screen, and the
        // following back(1) finishes it.
        bridge(page, "back", 0);
        assertEquals(1, shadowOf(page).getGoBackInvocations());
        assertFalse(game.isFinishing());
        bridge(page, "back", 1);
        assertTrue(game.isFinishing());
    }

    @Test
    public void localGamePageComesFromTheLocalServer() throws Exception {
        Application app = (Application) App.context();
        // Granted before MainActivity is built, so the main screen and the game start without
        // asking.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.tab_group)).getChildAt(1).performClick();
        // Idling lets the second tab's fragment appear, so its start button exists for the next
        // lookup.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.math_game_fragment_start_btn).performClick();
        // The start happens after asynchronous work, so the test waits with
        // peekNextStartedActivity, which leaves the intent queued, then takes it.
        Backend.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent intent = shadowOf(main).getNextStartedActivity();
        OaGameActivity game = Robolectric.buildActivity(OaGameActivity.class, intent).setup().get();
        String url = intent.getStringExtra("URL");
        // The game screen must load exactly the URL it was handed.
        assertEquals(url, shadowOf(page(game, R.id.web_game_view)).getLastLoadedUrl());

        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(HttpWebCoreService.class.getName(), start.getComponent().getClassName());
        // Builds the service from the very intent the game queued and runs onStartCommand so it
        // listens on the URL; destroy in the finally block shuts it down even when the assertion
        // fails.
        ServiceController<HttpWebCoreService> server = Robolectric.buildService(HttpWebCoreService.class, start).create().startCommand(0, 1);
        try {
            assertTrue(get(url).contains("<title>数学地图</title>"));
        } finally {
            server.destroy();
        }
        bridge(page(game, R.id.web_game_view), "back", 0);
        assertTrue(game.isFinishing());
    }

    /** GET from the local server, once it listens. */
    static String get(String url) throws Exception {
        // Retries every 50 ms for up to 5 seconds, since the service may not be listening yet;
        // past the deadline the last IOException is rethrown.
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
                // Asking the server to close each connection keeps a failed attempt from reusing a
                // stale one on the next try.
                c.setRequestProperty("Connection", "close");
                try (InputStream in = c.getInputStream()) {
                    return new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
            } catch (IOException e) {
                if (System.currentTimeMillis() > end) throw e;
                Thread.sleep(50);
            }
        }
    }
}
