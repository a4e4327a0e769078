/*
 * Robolectric tests of the live-class flows: the programme list by day and page, a programme's
 * detail page, the checks before playback, buying through WeChat pay, and a player that moves from
 * preview to live stream. Each test drives real activities against the backend started in setUp.
 * It checks both what the screens show and which requests the app sent, read back from
 * Backend.server.calls through last. Most waits go through Backend.await because list loads, page
 * loads and payment refreshes finish asynchronously. page and play are used in that order: page
 * opens a programme and waits for its load, then play taps play and returns the player it started.
 */
package com.belnerel.dingdong.clients;

import static com.belnerel.dingdong.clients.CommunityTest.build;
import static com.belnerel.dingdong.clients.CommunityTest.next;
import static com.belnerel.dingdong.clients.CommunityTest.open;
import static com.belnerel.dingdong.clients.CommunityTest.row;
import static com.belnerel.dingdong.clients.CommunityTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belnerel.dingdong.clients.activity.guide.MainActivity;
import com.belnerel.dingdong.clients.activity.live.LiveListActivity;
import com.belnerel.dingdong.clients.activity.live.LiveVideoActivity;
import com.belnerel.dingdong.clients.activity.live.LiveVideoPlayActivity;
import com.belnerel.dingdong.clients.activity.webbrowser.WebActivity;
import com.belnerel.dingdong.clients.fragment.LiveListFragment;
import com.belnerel.dingdong.clients.wxapi.WXPayEntryActivity;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetLiveProgramListBean;
import com.belnerel.dingdong.testing.App;
import com.belnerel.dingdong.testing.Backend;
import com.selvalio.uvod.widget.UVideoView;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class LiveTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    /** The titles of the list's rows. */
    static String titles(RecyclerView list) {
        // Reads the adapter's data rather than the laid-out rows and joins the titles with single
        // spaces, so a test can compare the whole list or split(" ") and index one row; trim drops
        // the trailing space, and an empty list gives "".
        StringBuilder s = new StringBuilder();
        for (Object row : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            s.append(((GetLiveProgramListBean.ProgramlistBean) row).getTitle()).append(' ');
        }
        return s.toString().trim();
    }

    static RecyclerView rows(View root, int count) throws InterruptedException {
        RecyclerView list = root.findViewById(R.id.live_list_rv);
        // Waits for exactly count items and for at least one laid-out child, so a following tapRow
        // or scroll finds real views and not just loaded data.
        Backend.await(() -> list.getAdapter().getItemCount() == count && list.getChildCount() > 0);
        return list;
    }

    /** Scrolls to the end, where the list asks for its next page. */
    static RecyclerView more(RecyclerView list, int count) throws InterruptedException {
        // Scrolling far past the content reaches the last row, where load-more fires; the wait
        // then expects the total after the next page, e.g. 3 becomes 4.
        list.scrollBy(0, 100000);
        Backend.await(() -> list.getAdapter().getItemCount() == count);
        // Scrolling back to the top and idling lays row 0 out again, so a later tapRow(list, 0)
        // finds it.
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    /** The last request of a method, with its parameters (none yet: empty). */
    static Map<String, String> last(String method) {
        // Scans the whole log and keeps overwriting found, so the latest matching request wins;
        // with no match the empty map makes get return null instead of throwing.
        Map<String, String> found = Collections.emptyMap();
        for (Map<String, String> call : Backend.server.calls) if (method.equals(call.get("method"))) found = call;
        return found;
    }

    /** A programme's page, opened from its action URL of the stand-in's data. */
    static LiveVideoActivity page(String programid) throws Exception {
        // open launches the actionurl read from the programme's row as a deep link, and the cast
        // to LiveVideoActivity holds only if that link opens the programme page.
        LiveVideoActivity page = open(row("live_programs", "programid", programid).getString("actionurl"));
        // The wait also needs the latest page request to be for this programme, so a page opened
        // right after another one (L1 then L4) cannot pass on the earlier load.
        Backend.await(() -> page.findViewById(R.id.loading_layout).getVisibility() == View.GONE
                && programid.equals(last("getLiveProgramPage").get("programid")));
        return page;
    }

    /** The message of the one-button dialog that came up. */
    static String dialogText() throws InterruptedException {
        // Waits for a dialog that has the one-button message view, since another dialog may be the
        // latest one first.
        Backend.await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.views_one_btn_message_tv) != null);
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.views_one_btn_message_tv)).getText().toString();
    }

    /** Taps play and returns the player it opened. */
    static LiveVideoPlayActivity play(LiveVideoActivity page) throws Exception {
        // next returns the activity the page started, which the caller takes to be the player.
        page.findViewById(R.id.live_video_play_btn).performClick();
        return next(page);
    }

    static VideoView video(Activity player) {
        // The platform VideoView is the UVideoView's first child; reaching it lets the shadow
        // report the path that was set and fire the prepared and completion listeners.
        return (VideoView) ((UVideoView) player.findViewById(R.id.live_play_uvideoview)).getChildAt(0);
    }

    @Test
    public void programmesOfAPickedDayPageByPageFromTheMainPageMenu() throws Exception {
        App.signIn("1001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // loaded waits for the main page's top menu, and the row is then found by its text.
        RecyclerView menus = MainTabsTest.loaded(main, R.id.main_page_top_menu_rv);
        App.clickRow(menus, "直播课堂");
        LiveListActivity live = next(main);
        assertEquals("直播课堂", ((TextView) live.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView list = rows(live.getWindow().getDecorView(), 3);
        assertTrue(App.withText(list, "绘本共读公开课") != null);
        assertEquals("绘本共读公开课 幼小衔接家长课 儿歌律动课", titles(list));
        // The first load sends a date, and more() then shows the next page adding a fourth
        // programme.
        assertEquals("2026-12-18", last("getRECProgramList").get("date"));
        assertEquals("宝宝辅食小课堂", titles(more(list, 4)).split(" ")[3]);

        // the picker switches to tomorrow: page 0 of that day, and "more" asks for its page 1
        live.findViewById(R.id.tv_title).performClick();
        // Tapping the title opens a popup with a day wheel; value 1 is preselected and 2 is the
        // following day.
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        NumberPickerView wheel = picker.getContentView().findViewById(R.id.picker);
        assertEquals(1, wheel.getValue());
        wheel.setValue(2);
        // The test fires the change listener itself, so the screen records the new day before
        // confirm is tapped.
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, 1, 2);
        picker.getContentView().findViewById(R.id.tv_confirm).performClick();
        // Confirm reloads the list with the new day's date, and the title then names that day.
        Backend.await(() -> "2026-12-19".equals(last("getRECProgramList").get("date")));
        assertEquals("12月19日 明天", ((TextView) live.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("科学小实验 英语启蒙儿歌 情绪绘本故事", titles(rows(live.getWindow().getDecorView(), 3)));
        more(list, 4);
        // Paging restarts for the new day, so its first load-more asks for pageindex 1.
        assertEquals("1", last("getRECProgramList").get("pageindex"));
        assertEquals("家庭安全小常识", titles(list).split(" ")[3]);

        tapRow(list, 0);
        // The first row of the new day is programme L7, passed on as roomid.
        assertEquals("L7", shadowOf(live).getNextStartedActivity().getStringExtra("roomid"));
    }

    @Test
    public void theListMainBuildsShowsEveryDayAndOpensAProgramme() throws Exception {
        App.signIn("1001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The fragment is read by reflection from MainActivity's private field; commitNow creates
        // its view synchronously, so rows() can wait on fragment.getView().
        Field f = MainActivity.class.getDeclaredField("liveListFragment");
        f.setAccessible(true);
        LiveListFragment fragment = (LiveListFragment) f.get(main);
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = rows(fragment.getView(), 3);
        assertEquals("宝宝睡前习惯怎么养 亲子手指操 绘本共读公开课", titles(list));
        // This list sends an empty date, and more(list, 6) expects a next page of three rows.
        assertEquals("", last("getRECProgramList").get("date"));
        assertEquals("幼小衔接家长课", titles(more(list, 6)).split(" ")[3]);
        // Row 2 is programme L1, whose id reaches the page as roomid and then becomes the
        // programmeid of its page request.
        tapRow(list, 2);
        LiveVideoActivity page = next(main);
        assertEquals("L1", page.getIntent().getStringExtra("roomid"));
        Backend.await(() -> "L1".equals(last("getLiveProgramPage").get("programid")));
    }

    @Test
    public void pageShowsPriceAndDescriptionAndPlayOpensThePlayer() throws Exception {
        App.signIn("1001");
        LiveVideoActivity page = page("L1");
        // L1 has a price and is not bought, so the buy bar shows with its buy label.
        assertEquals("¥19.90", ((TextView) page.findViewById(R.id.live_video_price_tv)).getText().toString());
        assertEquals("立即购买", ((TextView) page.findViewById(R.id.live_video_buy_btn)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.live_video_buy_root).getVisibility());
        RecyclerView des = page.findViewById(R.id.live_video_des_rv);
        Backend.await(() -> des.getAdapter() != null && des.getAdapter().getItemCount() == 4); // 3 pictures, the footers
        assertTrue(App.withText(des, "课程介绍") != null);
        // The last item is laid out only when scrolled into view, so the lecturer and download
        // sections can be found only after this scroll and idle.
        des.scrollToPosition(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(App.withText(des, "讲师介绍") != null);
        App.withText(des, "资料下载").performClick();
        // The download entry opens WebActivity with the programme's data page; only the start of
        // the URL is compared.
        Intent data = shadowOf(page).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), data.getComponent().getClassName());
        assertTrue(data.getStringExtra("URL").startsWith("https://h5.dingdong.example/live/L1-data.html"));

        // a free replay plays at once, without the buy bar
        LiveVideoActivity free = page("L4");
        assertEquals(View.GONE, free.findViewById(R.id.live_video_buy_root).getVisibility());
        LiveVideoPlayActivity player = play(free);
        assertEquals("https://video.dingdong.example/live/L4/replay.mp4", shadowOf(video(player)).getVideoPath());
        // programstatus 3 is the ended state, per the comments in
        // previewEndingAsksAgainAndReconnectsToTheLiveStream, and the player receives it for this
        // replay.
        assertEquals(3, player.getIntent().getIntExtra("programstatus", 0));
        assertEquals("L4", player.getIntent().getStringExtra("roomid"));
        // The play request carries the device name, which under Robolectric is "robolectric".
        assertEquals("robolectric", last("playLiveProgram").get("devicename"));
    }

    @Test
    public void playIsGatedByStartPaymentAndDevices() throws Exception {
        App.signIn("1001");
        // L7 has not started, so play shows the one-button dialog instead of opening the player.
        page("L7").findViewById(R.id.live_video_play_btn).performClick();
        assertEquals("直播暂未开始，请稍后再来", dialogText());
        // Clearing recorded dialogs makes dialogText wait for the next dialog rather than return
        // the previous message.
        ShadowDialog.reset();
        LiveVideoActivity unpaid = page("L1");
        unpaid.findViewById(R.id.live_video_play_btn).performClick();
        assertEquals("您还没有购买该节目，请先购买", dialogText());
        // null means play started no activity for the unpaid programme.
        assertNull(shadowOf(unpaid).getNextStartedActivity());
        ShadowDialog.reset();
        // bought, but watched on one other phone already where one is allowed
        LiveVideoActivity third = page("L3");
        third.findViewById(R.id.live_video_play_btn).performClick();
        // The message carries the device count: this phone would be the second, where only one is
        // allowed.
        assertEquals("这是您观看该节目的第2台设备，已超过允许的设备数", dialogText());
        assertNull(shadowOf(third).getNextStartedActivity());
    }

    @Test
    public void buyingMakesAnUnpaidOrderAndThePaidResultReloadsThePage() throws Exception {
        App.signIn("1001");
        LiveVideoActivity page = page("L1");
        page.findViewById(R.id.live_video_buy_btn).performClick();
        // The order table starts with two rows, so the third is the new order for this user,
        // product and pay type, with paystatus 0.
        Backend.await(() -> Backend.server.table("live_orders").size() == 3);
        JSONObject order = Backend.server.table("live_orders").getJSONObject(2);
        assertEquals("1001 L1 wechatpay 0", order.getString("userid") + " " + order.getString("productid")
                + " " + order.getString("paytype") + " " + order.getString("paystatus"));
        // The app keeps the order number in preferences under order_num; the wait covers the
        // asynchronous order request.
        Backend.await(() -> order.getString("ordernumber").equals(App.prefs().getString("order_num", null)));

        // WeChat tells the server, then the app; a cancelled result changes nothing
        order.put("paystatus", "1");
        // The test hands PayResp objects straight to onResp, and extData selects the live page's
        // refresh.
        WXPayEntryActivity wechat = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp cancelled = new PayResp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        cancelled.extData = "live_video_refresh";
        // A cancel code leaves the page as it was, even though the server already has the order as
        // paid.
        wechat.onResp(cancelled);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("立即购买", ((TextView) page.findViewById(R.id.live_video_buy_btn)).getText().toString());
        // A new PayResp keeps errCode 0, the success code, so this result makes the page reload
        // and show it as bought.
        PayResp paid = new PayResp();
        paid.extData = "live_video_refresh";
        wechat.onResp(paid);
        Backend.await(() -> "已购买".contentEquals(((TextView) page.findViewById(R.id.live_video_buy_btn)).getText()));
        // Once bought, the buy button no longer takes taps, and play opens the live stream instead
        // of refusing.
        assertFalse(page.findViewById(R.id.live_video_buy_btn).isClickable());
        LiveVideoPlayActivity player = play(page);
        assertEquals("https://live.dingdong.example/L1/index.m3u8", shadowOf(video(player)).getVideoPath());
    }

    @Test
    public void signedOutBuyIsRefused() throws Exception {
        // returningDevice leaves no user signed in, so the buy tap only shows a toast and the
        // order table keeps its two rows.
        App.returningDevice();
        page("L1").findViewById(R.id.live_video_buy_btn).performClick();
        Backend.await(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, Backend.server.table("live_orders").size());
    }

    @Test
    public void previewEndingAsksAgainAndReconnectsToTheLiveStream() throws Exception {
        App.signIn("1001");
        // L2 is not live yet, so the player plays its preview, with the loading text showing until
        // onPrepared fires.
        LiveVideoPlayActivity player = play(page("L2"));
        VideoView video = video(player);
        assertEquals("https://video.dingdong.example/live/L2/preview.mp4", shadowOf(video).getVideoPath());
        assertEquals(View.VISIBLE, player.findViewById(R.id.live_play_txtv_loading).getVisibility());
        shadowOf(video).getOnPreparedListener().onPrepared(null);
        assertEquals(View.GONE, player.findViewById(R.id.live_play_txtv_loading).getVisibility());

        row("live_programs", "programid", "L2").put("programstatus", 2); // the live begins
        // When the preview completes the player asks the server again; the status is now live, so
        // a new playLiveProgram request moves the same VideoView to the live stream.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        Backend.await(() -> "https://live.dingdong.example/L2/index.m3u8".equals(shadowOf(video).getVideoPath()));
        assertEquals("L2", last("playLiveProgram").get("programid"));

        row("live_programs", "programid", "L2").put("programstatus", 3); // and ends
        // The next completion finds the ended status and shows a dialog whose button finishes the
        // player.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        assertEquals("直播已结束", dialogText());
        ShadowDialog.getLatestDialog().findViewById(R.id.views_one_btn_btn).performClick();
        assertTrue(player.isFinishing());
    }
}
