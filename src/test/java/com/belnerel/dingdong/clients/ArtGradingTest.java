/*
 * Exercises the art grading screens under Robolectric. The tests reach them from the teacher menu,
 * from the home page's menus or from course action urls turned into Intents by UrlUtil.handelUrl.
 * They then check the rows the lists fill, the Intent each tap starts and the records Backend
 * keeps. The helpers chain together: home opens the home page, and homeMenu taps one of its three
 * menus and returns the started Intent, which each test passes to open with the next screen's
 * class. The payment test also feeds WeChat pay responses through WXPayEntryActivity and listens
 * on the RxBus tag they carry.
 */
package com.belnerel.dingdong.clients;

import static com.belnerel.dingdong.clients.CourseTest.filled;
import static com.belnerel.dingdong.clients.CourseTest.fromTeacherMenu;
import static com.belnerel.dingdong.clients.CourseTest.open;
import static com.belnerel.dingdong.clients.CourseTest.row;
import static com.belnerel.dingdong.clients.CourseTest.started;
import static com.belnerel.dingdong.clients.CourseTest.text;
import static com.belnerel.dingdong.clients.CourseTest.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.belnerel.dingdong.clients.activity.artistic_distinction.ArtisticCollectionActivity;
import com.belnerel.dingdong.clients.activity.artistic_distinction.ArtisticDistinctionActivity;
import com.belnerel.dingdong.clients.activity.artistic_distinction.ClassDistinctionActivity;
import com.belnerel.dingdong.clients.activity.artistic_distinction.ClassDistinctionSearchActivity;
import com.belnerel.dingdong.clients.activity.artistic_distinction.InformationDistinctionActivity;
import com.belnerel.dingdong.clients.activity.artistic_distinction.InformationDistinctionSearchActivity;
import com.belnerel.dingdong.clients.activity.artistic_distinction.RegisterDistinctionActivity;
import com.belnerel.dingdong.clients.activity.artistic_distinction.RegistrationDetailsActivity;
import com.belnerel.dingdong.clients.activity.artistic_distinction.fragment.DontSingUpFragment;
import com.belnerel.dingdong.clients.activity.artistic_distinction.fragment.HaveSingUpFragment;
import com.belnerel.dingdong.clients.activity.loginregist.ThirdPartyLoginActivity;
import com.belnerel.dingdong.clients.util.UrlUtil;
import com.belnerel.dingdong.clients.wxapi.WXPayEntryActivity;
import com.belnerel.dingdong.module_common.utils.RxBus;
import com.belnerel.dingdong.testing.App;
import com.belnerel.dingdong.testing.Backend;
import com.flyco.tablayout.SlidingTabLayout;
import com.tencent.mm.opensdk.modelpay.PayResp;

import io.reactivex.Observable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Art grading tests: the home page, class videos, articles, favourites, course sign-up and paying for it. */
@RunWith(RobolectricTestRunner.class)
public class ArtGradingTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    /**
     * Reaches the home page through the teacher menu entry 艺术考级, as a user would, instead of
     * starting the activity directly.
     */
    static ArtisticDistinctionActivity home() throws InterruptedException {
        return open(ArtisticDistinctionActivity.class, fromTeacherMenu("艺术考级"));
    }

    /** Opens the home page and taps one of its menus. */
    static Intent homeMenu(int index) throws InterruptedException {
        ArtisticDistinctionActivity home = home();
        // Once the menu list holds 3 rows, taps the one at index and returns the Intent that tap
        // started.
        row(filled(home, R.id.recyclerviewMenu, 3), index).performClick();
        return started(home);
    }

    /** The screen a course action url of the stand-in's art home page opens, for the signed-in parent. */
    static Intent courseUrl(String field) {
        App.signIn("1001");
        // Reads the url straight from Backend's artmainpage data rather than from a screen, so no
        // activity is opened to get it.
        JSONObject course = Backend.server.db.getJSONObject("artmainpage").getJSONArray("courselist").getJSONObject(0);
        return UrlUtil.handelUrl(App.context(), course.getString(field), false);
    }

    static RecyclerView search(Activity screen, String keyword, int found) throws InterruptedException {
        EditText box = screen.findViewById(R.id.garden_article_search_searchview);
        box.setText(keyword);
        // Setting the text and then firing the keyboard's search action imitates a user pressing
        // search; filled then waits for the found rows.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return filled(screen, R.id.recyclerview, found);
    }

    @Test
    public void homeShowsBannerMenusAndCoursesThatFollowTheirUrls() throws Exception {
        ArtisticDistinctionActivity home = home();
        assertEquals("艺术考级", title(home));
        RecyclerView courses = filled(home, R.id.recyclerview, 2);
        assertEquals("少儿美术考级一级", text(courses, 0, R.id.tvName));
        // The first course's action differs from the second's. It leads to the sign-up details,
        // while the second leads to the course page, as the two started Intents below check.
        assertEquals("查看报名详情", text(courses, 0, R.id.tvDetails));
        assertEquals("查看详情", text(courses, 1, R.id.tvDetails));
        row(courses, 0).performClick();
        assertEquals("c1", started(home).getStringExtra("courseid"));
        row(courses, 0).findViewById(R.id.tvDetails).performClick();
        Intent enroll = started(home);
        assertEquals(RegistrationDetailsActivity.class.getName(), enroll.getComponent().getClassName());
        row(courses, 1).findViewById(R.id.tvDetails).performClick();
        Intent detail = started(home);
        assertEquals(RegisterDistinctionActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("c2", detail.getStringExtra("courseid"));
        assertEquals("考级资讯", text(filled(home, R.id.recyclerviewMenu, 3), 1, R.id.parent_main_page_menu_item_title_tv));
        ViewGroup banner = home.findViewById(R.id.banner);
        // The banner fills its pages after the screen is set up, so the test waits for the first
        // page to have a child before clicking it.
        Backend.await(() -> ((ViewGroup) banner.getChildAt(0)).getChildCount() > 0);
        ((ViewGroup) banner.getChildAt(0)).getChildAt(0).performClick();
        assertEquals("c1", started(home).getStringExtra("courseid"));
    }

    @Test
    public void classVideosArePagedFilteredAndSearched() throws Exception {
        ClassDistinctionActivity videos = open(ClassDistinctionActivity.class, homeMenu(0));
        assertEquals("考级课堂", ((TextView) videos.findViewById(R.id.include_fragment_title_root_text)).getText());
        RecyclerView grid = filled(videos, R.id.recyclerview, 10);
        // Scrolling past the 10 rows of the first page asks for the next page, which adds one row:
        // 10 + 1 = 11.
        grid.scrollBy(0, 5000);
        Backend.await(() -> grid.getAdapter().getItemCount() == 11);
        RecyclerView chips = filled(videos, R.id.recyclerviewHead, 2);
        // The second chip narrows the list down to a single video.
        row(chips, 1).performClick();
        Backend.await(() -> grid.getAdapter().getItemCount() == 1);
        assertEquals("舞蹈基本功", text(grid, 0, R.id.tvName));
        row(grid, 0).performClick();
        assertEquals("artexam", started(videos).getStringExtra("type"));

        videos.findViewById(R.id.include_fragment_title_root_right_btn).performClick();
        // The title bar's right button starts the search screen, which is built from that Intent.
        RecyclerView found = search(open(ClassDistinctionSearchActivity.class, started(videos)), "素描第1", 3);
        assertEquals("素描第10讲", text(found, 1, R.id.tvName));
    }

    @Test
    public void articlesAreFilteredSearchedAndOpened() throws Exception {
        InformationDistinctionActivity articles = open(InformationDistinctionActivity.class, homeMenu(1));
        RecyclerView list = filled(articles, R.id.recyclerview, 2);
        assertEquals("素描考试评分标准", text(list, 1, R.id.tvName));
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.ivImage2).getVisibility());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.ivImage3).getVisibility());
        row(filled(articles, R.id.recyclerviewHead, 2), 1).performClick();
        Backend.await(() -> list.getAdapter().getItemCount() == 1);
        row(list, 0).performClick();
        // Only the prefix of the URL extra is compared, so anything appended to the article
        // address does not affect the check.
        assertTrue(started(articles).getStringExtra("URL").startsWith("https://h5.dingdong.example/art/a3.html"));

        articles.findViewById(R.id.include_fragment_title_root_right_btn).performClick();
        RecyclerView found = search(open(InformationDistinctionSearchActivity.class, started(articles)), "评分", 1);
        assertEquals("素描考试评分标准", text(found, 0, R.id.tvName));
    }

    @Test
    public void favouritesAreTheSignedInUsersArticles() throws Exception {
        Intent intent = homeMenu(2);
        // The favourites menu passes the signed-in user's id as friendid.
        assertEquals("1002", intent.getStringExtra("friendid"));
        ArtisticCollectionActivity favourites = open(ArtisticCollectionActivity.class, intent);
        assertEquals("艺考资讯文章收藏", title(favourites));
        assertEquals("素描考试评分标准", text(filled(favourites, R.id.recyclerview, 1), 0, R.id.tvName));

        // Once signed out, the favourite action url opens the login screen instead of the
        // favourites.
        App.returningDevice();
        App.prefs().edit().putBoolean("isLogined", false).commit();
        assertEquals(ThirdPartyLoginActivity.class.getName(),
                UrlUtil.handelUrl(App.context(), "tiandilixin://action?type=artexam&subtype=favorite", false).getComponent().getClassName());
    }

    @Test
    public void courseSignUpJoinsUnlessClosedAndConsultsByPhoneOrQq() throws Exception {
        RegisterDistinctionActivity course = open(RegisterDistinctionActivity.class, courseUrl("detailurl"));
        TextView name = course.findViewById(R.id.tvTitle);
        // The course page fills its title only after loading, so the checks wait for it.
        Backend.await(() -> "少儿美术考级一级".contentEquals(name.getText()));
        assertEquals("300", ((TextView) course.findViewById(R.id.tvPriceTitle)).getText());
        course.findViewById(R.id.tvJoin).performClick();
        assertEquals("c1", started(course).getStringExtra("courseid"));
        course.findViewById(R.id.llZixun).performClick();
        RecyclerView sheet = ShadowDialog.getLatestDialog().findViewById(R.id.views_bottom_sheet_rv);
        // The consult sheet offers two rows: the second dials the hotline and the first opens a QQ
        // chat.
        Backend.await(() -> sheet.getChildCount() == 2);
        row(sheet, 1).performClick();
        Intent dial = shadowOf(course).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000001", dial.getDataString());
        row(sheet, 0).performClick();
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=800001&version=1", shadowOf(course).getNextStartedActivity().getDataString());

        // Course c2 has its sign-up closed, so Join shows a toast and starts nothing.
        RegisterDistinctionActivity closed = open(RegisterDistinctionActivity.class,
                new Intent(App.context(), RegisterDistinctionActivity.class).putExtra("courseid", "c2"));
        TextView closedName = closed.findViewById(R.id.tvTitle);
        Backend.await(() -> "少儿舞蹈考级".contentEquals(closedName.getText()));
        closed.findViewById(R.id.tvJoin).performClick();
        // The looper is idled so the toast has been shown; its text is then read from the message
        // view inside it.
        shadowOf(Looper.getMainLooper()).idle();
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals("报名已截止", toast.getText().toString());
        assertNull(shadowOf(closed).getNextStartedActivity());
    }

    @Test
    public void signUpsArePaidByWechatRemovedAndReloadedOnThePayResult() throws Exception {
        RegistrationDetailsActivity details = open(RegistrationDetailsActivity.class, courseUrl("enrollurl"));
        SlidingTabLayout tabs = details.findViewById(R.id.tabLayout);
        Backend.await(() -> tabs.getTabCount() == 2);
        // Each tab title carries its count: before paying, two sign-ups are unpaid and one is
        // paid.
        assertEquals("已报名待缴费（2人）", tabs.getTitleView(0).getText().toString());
        assertEquals("已报名已缴费（1人）", tabs.getTitleView(1).getText().toString());
        View unpaid = ClassOnlineVideoTest.fragment(details, DontSingUpFragment.class).getView();
        View bar = (View) unpaid.findViewById(R.id.tvPay).getParent();
        // The 600 is the two unpaid sign-ups at 300 each, the price the c1 course page shows.
        assertEquals("总计费用：600元", ((TextView) bar.findViewById(R.id.tvPrice)).getText());
        RecyclerView rows = unpaid.findViewById(R.id.recyclerview);
        Backend.await(() -> rows.getChildCount() == 2);
        assertEquals("小明", text(rows, 0, R.id.tvName));

        unpaid.findViewById(R.id.tvPay).performClick();
        // Paying creates one artorders record that holds both unpaid enroll ids and their 600
        // total, but it leaves e1 unpaid on the server.
        Backend.await(() -> Backend.server.table("artorders").size() == 1);
        JSONObject order = Backend.server.table("artorders").getJSONObject(0);
        assertEquals("[\"e1\",\"e2\"]", order.getJSONArray("enrollids").toJSONString());
        assertEquals(600, order.getIntValue("totalfee"));
        assertFalse(Backend.server.find("artenrolls", "enrollid", "e1").getBooleanValue("paid"));

        // WeChat tells the server, then the app: the pay result carries the request's tag, 1 when paid
        Backend.server.find("artenrolls", "enrollid", "e1").put("paid", true);
        List<Object> posted = new ArrayList<>();
        Observable<Object> bus = RxBus.get().register("pay_artistic", Object.class);
        bus.subscribe(posted::add);
        WXPayEntryActivity wechat = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp cancelled = new PayResp();
        // Two responses with the same tag are sent: a cancel, then one left at the default error
        // code, which the WeChat SDK treats as success.
        cancelled.errCode = PayResp.ErrCode.ERR_USER_CANCEL;
        cancelled.extData = "pay_artistic";
        wechat.onResp(cancelled);
        PayResp paid = new PayResp();
        paid.extData = "pay_artistic";
        wechat.onResp(paid);
        // Unregistering this listener keeps later posts on the tag from reaching posted.
        RxBus.get().unregister("pay_artistic", bus);
        assertEquals(Arrays.asList(0, 1), posted);
        // The details screen reloads on the paid result and e1 moves across, so the counts become
        // 2 paid and 1 unpaid.
        Backend.await(() -> "已报名已缴费（2人）".contentEquals(tabs.getTitleView(1).getText()));
        assertEquals("已报名待缴费（1人）", tabs.getTitleView(0).getText().toString());

        View reloaded = ClassOnlineVideoTest.fragment(details, DontSingUpFragment.class).getView();
        RecyclerView left = reloaded.findViewById(R.id.recyclerview);
        Backend.await(() -> left.getChildCount() == 1);
        // A long press on the one unpaid row, 小红's, asks to delete it. Confirming removes e2 from
        // the server and brings the unpaid count to 0.
        row(left, 0).performLongClick();
        assertEquals("确定删除小红吗？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.views_confirm_message_tv)).getText());
        ShadowDialog.getLatestDialog().findViewById(R.id.views_confirm_positive_btn).performClick();
        Backend.await(() -> "已报名待缴费（0人）".contentEquals(tabs.getTitleView(0).getText()));
        assertNull(Backend.server.find("artenrolls", "enrollid", "e2"));
        // The paid list still holds both paid sign-ups after the deletion.
        assertEquals(2, ((RecyclerView) ClassOnlineVideoTest.fragment(details, HaveSingUpFragment.class).getView()
                .findViewById(R.id.recyclerview)).getAdapter().getItemCount());

        // tvRight opens the invite page of course c1, again checked only by URL prefix.
        details.findViewById(R.id.tvRight).performClick();
        assertTrue(started(details).getStringExtra("URL").startsWith("https://h5.dingdong.example/art/invite-c1.html"));
    }
}
