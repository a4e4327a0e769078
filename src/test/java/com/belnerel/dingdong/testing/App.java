package com.belnerel.dingdong.testing;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import com.belnerel.dingdong.module_common.service.PlaybackService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.Arrays;
import java.util.HashSet;

/** Test harness: what a device holds before the app starts (ARouter's route cache, preferences). */
public final class App {
    private App() {
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** The app's own preferences (AsShardPreUtils' default file). */
    public static SharedPreferences prefs() {
        return context().getSharedPreferences("whrjwh", Context.MODE_PRIVATE);
    }

    /**
     * ARouter reads its route classes from this cache when it can't scan an APK's dex files; and
     * Robolectric binds a service only to a binder it was given: the real PlaybackService's.
     */
    public static void seedRouterCache() {
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PlaybackService.class),
                Robolectric.buildService(PlaybackService.class).create().get().onBind(null));
        String p = "com.alibaba.android.arouter.routes.ARouter$$";
        context().getSharedPreferences("SP_AROUTER_CACHE", Context.MODE_PRIVATE).edit()
                .putStringSet("ROUTER_MAP", new HashSet<>(Arrays.asList(p + "Root$$app", p + "Providers$$app",
                        p + "Root$$arouterapi", p + "Providers$$arouterapi")))
                .putString("LAST_VERSION_NAME", "1.0").putInt("LAST_VERSION_CODE", 1)
                .commit();
    }

    /** A device that has run the app before: privacy agreed, guide seen, and nobody signed in. */
    public static void returningDevice() {
        seedRouterCache();
        prefs().edit().putBoolean("isfirstguide", true).putBoolean("isFirstLogin", false).commit();
    }

    /** Signed in as a seeded user of the stand-in, as a sign-in would leave the preferences. */
    public static void signIn(String userid) {
        returningDevice();
        JSONObject user = null;
        for (Object o : Backend.server.table("users")) {
            if (userid.equals(((JSONObject) o).getString("userid"))) user = (JSONObject) o;
        }
        SharedPreferences.Editor e = prefs().edit().putBoolean("isLogined", true)
                .putString("userid", userid).putString("token", user.getString("token"))
                .putString("groupid", user.getString("groupid")).putString("userPhone", user.getString("phone"))
                .putString("userName", user.getString("nickname")).putString("userlevel", user.getString("userlevel"));
        JSONArray babies = user.getJSONArray("babylist");
        if (babies != null && !babies.isEmpty()) e.putString("babyid", babies.getJSONObject(0).getString("babyid"));
        e.commit();
    }

    /** The view showing this text, searched from root (for rows without ids). */
    public static android.view.View withText(android.view.View root, String text) {
        if (root instanceof android.widget.TextView && text.equals(((android.widget.TextView) root).getText().toString())) return root;
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                android.view.View v = withText(g.getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** Clicks the list row (a direct child of the list) that shows this text. */
    public static void clickRow(android.view.ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (withText(list.getChildAt(i), text) != null) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /**
     * Whether the middle of the picture an image view shows has this colour, give or take the
     * decoder's rounding (needs native graphics).
     */
    public static boolean shows(ImageView view, int colour) {
        Drawable shown = view.getDrawable();
        if (shown == null) return false;
        Drawable copy = shown.getConstantState().newDrawable();
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        copy.setBounds(0, 0, 40, 40);
        copy.draw(new Canvas(bitmap));
        int middle = bitmap.getPixel(20, 20);
        for (int shift = 0; shift < 32; shift += 8) {
            if (Math.abs((middle >>> shift & 0xFF) - (colour >>> shift & 0xFF)) > 4) return false;
        }
        return true;
    }
}
