/*
 * Walks a first launch from end to end under Robolectric, with native graphics on a fixed 360x640
 * dp screen. It goes through the splash screen and its privacy dialog, the guide pager, role
 * selection with its confirm dialog, and then every tab of the main screen. Each screen is built
 * from the intent the previous screen started, which next returns, and save draws the current
 * decor view into a numbered PNG. The shot counter is the only state, and it numbers the files in
 * the order the screens were reached.
 */
package com.belnerel.dingdong.clients;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.belnerel.dingdong.clients.activity.guide.GuideActivity;
import com.belnerel.dingdong.clients.activity.guide.MainActivity;
import com.belnerel.dingdong.clients.activity.guide.RoleSelectActivity;
import com.belnerel.dingdong.clients.activity.guide.SplashActivity;
import com.belnerel.dingdong.testing.App;
import com.belnerel.dingdong.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the program from its launcher against the backend stand-in, as a first run does, and
 * saves a picture of each screen it reaches under target/screens (README: how to start it).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ProgramRun {
    /**
     * Incremented before each name is formatted, so the first picture is numbered 01 and the file
     * names sort in capture order.
     */
    private int shot;

    private void save(View root, String name) throws Exception {
        // Pending main-looper work runs first so that layout and posted updates are drawn; the
        // bitmap takes the root's current size, and createBitmap throws if that size is zero.
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        File dir = new File("target/screens");
        dir.mkdirs();
        // %02d pads the counter to two digits, so shot 3 named guide is written as 03-guide.png.
        try (FileOutputStream out = new FileOutputStream(new File(dir, String.format("%02d-%s.png", ++shot, name)))) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static Intent next(Activity from) throws Exception {
        // Waits until the activity has started another one, then removes that intent from the
        // shadow so a later call sees only newer starts.
        Backend.await(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    @Test
    public void run() throws Exception {
        Backend.start();
        App.seedRouterCache();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        save(splash.getWindow().getDecorView(), "splash");
        // The privacy dialog is drawn from its own window, and next(splash) then waits for the
        // start that follows its confirm button.
        save(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "privacy");
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next(splash)).setup().get();
        save(guide.getWindow().getDecorView(), "guide");
        ViewPager pager = guide.findViewById(R.id.guide_viewpager);
        // Page 3 is brought into view before the button is looked up inside the pager and clicked.
        pager.setCurrentItem(3);
        save(guide.getWindow().getDecorView(), "guide-last");
        pager.findViewById(R.id.guide_viewpager_button).performClick();

        RoleSelectActivity role = Robolectric.buildActivity(RoleSelectActivity.class, next(guide)).setup().get();
        save(role.getWindow().getDecorView(), "role-select");
        role.findViewById(R.id.role_select_par_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.views_confirm_positive_btn).performClick();

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next(role)).setup().get();
        ViewGroup tabs = main.findViewById(R.id.tab_group);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).performClick();
            // Each tab gets 1.5 seconds of real time, with the main looper idled every 50 ms, so
            // loads that finish on other threads can post their results before the picture is
            // taken.
            long end = System.currentTimeMillis() + 1500;
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            save(main.getWindow().getDecorView(), "main-tab" + i);
        }
    }
}
