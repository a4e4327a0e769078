/*
 * Robolectric tests for the main screen's tab bar and entry points: role selection, the tab sets
 * for each role, and the screens that menus, title buttons, the start popup and a launch bundle
 * open. Preferences and sign-in are set before MainActivity is built, because the screen reads
 * them during setup. started waits for the next launched activity and consumes it, so repeated
 * calls see the launches in order. tabs joins the tab labels with spaces, and loaded waits until a
 * list has data and row views to click.
 */
package com.belnerel.dingdong.clients;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnerel.dingdong.clients.activity.guide.MainActivity;
import com.belnerel.dingdong.clients.activity.guide.MoreFunctionActivity;
import com.belnerel.dingdong.clients.activity.guide.QRCodeScannerActivity;
import com.belnerel.dingdong.clients.activity.guide.RoleSelectActivity;
import com.belnerel.dingdong.clients.activity.loginregist.ThirdPartyLoginActivity;
import com.belnerel.dingdong.clients.activity.webbrowser.WebActivity;
import com.belnerel.dingdong.clients.view.dialog.DrawBookStepDailog;
import com.belnerel.dingdong.module_common.service.HttpWebCoreService;
import com.belnerel.dingdong.module_common.utils.RxBus;
import com.belnerel.dingdong.testing.App;
import com.belnerel.dingdong.testing.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    static String started(Activity from) throws InterruptedException {
        // peek waits without consuming; get then removes the Intent, so the next call sees the
        // following launch.
        Backend.await(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Reads the label of each tab in order, for example "宝宝乐园 数学游戏 生活 绘本 我的"; trim drops the
     * trailing space.
     */
    static String tabs(Activity main) {
        ViewGroup group = main.findViewById(R.id.tab_group);
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < group.getChildCount(); i++) {
            s.append(((TextView) group.getChildAt(i).findViewById(R.id.actionbar_TV)).getText()).append(' ');
        }
        return s.toString().trim();
    }

    static RecyclerView loaded(Activity a, int id) throws InterruptedException {
        RecyclerView rv = a.findViewById(id);
        // All three conditions are needed: the adapter must be set, it must have items, and row
        // views must exist for getChildAt(0) to click.
        Backend.await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0 && rv.getChildCount() > 0);
        return rv;
    }

    @Test
    public void roleSelectOpensMainWithThatRoleAndTellsTheServerWhenSignedIn() throws Exception {
        App.seedRouterCache();
        // A fresh role-select screen with type 1; this run is signed out.
        RoleSelectActivity select = Robolectric.buildActivity(RoleSelectActivity.class,
                new Intent().putExtra("type", 1)).setup().get();
        // Picking the parent role and confirming opens MainActivity and stores groupid "1"
        // locally.
        select.findViewById(R.id.role_select_par_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.views_confirm_positive_btn).performClick();
        assertEquals(MainActivity.class.getName(), started(select));
        assertEquals("1", App.prefs().getString("groupid", null));

        // Signed in, picking the teacher role sends the change to the server, which then holds
        // groupid "2" for user 1001.
        App.signIn("1001");
        select = Robolectric.buildActivity(RoleSelectActivity.class, new Intent().putExtra("type", 1)).setup().get();
        select.findViewById(R.id.role_select_tea_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.views_confirm_positive_btn).performClick();
        Backend.await(() -> "2".equals(Backend.server.find("users", "userid", "1001").getString("groupid")));
    }

    @Test
    public void parentTabsAndMainPageFollowTheirActionUrls() throws Exception {
        App.signIn("1001");
        // An actionurl kept in preferences; the title bar's right button opens the web page it
        // names.
        App.prefs().edit().putString("actionurl", "tiandilixin://action?type=activity&url=https://h5.dingdong.example/message.html").commit();
        // These preferences make the screen show the step-guide dialog on setup.
        App.prefs().edit().putBoolean("mainpage_dailog_show", true).putString("url", "https://h5.dingdong.example/steps.html").commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A parent's five tabs, in order.
        assertEquals("宝宝乐园 数学游戏 生活 绘本 我的", tabs(main));
        // its services: the local web server, the upgrade check through the stand-in, the step guide
        assertEquals(HttpWebCoreService.class.getName(), shadowOf(main).getNextStartedService().getComponent().getClassName());
        // The version check runs on its own; waiting for its request shows that it started.
        Backend.await(() -> TeacherPagesTest.lastCall("VersionCheck.ashx") != null);
        // The step guide is the latest dialog; dismissing it clears the screen before the taps
        // below.
        assertTrue(ShadowDialog.getLatestDialog() instanceof DrawBookStepDailog);
        ShadowDialog.getLatestDialog().dismiss();

        RecyclerView menus = loaded(main, R.id.main_page_top_menu_rv);
        // The first top-menu entry opens the full function grid.
        menus.getChildAt(0).performClick();
        assertEquals(MoreFunctionActivity.class.getName(), started(main));
        RecyclerView modules = loaded(main, R.id.main_page_module_rv);
        // The first module's "more" button opens a web page.
        modules.getChildAt(0).findViewById(R.id.parent_main_page_module_item_more_btn).performClick();
        assertEquals(WebActivity.class.getName(), started(main));
        main.findViewById(R.id.main_page_title_btn_right).performClick();
        Intent message = shadowOf(main).getNextStartedActivity();
        // The page URL may carry added parameters, so only its prefix is compared.
        assertTrue(message.getStringExtra("URL").startsWith("https://h5.dingdong.example/message.html"));
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click per frame
        main.findViewById(R.id.main_page_title_btn_left).performClick();
        assertEquals(QRCodeScannerActivity.class.getName(), started(main));

        // A role change posted on the bus switches the tabs to the teacher's four; the idle lets
        // the subscriber run.
        RxBus.get().post("role", 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("在线课堂 作业拓展 园所服务 我的", tabs(main));
    }

    @Test
    public void signedOutScanAsksToSignIn() throws Exception {
        App.returningDevice();
        // Parent role without a session: the scan button sends the user to sign in instead of the
        // scanner.
        App.prefs().edit().putString("groupid", "1").commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_page_title_btn_left).performClick();
        assertEquals(ThirdPartyLoginActivity.class.getName(), started(main));
    }

    @Test
    public void startPopupAndLaunchBundleFollowTheirActionUrls() throws Exception {
        App.signIn("1002");
        // A start popup image with an action URL that leads to the settings screen.
        App.prefs().edit().putString("start_popup", "https://img.dingdong.example/popup.png")
                .putString("start_popup_url", "tiandilixin://action?type=multiple&subtype=setting").commit();
        Bundle launch = new Bundle();
        // The actionurl of a launch bundle is followed as soon as the screen is set up, before the
        // popup shows.
        launch.putString("actionurl", "tiandilixin://action?type=game&subtype=mathevaluation");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("launchBundle", launch)).setup().get();
        assertTrue(started(main).endsWith("MathGameEvaluationActivity"));
        // The popup is posted to the main thread, so the looper is idled before looking for it.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertNotNull(popup);
        ((ViewGroup) popup.getWindow().getDecorView()).findFocus();
        View image = popup.findViewById(R.id.views_one_image_iv);
        // Tapping the image follows start_popup_url, and start_popup is then blanked so the popup
        // is not shown at the next start.
        image.performClick();
        assertTrue(started(main).endsWith("MoreSettingActivity"));
        assertEquals("", App.prefs().getString("start_popup", null));
    }
}
