/*
 * Robolectric tests for the main screen's background work: the app version check with its download
 * offer, the theme-game download, and saving the first known location. Each test starts the
 * Backend, signs in user 1001 and empties FileProvider's static cache, then edits
 * Backend.server.db so the server's replies decide what the screen shows. MainActivity is reached
 * either through SplashActivity (started) or built directly. offer and offered find the showing
 * dialog that holds the confirm button, download confirms it and checks the install Intent and
 * notification 10000, and downloaded finds the saved APK by its byte length. The location tests
 * read the loc_* preferences.
 */
package com.belnerel.dingdong.clients;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.alibaba.fastjson.JSONObject;
import com.belnerel.dingdong.clients.activity.guide.MainActivity;
import com.belnerel.dingdong.clients.activity.guide.SplashActivity;
import com.belnerel.dingdong.module_common.utils.FileUtils;
import com.belnerel.dingdong.testing.App;
import com.belnerel.dingdong.testing.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MainServicesTest {

    /**
     * The test Application, used to grant permissions and to reach the notification and location
     * system services.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Runs before sign-in and before any screen is built, because every helper below waits
        // through Backend.await or reads Backend.server.
        Backend.start();
        App.signIn("1001");
        app = (Application) App.context();
        // Granted up front so the program's permission checks go ahead during the download and
        // start instead of asking.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
        // FileProvider keeps an authority's folders for the whole process; each test has its own
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // sCache is a private static field, so reflection has to open it; get(null) reads it
        // without an instance.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /** The main screen as the program reaches it: through the start (which sets up the SDKs). */
    static MainActivity started() throws Exception {
        // Setting up the splash runs the program's start. awaitStarted waits for the Intent the
        // splash launches next, and MainActivity is built from that Intent so it gets the same
        // extras as in the running program.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        return Robolectric.buildActivity(MainActivity.class, StartTest.awaitStarted(splash)).setup().get();
    }

    /** The download offer that is showing (the start's popup may show beside it). */
    static Dialog offer() {
        // The shown-dialog list may still hold dismissed dialogs, so a dialog counts only while it
        // is showing and only if its layout has the confirm button. This lets the start's popup
        // show alongside without being picked up; the first match wins.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.update_check_confirm) != null) return d;
        }
        // Null means no offer is showing; the same-version check below relies on this.
        return null;
    }

    static Dialog offered() throws InterruptedException {
        // Backend.await takes a condition rather than a value, so the dialog is looked up a second
        // time once the condition holds.
        Backend.await(() -> offer() != null);
        return offer();
    }

    NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** Confirms the download offer; the finished download starts the installer. */
    void download(Dialog offer, android.app.Activity from, String file) throws Exception {
        // The click starts the download, and the progress bar is already visible when the click
        // returns, before any bytes arrive.
        offer.findViewById(R.id.update_check_confirm).performClick();
        assertEquals(View.VISIBLE, offer.findViewById(R.id.update_check_numberprogressbar).getVisibility());
        // The next activity launched from the screen is the installer, so waiting for it also
        // waits for the download to finish.
        Intent installer = StartTest.awaitStarted(from);
        // Each request the backend served is recorded as a map; for file downloads its "method"
        // entry is the file name, for example "dingdong.apk".
        assertTrue(Backend.server.calls.stream().anyMatch(c -> file.equals(c.get("method"))));
        assertFalse(offer.isShowing());
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        assertEquals("content", installer.getData().getScheme()); // through the FileProvider
        // Checks the read-grant bit with a mask, because the installer needs read access to the
        // content URI and other flags may also be set.
        assertTrue((installer.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // the notification now offers the install
        assertEquals(installer, shadowOf(shadowOf(notifications()).getNotification(10000).contentIntent).getSavedIntent());
    }

    static File downloaded(int size) {
        // Files are told apart only by length (204800 bytes for the app, 102400 for the theme
        // game); the first file of that size is returned, or null when none matches.
        for (File f : new File(FileUtils.getAPKStorageDirectory()).listFiles()) if (f.length() == size) return f;
        return null;
    }

    @Test
    public void newerVersionIsOfferedDownloadedAndInstalled() throws Exception {
        // The record the server answers the version check with. The installed version is 1, as the
        // forced test's text shows, so a versioncode of 2 is newer and produces an offer.
        JSONObject version = Backend.server.db.getJSONObject("appversion");
        version.put("versioncode", 2);
        MainActivity main = started();
        Dialog offer = offered();
        // With a non-empty updatelog, the dialog text is its lines joined by CRLF.
        assertEquals("新增主题游戏\r\n修复已知问题", ((TextView) offer.findViewById(R.id.update_check_tv)).getText().toString());
        // The update is not forced, so the close control stays visible.
        assertEquals(View.VISIBLE, offer.findViewById(R.id.update_check_close_root).getVisibility());
        download(offer, main, "dingdong.apk");
        assertNotNull(downloaded(204800));
    }

    @Test
    public void forcedUpdateCannotBeClosedAndTheSameVersionSaysNothing() throws Exception {
        JSONObject version = Backend.server.db.getJSONObject("appversion");
        // Version 3 with force "1" and no update log: the dialog can be neither closed nor
        // cancelled, and its text falls back to the current and new version names.
        version.put("versioncode", 3);
        version.put("versionname", "3.0");
        version.put("force", "1");
        version.getJSONArray("updatelog").clear();
        started();
        Dialog offer = offered();
        assertEquals(View.GONE, offer.findViewById(R.id.update_check_close_root).getVisibility());
        assertFalse(shadowOf(offer).isCancelable());
        assertEquals("当前版本为1.0 , 请更新到3.0", ((TextView) offer.findViewById(R.id.update_check_tv)).getText().toString());
        // Dismissed so that offer() cannot find it again during the second start below.
        offer.dismiss();

        // A versioncode equal to the installed 1 must produce no dialog.
        version.put("versioncode", 1);
        // Cleared so that the wait below matches only the second start's version check, not the
        // first one's.
        Backend.server.calls.clear();
        started();
        // Seeing the request is not enough, because the reply is handled later; the pause and the
        // looper idle give that handling time to run, so the null check below is not passed merely
        // by being too early.
        Backend.await(() -> Backend.server.calls.stream().anyMatch(c -> "VersionCheck.ashx".equals(c.get("method"))));
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(offer());
    }

    @Test
    public void themeGameIsDownloadedAndInstalled() throws Exception {
        // Built without the splash: the theme-game offer comes from the third tab, not from the
        // start.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.tab_group)).getChildAt(2).performClick();
        // Runs the work the tab click posted to the main thread before the test waits for the
        // dialog.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog offer = offered();
        assertEquals("12M", ((TextView) offer.findViewById(R.id.update_check_tv)).getText().toString());
        // Same download path as the app update, but for the theme game's file, which has its own
        // size.
        download(offer, main, "themegame.apk");
        assertNotNull(downloaded(102400));
    }

    @Test
    public void failedDownloadOffersItAgain() throws Exception {
        // Points the theme game's download at an address that yields no file, so the download
        // fails.
        Backend.server.db.getJSONObject("themegameapk").put("apkurl", "https://download.dingdong.example/gone.apk");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.tab_group)).getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog offer = offered();
        offer.findViewById(R.id.update_check_confirm).performClick();
        // After the failure the confirm button is shown again; the test waits for that instead of
        // a fixed delay.
        Backend.await(() -> offer.findViewById(R.id.update_check_confirm).getVisibility() == View.VISIBLE);
        assertTrue(offer.isShowing());
        // A failed download posts no install notification and launches no installer.
        assertNull(shadowOf(notifications()).getNotification(10000));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** The platform's geocoder, answering the address of any place with one in Shanghai. */
    @Implements(Geocoder.class)
    public static class ShanghaiGeocoder {
        /**
         * Reports a geocoder as present, so code that checks Geocoder.isPresent goes on to ask for
         * an address.
         */
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address a = new Address(Locale.CHINA);
            a.setAdminArea("上海市");
            a.setLocality("上海市");
            a.setSubLocality("黄浦区");
            a.setAddressLine(0, "上海市黄浦区人民大道200号");
            return Collections.singletonList(a);
        }
    }

    /**
     * A GPS Location at the given coordinates, timestamped with the current time.
     */
    static Location fix(double latitude, double longitude) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(latitude);
        l.setLongitude(longitude);
        l.setTime(System.currentTimeMillis());
        return l;
    }

    @Test
    @Config(shadows = ShanghaiGeocoder.class)
    public void firstLocationFixIsSavedWithItsAddress() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // The shadow LocationManager hands this location to the listeners the screen registered
        // during setup.
        shadowOf(lm).simulateLocation(fix(31.2304, 121.4737));
        // loc_latitude is the key that is waited on; once it exists, the others are expected to be
        // set too.
        Backend.await(() -> App.prefs().contains("loc_latitude"));
        // The coordinates are stored as strings, so 31.2304 is read back as "31.2304".
        assertEquals("上海市 上海市 黄浦区 上海市黄浦区人民大道200号 31.2304 121.4737", String.join(" ",
                App.prefs().getString("loc_province", null), App.prefs().getString("loc_city", null),
                App.prefs().getString("loc_district", null), App.prefs().getString("loc_address", null),
                App.prefs().getString("loc_latitude", null), App.prefs().getString("loc_longitude", null)));

        shadowOf(lm).simulateLocation(fix(39.9, 116.4)); // after the first fix nothing more is asked
        // The pause and the idle give any handling of the second location time to run before the
        // test checks that the first latitude is still stored.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("31.2304", App.prefs().getString("loc_latitude", null));
    }

    @Test
    public void noWayToLocateClearsTheSavedPlace() throws Exception {
        // A previously saved place, which the screen must wipe when it cannot locate.
        App.prefs().edit().putString("loc_city", "北京市").putString("loc_latitude", "39.9").commit();
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // With both the GPS and network providers off, there is no way to get a location.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        Robolectric.buildActivity(MainActivity.class).setup();
        // The saved values are overwritten with empty strings rather than removed; the null
        // default of getString could never equal "", so the wait succeeds only once the value is
        // really blanked.
        Backend.await(() -> "".equals(App.prefs().getString("loc_city", null)));
        assertEquals("", App.prefs().getString("loc_latitude", null));
    }
}
