/*
 * Robolectric tests that drive the main screen's tabs and the screens they open against the
 * Backend test server, then check which activity each button starts and what the math evaluation,
 * theme rewards and personal header show. Every test first runs setUp, and most then call
 * parentMain, which signs in user 1001, builds MainActivity and switches to one tab. Tests that
 * need per-baby data rewrite the "babyid" preference and rebuild the same intent, so one screen
 * can be checked for several babies. Waiting and intent lookup come from Backend.await and from
 * helpers shared with CommunityTest, MainTabsTest and HomeworkTest.
 */
package com.belnerel.dingdong.clients;

import static com.belnerel.dingdong.clients.CommunityTest.build;
import static com.belnerel.dingdong.clients.MainTabsTest.loaded;
import static com.belnerel.dingdong.clients.MainTabsTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnerel.dingdong.clients.activity.guide.MainActivity;
import com.belnerel.dingdong.clients.activity.loginregist.ThirdPartyLoginActivity;
import com.belnerel.dingdong.clients.activity.mathgame.MathGameEvaluationActivity;
import com.belnerel.dingdong.clients.activity.more.MorePersonDataActivity;
import com.belnerel.dingdong.clients.activity.more.MorePersonalZoneActivity;
import com.belnerel.dingdong.clients.activity.more.MoreSettingActivity;
import com.belnerel.dingdong.clients.activity.themegame.ThemeGameRewardActivity;
import com.belnerel.dingdong.clients.activity.webbrowser.OaGameActivity;
import com.belnerel.dingdong.clients.activity.webbrowser.WebActivity;
import com.belnerel.dingdong.clients.util.UrlUtil;
import com.belnerel.dingdong.clients.view.AbilityScoreRadarView;
import com.belnerel.dingdong.module_common.utils.FileUtils;
import com.belnerel.dingdong.testing.App;
import com.belnerel.dingdong.testing.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class GamesAndMoreTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test; the Backend.await, Backend.server and App calls below all rely
        // on it.
        Backend.start();
        // Grants storage and phone-state permissions on the application shadow before any screen
        // is built; if App.context() is not an Application, the ternary hands null to shadowOf.
        shadowOf(App.context() instanceof android.app.Application ? (android.app.Application) App.context() : null)
                .grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * Signs in as 1001, builds MainActivity through setup() so it is resumed, and clicks the child
     * at index tab of tab_group (1 math game, 2 theme game, 4 more). The looper is idled after the
     * click so the posted tab switch has run before a test looks up that tab's views.
     */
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
        // The game activity starts only after asynchronous work, so this polls for a started
        // intent instead of reading it at once.
        Backend.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent game = shadowOf(main).getNextStartedActivity();
        assertEquals(OaGameActivity.class.getName(), game.getComponent().getClassName());
        // Only the prefix is checked; it must carry userid=1001, and the next line checks that the
        // map page was also copied to disk under the math map directory.
        assertTrue(game.getStringExtra("URL").startsWith("http://0.0.0.0:7766/mathMap/game/0_0_0/index.html?userid=1001"));
        assertTrue(new File(FileUtils.getMathMapDirectory(), "game/0_0_0/index.html").isFile());
        // Lets pending main-thread work finish before the evaluation button is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.math_game_fragment_evaluate_btn).performClick();
        assertEquals(MathGameEvaluationActivity.class.getName(), started(main));
    }

    @Test
    public void evaluationShowsTheBabysScoresAndItsRangeAmongChildrenOfItsAge() throws Exception {
        MainActivity main = parentMain(1);
        main.findViewById(R.id.math_game_fragment_evaluate_btn).performClick();
        // HomeworkTest.started waits for the next started intent and consumes it; build then
        // creates the evaluation screen from that intent.
        Intent open = HomeworkTest.started(main);
        MathGameEvaluationActivity report = build(open);
        TextView score = report.findViewById(R.id.math_game_evaluation_score_tv);
        // The score label is filled from the server reply, so this waits for the exact text of
        // score 83.
        Backend.await(() -> "综合得分：83".equals(score.getText().toString()));
        assertEquals("掌握得不错，还可以更好。", ((TextView) report.findViewById(R.id.math_game_evaluation_ability_comment_tv)).getText().toString());
        RecyclerView ranks = report.findViewById(R.id.math_game_evaluation_rv);
        assertEquals(6, ranks.getAdapter().getItemCount()); // the header and five ranges
        // HomeworkTest.row scrolls to adapter position 2, idles and returns the laid-out row. With
        // the header at 0, this is the 80-89 range that holds score 83, which is why it shows two
        // children and the selected background.
        View current = HomeworkTest.row(ranks, 2);
        assertEquals("80-89 2", ((TextView) current.findViewById(R.id.math_game_evaluation_scorelist_item_score)).getText() + " "
                + ((TextView) current.findViewById(R.id.math_game_evaluation_scorelist_item_people)).getText());
        assertEquals(R.drawable.icon_mathgame_evaluation_scorelist_selected, shadowOf(current.getBackground()).getCreatedFromResId());
        // the icon 60° clockwise from the top is 数量's: tapping it shows that ability's name and score
        AbilityScoreRadarView radar = report.findViewById(R.id.math_game_evaluation_radar);
        // Draws the radar once into a bitmap of its own size, so draw-time work has run before the
        // taps.
        radar.draw(new Canvas(Bitmap.createBitmap(radar.getWidth(), radar.getHeight(), Bitmap.Config.ARGB_8888)));
        float density = radar.getResources().getDisplayMetrics().density;
        // Integer math until the dp term: for a 360x400 view, 360/2*215/360 = 38700/360 = 107
        // (107.5 truncated), plus 38dp, so 145 at density 1.
        float reach = Math.min(radar.getWidth(), radar.getHeight()) / 2 * 215 / 360 + 38 * density;
        // 0.866 and 0.5 are sin 60° and cos 60°. Relative to a centre 20dp below the middle, the
        // point lies reach to the right and reach/2 upward, since screen y grows downward, which
        // is 60° clockwise from the top.
        float x = radar.getWidth() / 2f + reach * 0.866f, y = radar.getHeight() / 2f + 20 * density - reach * 0.5f;
        // A down and an up at the same spot with time 0 and meta state 0 make one tap.
        radar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        radar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        assertEquals("数量：80分", ((TextView) report.findViewById(R.id.math_game_evaluation_ability_name_tv)).getText().toString());

        // a baby not evaluated yet
        App.prefs().edit().putString("babyid", "2002").commit();
        build(open);
        Backend.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("宝宝还没有评测记录"));
    }

    @Test
    public void themeGameOpensLiveMapRewardsAndOffersTheDownload() throws Exception {
        MainActivity main = parentMain(2);
        // Opening the theme tab shows a download dialog whose view holds the text "12M"; it is
        // dismissed so the start button can be tapped.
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

    /** The new-reward badges of the reward grid, once it shows n rewards. */
    static String badges(ThemeGameRewardActivity rewards, int n) throws InterruptedException {
        RecyclerView grid = rewards.findViewById(R.id.theme_game_reward_rv);
        Backend.await(() -> grid.getAdapter().getItemCount() == n && grid.getChildCount() == n);
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < n; i++) s.append(grid.getChildAt(i).findViewById(R.id.theme_game_reward_item_new_img).getVisibility() == View.VISIBLE ? "新" : "-");
        return s.toString();
    }

    @Test
    public void rewardsAreTheBabysAndNewUntilSeen() throws Exception {
        App.signIn("1001");
        // Resolves the custom-scheme action link into the reward screen's intent; the same intent
        // is rebuilt several times below.
        Intent open = UrlUtil.handelUrl(App.context(), "tiandilixin://action?type=game&subtype=themereward", false);
        // The first build shows the first reward as new; building again shows no badge, so opening
        // the grid marks rewards as seen.
        assertEquals("新-", badges(build(open), 2));
        assertEquals("--", badges(build(open), 2));
        // Baby 2201 has one unseen reward of its own; baby 2002 has none, so the empty-state text
        // becomes visible.
        App.prefs().edit().putString("babyid", "2201").commit();
        assertEquals("新", badges(build(open), 1));
        App.prefs().edit().putString("babyid", "2002").commit();
        ThemeGameRewardActivity none = build(open);
        Backend.await(() -> none.findViewById(R.id.theme_game_reward_empty_tv).getVisibility() == View.VISIBLE);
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
        // The points button is tapped only after the "scorepage" preference has been filled by the
        // tab's load.
        Backend.await(() -> App.prefs().getString("scorepage", "").length() > 0);
        main.findViewById(R.id.more_points_btn).performClick();
        Intent points = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), points.getComponent().getClassName());
        assertTrue(points.getStringExtra("URL").startsWith("https://h5.dingdong.example/score.html?userid=1001"));
        // App.clickRow taps the menu row labelled with the settings text.
        App.clickRow(main.findViewById(R.id.more_menu_list), "设置");
        assertEquals(MoreSettingActivity.class.getName(), started(main));
        shadowOf(Looper.getMainLooper()).idle();
        // The title bar's right button opens the same settings screen.
        main.findViewById(R.id.include_fragment_title_root_right_btn).performClick();
        assertEquals(MoreSettingActivity.class.getName(), started(main));
    }

    @Test
    public void signedOutMoreHeaderAsksToSignIn() throws Exception {
        // No sign-in here; groupid 2 is stored before the main screen is built, and tab index 3 is
        // used instead of 4.
        App.returningDevice();
        App.prefs().edit().putString("groupid", "2").commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.tab_group)).getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.more_top_root_view).performClick();
        assertEquals(ThirdPartyLoginActivity.class.getName(), started(main));
    }
}
