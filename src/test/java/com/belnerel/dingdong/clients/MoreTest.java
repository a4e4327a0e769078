/*
 * Robolectric tests for the personal center tab and the screens its cells open: personal data,
 * sign-out, personal zone, babies, points, collection, feedback, passwords, social accounts and
 * the full function grid. openMoreTab reaches the tab through MainActivity, while openCell takes a
 * cell's actionurl from the backend's personal-center page data, routes it with UrlUtil.handelUrl,
 * checks the target class and builds that screen directly. Most tests edit a value through a
 * screen or dialog and then check the display, the record in Backend.server and the preferences.
 * Between two taps on the same screen, several tests idle the main looper for a second so the next
 * click is accepted.
 */
package com.belnerel.dingdong.clients;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.belnerel.dingdong.clients.activity.guide.MainActivity;
import com.belnerel.dingdong.clients.activity.more.MorePersonDataActivity;
import com.belnerel.dingdong.clients.activity.more.MoreSettingActivity;
import com.belnerel.dingdong.clients.util.UrlUtil;
import com.belnerel.dingdong.module_common.service.PlaybackService;
import com.belnerel.dingdong.testing.App;
import com.belnerel.dingdong.testing.Backend;

import android.os.Looper;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.belnerel.dingdong.clients.activity.community.CommunityPostDetailActivity;
import com.belnerel.dingdong.clients.activity.guide.MoreFunctionActivity;
import com.belnerel.dingdong.clients.activity.guide.SplashActivity;
import com.belnerel.dingdong.clients.activity.loginregist.AddBabyActivity;
import com.belnerel.dingdong.clients.activity.loginregist.AddBabyBoundActivity;
import com.belnerel.dingdong.clients.activity.loginregist.AddBabyBoundCompleteActivity;
import com.belnerel.dingdong.clients.activity.loginregist.ThirdPartyLoginActivity;
import com.belnerel.dingdong.clients.activity.more.MoreBabyInfoActivity;
import com.belnerel.dingdong.clients.activity.more.MoreBabyInfoListActivity;
import com.belnerel.dingdong.clients.activity.more.MoreBindSocialAccountActivity;
import com.belnerel.dingdong.clients.activity.more.MoreChangePasswordActivity;
import com.belnerel.dingdong.clients.activity.more.MoreCollectionActivity;
import com.belnerel.dingdong.clients.activity.more.MoreFeedBackActivity;
import com.belnerel.dingdong.clients.activity.more.MorePersonalZoneActivity;
import com.belnerel.dingdong.clients.activity.more.MorePointsActivity;
import com.belnerel.dingdong.clients.activity.more.MorePointsDetialActivity;
import com.belnerel.dingdong.clients.activity.vip.MoreVipActivity;
import com.belnerel.dingdong.module_common.application.BaseApplication;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.ScoreRecordListData;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.SysLoginBabylistBean;

import java.time.Duration;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The personal center ("我的" tab) and the screens its cells open. */
@RunWith(RobolectricTestRunner.class)
public class MoreTest {

    @Before
    public void setUp() throws Exception {
        // Every test here starts signed in as user 1001, whose records live in Backend.server and
        // come back through user().
        Backend.start();
        // ButterKnife's click debounce re-enables itself from the main looper, whose queue the
        // previous test may have left unrun.
        App.signIn("1001");
    }

    /** MainActivity with its "我的" tab shown and the personal center loaded. */
    static MainActivity openMoreTab() throws InterruptedException {
        // The platform's part: binding the app's player service hands back its binder.
        PlaybackService player = Robolectric.buildService(PlaybackService.class).create().get();
        // Registers the real service's binder for the PlaybackService component, so a bindService
        // call for it connects instead of staying unanswered.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(App.context(), PlaybackService.class), player.onBind(new Intent()));
        // The last tab is the personal center; its fragment view appears only after the click is
        // handled, hence the first wait.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup tabs = main.findViewById(R.id.tab_group);
        tabs.getChildAt(tabs.getChildCount() - 1).performClick();
        Backend.await(() -> main.findViewById(R.id.more_menu_list) != null);
        RecyclerView list = main.findViewById(R.id.more_menu_list);
        // Waits until the menu list has more than one row before tapping cells.
        Backend.await(() -> list.getAdapter().getItemCount() > 1);
        return main;
    }

    /** The action URL of a cell of the stand-in's personal center. */
    static String cellUrl(String title) {
        // The cells are an array of groups, each an array of cell objects; the first cell whose
        // title matches wins.
        for (Object group : Backend.server.db.getJSONObject("pages").getJSONObject("getPersonalCenter").getJSONArray("cells")) {
            for (Object cell : (JSONArray) group) {
                if (title.equals(((JSONObject) cell).getString("title"))) return ((JSONObject) cell).getString("actionurl");
            }
        }
        // A missing title fails the test with that title in the message, rather than with a null
        // Intent later.
        throw new AssertionError("no cell " + title);
    }

    /** The screen a cell's action URL leads to, built as UrlUtil routes it. */
    static <T extends Activity> T openCell(String title, Class<T> expected) {
        // The Intent is built by the program's own URL routing, so a test fails if a cell's
        // actionurl leads to a different screen.
        Intent intent = UrlUtil.handelUrl(App.context(), cellUrl(title), false);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    static JSONObject user(String userid) {
        // The stored record itself is returned, so edits the server makes show up in objects the
        // test already holds.
        return Backend.server.find("users", "userid", userid);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void personalDataShowsGroupAndSavesNickname() throws Exception {
        MainActivity main = openMoreTab();
        main.findViewById(R.id.more_top_root_view).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MorePersonDataActivity.class.getName(), next.getComponent().getClassName());
        MorePersonDataActivity data = Robolectric.buildActivity(MorePersonDataActivity.class, next).setup().get();
        // The group label fills in only when the data arrives, so the test waits for any text
        // before comparing.
        Backend.await(() -> !text(data, R.id.more_person_data_group_tv).isEmpty());
        assertEquals("家长", text(data, R.id.more_person_data_group_tv));
        assertEquals("小明妈妈", text(data, R.id.more_person_data_nick_name_tv));

        // The nickname is edited in an input dialog; after confirming, the new name shows on the
        // screen, is saved on the server and is stored in preferences as userName.
        data.findViewById(R.id.more_person_data_nick_name_root).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.views_input_et)).setText("明明妈妈");
        input.findViewById(R.id.views_input_confirm_tv).performClick();
        Backend.await(() -> "明明妈妈".equals(text(data, R.id.more_person_data_nick_name_tv)));
        assertEquals("明明妈妈", user("1001").getString("nickname"));
        assertEquals("明明妈妈", App.prefs().getString("userName", null));
    }

    @Test
    public void signingOutEndsTheSessionAndShowsSignedOutTab() throws Exception {
        MainActivity main = openMoreTab();
        // While signed in, the sign-in warning on the tab is hidden.
        View warn = main.findViewById(R.id.more_user_login_warn_tv);
        assertEquals(View.GONE, warn.getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.include_fragment_title_root_left_btn).getVisibility()); // a tab: no 返回
        main.findViewById(R.id.include_fragment_title_root_right_btn).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MoreSettingActivity.class.getName(), next.getComponent().getClassName());
        MoreSettingActivity setting = Robolectric.buildActivity(MoreSettingActivity.class, next).setup().get();
        setting.findViewById(R.id.more_setting_login_out_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.views_confirm_positive_btn).performClick();
        // Signing out replaces the user's server token "tk-1001"; a change of token is the
        // server-side sign of a finished session.
        Backend.await(() -> !"tk-1001".equals(user("1001").getString("token")));
        assertTrue(setting.isFinishing());
        assertFalse(App.prefs().getBoolean("isLogined", true));
        // Sign-out clears the local session: isLogined becomes false and userid is removed.
        assertFalse(App.prefs().contains("userid"));
        // The tab still open underneath updates on its own, showing the warning and hiding the
        // user name.
        Backend.await(() -> warn.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.findViewById(R.id.more_user_name_tv).getVisibility());
    }

    /** Lays a list out on a phone-sized screen, so its rows exist as views. */
    static void layOut(View v) {
        // Fixed 720 by 1280 pixel specs. Without a measure and layout pass, a RecyclerView creates
        // no view holders, and findViewHolderForAdapterPosition would return null.
        v.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 720, 1280);
    }

    /** Taps row i of a RecyclerView (in a dialog or a screen). */
    static void tapRow(RecyclerView rv, int i) {
        layOut(rv);
        rv.findViewHolderForAdapterPosition(i).itemView.performClick();
    }

    /** The program's start (AppStartUp, the SDKs), up to the screen it moves on to. */
    static void startApp() throws InterruptedException {
        // The launched Intent is discarded; what matters is the work the start does, such as
        // storing the baby list locally.
        started(Robolectric.buildActivity(SplashActivity.class).setup().get());
    }

    static Intent started(Activity from) throws InterruptedException {
        // Unlike MainTabsTest.started, this returns the whole Intent so that its extras can be
        // checked.
        Backend.await(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    @Test
    public void personalZoneShowsOwnerAndOneTabPerItem() throws Exception {
        MainActivity main = openMoreTab();
        main.findViewById(R.id.more_top_img).performClick();
        // The avatar opens the personal zone of the signed-in user, passed as ownerid.
        Intent next = started(main);
        assertEquals("1001", next.getStringExtra("ownerid"));
        MorePersonalZoneActivity zone = Robolectric.buildActivity(MorePersonalZoneActivity.class, next).setup().get();
        Backend.await(() -> "小明妈妈".equals(text(zone, R.id.more_personal_zone_name_tv)));
        assertEquals("13800000001", text(zone, R.id.more_personal_zone_id_tv));
        ViewPager pager = zone.findViewById(R.id.more_personal_zone_viewpager);
        // The zone's pager has two pages, the first titled "收藏"; the list on the first page holds
        // 12 items.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("收藏", pager.getAdapter().getPageTitle(0));
        Backend.await(() -> zone.findViewById(R.id.more_personal_zone_fragment_listview) != null);
        ListView cells = zone.findViewById(R.id.more_personal_zone_fragment_listview);
        assertEquals(12, cells.getAdapter().getCount());
    }

    @Test
    public void babyListComesFromStartAndTappedBabyBecomesChiefAndIsEdited() throws Exception {
        // A second, non-chief baby is added to the server's list before the start, so the start's
        // reply carries two babies.
        JSONObject second = new JSONObject();
        second.put("babyid", "2002");
        second.put("babyname", "小红");
        second.put("sex", "0");
        second.put("birthday", "2021-06-01");
        second.put("title", "妈妈");
        second.put("babyage", "3岁");
        second.put("agecode", 2);
        second.put("chief", "0");
        user("1001").getJSONArray("babylist").add(second);
        startApp();

        MoreBabyInfoListActivity list = openCell("宝宝帐号", MoreBabyInfoListActivity.class);
        ListView lv = list.findViewById(R.id.more_baby_info_list_lv);
        assertEquals(2, lv.getAdapter().getCount());
        // Position 1 is the second baby; tapping it opens that baby's info screen and makes it the
        // current baby.
        lv.performItemClick(null, 1, 1);
        Intent next = started(list);
        assertEquals(MoreBabyInfoActivity.class.getName(), next.getComponent().getClassName());
        // The tapped baby's id, age label and age code become the current values in preferences.
        assertEquals("2002", App.prefs().getString("babyid", null));
        assertEquals("3岁", App.prefs().getString("babyage", null));
        assertEquals(2, App.prefs().getInt("agecode", 0));
        // In the local store, only the tapped baby is chief ("1"); every other baby is "0".
        for (SysLoginBabylistBean b : BaseApplication.db.findAll(SysLoginBabylistBean.class)) {
            assertEquals(b.getBabyid().equals("2002") ? "1" : "0", b.getChief());
        }

        MoreBabyInfoActivity info = Robolectric.buildActivity(MoreBabyInfoActivity.class, next).setup().get();
        assertEquals("小红", text(info, R.id.baby_info_nick_name_tv));
        // A sex of "0" is shown as "女".
        assertEquals("女", text(info, R.id.baby_info_sex_tv));
        info.findViewById(R.id.baby_info_nick_name_root).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.views_input_et)).setText("红红");
        input.findViewById(R.id.views_input_confirm_tv).performClick();
        Backend.await(() -> "红红".equals(text(info, R.id.baby_info_nick_name_tv)));
        // The server edits the same object that was added above, so the new name can be read
        // straight from it, while the first baby keeps its name.
        assertEquals("红红", second.getString("babyname"));
        assertEquals("红红", App.prefs().getString("babyname", null));
        assertEquals("小明", ((JSONObject) user("1001").getJSONArray("babylist").get(0)).getString("babyname"));
    }

    @Test
    public void babiesAreAddedAndBoundFromTheirCells() throws Exception {
        MainActivity main = openMoreTab();
        RecyclerView cells = main.findViewById(R.id.more_menu_list);
        // Laid out first so that clickRow can find the rows by their text.
        layOut(cells);
        App.clickRow(cells, "添加宝宝");
        assertEquals(AddBabyActivity.class.getName(), started(main).getComponent().getClassName());
        App.clickRow(cells, "绑定宝宝");
        AddBabyBoundActivity bound = Robolectric.buildActivity(AddBabyBoundActivity.class, started(main)).setup().get();
        ((EditText) bound.findViewById(R.id.add_baby_bound_key_et)).setText("C100");
        bound.findViewById(R.id.add_baby_bound_next_btn).performClick();
        Activity done = Robolectric.buildActivity(AddBabyBoundCompleteActivity.class, started(bound)).setup().get();
        done.findViewById(R.id.add_baby_bound_complete_relationship_root).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The relationship choices are in a dialog; the view showing "爸爸" is found, and its parent
        // is treated as the list from which that row is clicked.
        App.clickRow((ViewGroup) App.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "爸爸").getParent(), "爸爸");
        done.findViewById(R.id.add_baby_conform_btn).performClick();
        // Confirming adds the bound baby as the user's second entry, named "小红".
        Backend.await(() -> user("1001").getJSONArray("babylist").size() == 2);
        assertEquals("小红", user("1001").getJSONArray("babylist").getJSONObject(1).getString("babyname"));
    }

    @Test
    public void pointsShowLevelProgressAndCellsAndDetailPages() throws Exception {
        MorePointsActivity points = openCell("我的积分", MorePointsActivity.class);
        // 120 points fall between the level's bounds, 100 and 300, which is why Lv2 is shown with
        // that range.
        Backend.await(() -> "120".equals(text(points, R.id.more_points_detial_tv)));
        assertEquals("当前等级：Lv2", text(points, R.id.more_points_current_level_tv));
        assertEquals("100", text(points, R.id.more_points_start_tv));
        assertEquals("300", text(points, R.id.more_points_end_tv));
        assertEquals(3, ((ListView) points.findViewById(R.id.more_points_menu_listview)).getAdapter().getCount());

        points.findViewById(R.id.more_points_detial_root).performClick();
        Intent next = started(points);
        // The total is passed to the detail screen as a string extra instead of being fetched
        // again.
        assertEquals("120", next.getStringExtra("totalscore"));
        MorePointsDetialActivity detail = Robolectric.buildActivity(MorePointsDetialActivity.class, next).setup().get();
        ListView records = detail.findViewById(R.id.more_points_detial_listview);
        // The detail list fills asynchronously with three records; the first is checked by its
        // title.
        Backend.await(() -> records.getAdapter().getCount() == 3);
        assertEquals("兑换绘本", ((ScoreRecordListData) records.getAdapter().getItem(0)).getTitle());
    }

    @Test
    public void collectionPagesAndOpensThePost() throws Exception {
        MoreCollectionActivity collection = openCell("我的收藏", MoreCollectionActivity.class);
        ListView lv = collection.findViewById(R.id.more_collection_listview);
        // The first page holds 10 posts.
        Backend.await(() -> lv.getAdapter().getCount() == 10);
        // Scrolling to the end loads the next page. The frame that would tell the tree's scroll
        // listeners is never drawn here (no surface), so the test does the platform's part.
        lv.setSelection(9);
        // Lets the list settle on its last row before the scroll callback is sent by hand.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // dispatchOnScrollChanged is not public, hence the call through reflection.
        ReflectionHelpers.callInstanceMethod(lv.getViewTreeObserver(), "dispatchOnScrollChanged");
        // 12 is the first page's 10 plus the 2 posts on the next page.
        Backend.await(() -> lv.getAdapter().getCount() == 12);

        lv.performItemClick(null, 0, 0);
        Intent next = started(collection);
        assertEquals(CommunityPostDetailActivity.class.getName(), next.getComponent().getClassName());
        // The first post carries its topicid, and its detail URL includes the signed-in user's id.
        assertEquals("5001", next.getStringExtra("topicid"));
        assertTrue(next.getStringExtra("URL").startsWith("https://h5.dingdong.example/topic/5001.html?userid=1001"));
    }

    @Test
    public void feedbackIsSentAndAnEmptyOneIsRefused() throws Exception {
        MoreFeedBackActivity feedback = openCell("意见反馈", MoreFeedBackActivity.class);
        feedback.findViewById(R.id.person_data_login_out_btn).performClick();
        // An empty text is refused on the screen with a toast, and nothing reaches the server.
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertTrue(Backend.server.table("feedback").isEmpty());

        ((EditText) feedback.findViewById(R.id.person_data_et)).setText("希望多一些绘本");
        // Without the one-second idle, the second tap on the same button would not be accepted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        feedback.findViewById(R.id.person_data_login_out_btn).performClick();
        Backend.await(feedback::isFinishing);
        // The saved feedback carries the text and the sender's userid.
        assertEquals("希望多一些绘本", Backend.server.table("feedback").getJSONObject(0).getString("content"));
        assertEquals("1001", Backend.server.table("feedback").getJSONObject(0).getString("userid"));
    }

    @Test
    public void settingAFirstPasswordLetsItSignIn() throws Exception {
        // With no password on the server and haspwd "0", the screen sets a first password and
        // hides the old-password field.
        user("1001").remove("password");
        App.prefs().edit().putString("haspwd", "0").commit();
        MoreChangePasswordActivity change = openCell("修改密码", MoreChangePasswordActivity.class);
        assertEquals(View.GONE, change.findViewById(R.id.more_chang_password_old_pwd).getVisibility());
        ((EditText) change.findViewById(R.id.more_chang_password_new_pwd)).setText("abc123");
        ((EditText) change.findViewById(R.id.more_chang_password_conform_new_pwd)).setText("abc123");
        change.findViewById(R.id.more_chang_password_conform_btn).performClick();
        Backend.await(change::isFinishing);
        assertEquals("abc123", user("1001").getString("password"));
        // Success stores haspwd "1" locally, so this screen would ask for the old password next
        // time.
        assertEquals("1", App.prefs().getString("haspwd", null));

        // Removing the token makes the sign-in screen do a full sign-in with the new password,
        // ending when the token "tk-1001" is stored.
        App.prefs().edit().remove("token").commit();
        ThirdPartyLoginActivity login = Robolectric.buildActivity(ThirdPartyLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.account_login_account)).setText("13800000001");
        ((EditText) login.findViewById(R.id.account_login_password)).setText("abc123");
        login.findViewById(R.id.account_login_btn).performClick();
        Backend.await(() -> "tk-1001".equals(App.prefs().getString("token", null)));
        assertEquals("1", App.prefs().getString("haspwd", null));
        // The sign-in reply's babies are kept for the baby list.
        assertEquals("2001", BaseApplication.db.findAll(SysLoginBabylistBean.class).get(0).getBabyid());
    }

    @Test
    public void changingPasswordChecksTheOldOneAndTheRepeat() throws Exception {
        // haspwd "1" shows the old-password field.
        App.prefs().edit().putString("haspwd", "1").commit();
        MoreChangePasswordActivity change = openCell("修改密码", MoreChangePasswordActivity.class);
        EditText old = change.findViewById(R.id.more_chang_password_old_pwd);
        assertEquals(View.VISIBLE, old.getVisibility());
        old.setText("wrong");
        ((EditText) change.findViewById(R.id.more_chang_password_new_pwd)).setText("abc123");
        ((EditText) change.findViewById(R.id.more_chang_password_conform_new_pwd)).setText("abc124");
        change.findViewById(R.id.more_chang_password_conform_btn).performClick();
        // A repeat that does not match is caught on the screen before any request, so the toast is
        // already there.
        assertEquals("两次密码不一致！", ShadowToast.getTextOfLatestToast());

        ((EditText) change.findViewById(R.id.more_chang_password_conform_new_pwd)).setText("abc123");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        change.findViewById(R.id.more_chang_password_conform_btn).performClick();
        // With a matching repeat but a wrong old password, the server refuses; the screen stays
        // open and the stored password "123456" is unchanged.
        Backend.await(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(change.isFinishing());
        assertEquals("123456", user("1001").getString("password"));
    }

    @Test
    public void socialAccountsBindThroughShareSdkAndUnbind() throws Exception {
        MoreBindSocialAccountActivity accounts = openCell("绑定社交账号", MoreBindSocialAccountActivity.class);
        // The starting data has WeChat bound and QQ unbound; the Xiaomi row stays hidden.
        Backend.await(() -> "已绑定".equals(text(accounts, R.id.bind_social_account_weixin_tv)));
        assertEquals("未绑定", text(accounts, R.id.bind_social_account_qq_tv));
        assertEquals(View.GONE, accounts.findViewById(R.id.bind_social_account_xiaomi_root).getVisibility());

        accounts.findViewById(R.id.bind_social_account_qq_root).performClick();
        Backend.await(() -> "已绑定".equals(text(accounts, R.id.bind_social_account_qq_tv)));
        // Binding QQ adds a second row to outeraccounts with the QQ user id and the signed-in
        // user.
        JSONObject qq = Backend.server.table("outeraccounts").getJSONObject(1);
        assertEquals("qq", qq.getString("apptype"));
        assertEquals("QQ-user", qq.getString("uid"));
        assertEquals("1001", qq.getString("userid"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        accounts.findViewById(R.id.bind_social_account_weixin_root).performClick();
        // Unbinding WeChat asks for confirmation first; afterwards one account row remains.
        ShadowDialog.getLatestDialog().findViewById(R.id.views_confirm_positive_btn).performClick();
        Backend.await(() -> "未绑定".equals(text(accounts, R.id.bind_social_account_weixin_tv)));
        assertEquals(1, Backend.server.table("outeraccounts").size());
    }

    @Test
    public void allMenusGridOpensItsEntries() throws Exception {
        MoreFunctionActivity more = openCell("更多功能", MoreFunctionActivity.class);
        RecyclerView grid = more.findViewById(R.id.recyclerview);
        // The grid's five entries load asynchronously; tapRow lays the grid out first, since its
        // rows would otherwise have no views, and its first entry opens the VIP screen.
        Backend.await(() -> grid.getAdapter().getItemCount() == 5);
        tapRow(grid, 0);
        Intent next = started(more);
        assertEquals(MoreVipActivity.class.getName(), next.getComponent().getClassName());
    }
}
