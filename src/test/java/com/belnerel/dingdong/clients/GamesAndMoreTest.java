package com.belnerel.dingdong.clients;

import static com.belnerel.dingdong.clients.MainTabsTest.loaded;
import static com.belnerel.dingdong.clients.MainTabsTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnerel.dingdong.clients.activity.guide.MainActivity;
import com.belnerel.dingdong.clients.activity.loginregist.ThirdPartyLoginActivity;
import com.belnerel.dingdong.clients.activity.mathgame.MathGameEvaluationActivity;
import com.belnerel.dingdong.clients.activity.more.MorePersonDataActivity;
import com.belnerel.dingdong.clients.activity.more.MorePersonalZoneActivity;
import com.belnerel.dingdong.clients.activity.more.MoreSettingActivity;
import com.belnerel.dingdong.clients.activity.themegame.ThemeGameRewardActivity;
import com.belnerel.dingdong.clients.activity.webbrowser.OaGameActivity;
import com.belnerel.dingdong.clients.activity.webbrowser.WebActivity;
import com.belnerel.dingdong.module_common.utils.FileUtils;
import com.belnerel.dingdong.testing.App;
import com.belnerel.dingdong.testing.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class GamesAndMoreTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
        shadowOf(App.context() instanceof android.app.Application ? (android.app.Application) App.context() : null)
                .grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE);
    }

    MainActivity parentMain(int tab) {
        App.signIn("1001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.tab_group)).getChildAt(tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void mathGameCopiesItsMapAndOpensTheLocalPage() throws Exception {
        MainActivity main = parentMain(1);
        main.findViewById(R.id.math_game_fragment_start_btn).performClick();
        Backend.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent game = shadowOf(main).getNextStartedActivity();
        assertEquals(OaGameActivity.class.getName(), game.getComponent().getClassName());
        assertTrue(game.getStringExtra("URL").startsWith("http://0.0.0.0:7766/mathMap/game/0_0_0/index.html?userid=1001"));
        assertTrue(new File(FileUtils.getMathMapDirectory(), "game/0_0_0/index.html").isFile());
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.math_game_fragment_evaluate_btn).performClick();
        assertEquals(MathGameEvaluationActivity.class.getName(), started(main));
    }

    @Test
    public void themeGameOpensLiveMapRewardsAndOffersTheDownload() throws Exception {
        MainActivity main = parentMain(2);
        Backend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(App.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "12M"));
        ShadowDialog.getLatestDialog().dismiss();
        main.findViewById(R.id.theme_game_fragment_start_btn).performClick();
        Backend.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertTrue(shadowOf(main).getNextStartedActivity().getStringExtra("URL").startsWith("http://0.0.0.0:7766/liveMap/index.html"));
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.theme_game_fragment_reward_btn).performClick();
        assertEquals(ThemeGameRewardActivity.class.getName(), started(main));
    }

    @Test
    public void moreTabShowsTheUserAndOpensItsScreens() throws Exception {
        MainActivity main = parentMain(4);
        loaded(main, R.id.more_menu_list);
        TextView name = main.findViewById(R.id.more_user_name_tv);
        Backend.await(() -> "小明妈妈".equals(name.getText().toString()));
        assertEquals("13800000001", ((TextView) main.findViewById(R.id.more_user_account_tv)).getText().toString());
        main.findViewById(R.id.more_top_root_view).performClick();
        assertEquals(MorePersonDataActivity.class.getName(), started(main));
        main.findViewById(R.id.more_top_img).performClick();
        Intent zone = shadowOf(main).getNextStartedActivity();
        assertEquals(MorePersonalZoneActivity.class.getName(), zone.getComponent().getClassName());
        assertEquals("1001", zone.getStringExtra("ownerid"));
        Backend.await(() -> App.prefs().getString("scorepage", "").length() > 0);
        main.findViewById(R.id.more_points_btn).performClick();
        Intent points = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), points.getComponent().getClassName());
        assertTrue(points.getStringExtra("URL").startsWith("https://h5.dingdong.example/score.html?userid=1001"));
        App.clickRow(main.findViewById(R.id.more_menu_list), "设置");
        assertEquals(MoreSettingActivity.class.getName(), started(main));
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.include_fragment_title_root_right_btn).performClick();
        assertEquals(MoreSettingActivity.class.getName(), started(main));
    }

    @Test
    public void signedOutMoreHeaderAsksToSignIn() throws Exception {
        App.returningDevice();
        App.prefs().edit().putString("groupid", "2").commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.tab_group)).getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.more_top_root_view).performClick();
        assertEquals(ThirdPartyLoginActivity.class.getName(), started(main));
    }
}
