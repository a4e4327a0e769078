/*
 * Builder that collects three switches for an Activity's window and applies them in one process()
 * call. Each switch drives both window flags and the decor view's system UI visibility bits.
 * Transparent bars clear the translucent flags, draw the bar backgrounds as transparent and let
 * content lay out beneath them. The light switch turns status bar icons dark on API 23 and above.
 * The setters only store values; nothing changes on screen until process() runs.
 */
package com.belnerel.dingdong.clients.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏、导航栏设置：StatusBarUtils.from(activity).setXxx(...).process()
 */
public class StatusBarUtils {

    private final Activity activity;
    //状态栏透明，内容延伸到状态栏下
    private boolean transparentStatusBar;
    //导航栏透明，内容延伸到导航栏下
    private boolean transparentNavigationBar;
    //浅色状态栏（深色图标文字）
    private boolean lightStatusBar;

    private StatusBarUtils(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns a new builder on every call. All switches start false, so process() without any
     * setter clears the layout and light bits.
     */
    public static StatusBarUtils from(Activity activity) {
        return new StatusBarUtils(activity);
    }

    public StatusBarUtils setTransparentStatusbar(boolean transparentStatusBar) {
        this.transparentStatusBar = transparentStatusBar;
        return this;
    }

    public StatusBarUtils setTransparentNavigationbar(boolean transparentNavigationBar) {
        this.transparentNavigationBar = transparentNavigationBar;
        return this;
    }

    public StatusBarUtils setLightStatusBar(boolean lightStatusBar) {
        this.lightStatusBar = lightStatusBar;
        return this;
    }

    /**
     * 应用设置；可反复调用，每次按本次的三个开关设置或清除对应的标志
     */
    public void process() {
        // With no Activity or window there is nothing to style, so the call does nothing.
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        Window window = activity.getWindow();
        View decorView = window.getDecorView();
        // Starts from the current visibility bits, so bits this class does not manage are kept.
        int flags = decorView.getSystemUiVisibility();
        if (transparentStatusBar) {
            // FLAG_TRANSLUCENT_STATUS would override the bar color, so it is cleared.
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for setStatusBarColor to take effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            // LAYOUT_STABLE keeps the insets fixed while bars show or hide; LAYOUT_FULLSCREEN lets
            // content extend under the status bar.
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        } else {
            // Only the layout bit is removed here. LAYOUT_STABLE, the window flags and the bar
            // color from an earlier call stay as they were.
            flags &= ~View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }
        if (transparentNavigationBar) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setNavigationBarColor(Color.TRANSPARENT);
            // LAYOUT_HIDE_NAVIGATION lays content out as if the navigation bar were hidden, so it
            // extends underneath the bar.
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        }
        // 深色状态栏图标从 Android 6.0 起才有
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (lightStatusBar) {
                // Example: with only setLightStatusBar(true) on API 23, flags gains
                // LIGHT_STATUS_BAR and loses LAYOUT_FULLSCREEN and LAYOUT_HIDE_NAVIGATION.
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
        }
        // All bit changes are written back in a single call.
        decorView.setSystemUiVisibility(flags);
    }
}
