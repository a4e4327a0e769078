/*
 * Robolectric tests of the teacher's main page for user "1002", covering its class-online page,
 * homework tab and garden tab. setUp builds MainActivity, tab taps a child of the tab group, and
 * clickItem scrolls an item into view before tapping it. data reads a list adapter's items, and
 * lastCall returns the last recorded backend call of one method, which tests use to check request
 * parameters and to wait on them. Loaded-view and started-screen helpers come from MainTabsTest.
 */
package com.belnerel.dingdong.clients;

import static com.belnerel.dingdong.clients.MainTabsTest.loaded;
import static com.belnerel.dingdong.clients.MainTabsTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnerel.dingdong.clients.activity.garden.GardenArticleSearchActivity;
import com.belnerel.dingdong.clients.activity.guide.MainActivity;
import com.belnerel.dingdong.clients.activity.homework.HomeWorkActivity;
import com.belnerel.dingdong.clients.activity.homework.HomeWorkCourseManageActivity;
import com.belnerel.dingdong.clients.activity.homework.HomeWorkParentInfoActivity;
import com.belnerel.dingdong.clients.activity.webbrowser.WebActivity;
import com.belnerel.dingdong.module_common.view.widget.wheelview.WheelView;
import com.belnerel.dingdong.testing.App;
import com.belnerel.dingdong.testing.Backend;
import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class TeacherPagesTest {
    /**
     * Rebuilt for each test by setUp.
     */
    MainActivity main;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        App.signIn("1002");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * The index counts the tab group's children, so 1 is homework and 2 is the garden.
     */
    void tab(int index) {
        ((ViewGroup) main.findViewById(R.id.tab_group)).getChildAt(index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The position is an adapter position, which counts the header row, so data index i is
     * position i + 1. Scrolling and idling bind the holder, because
     * findViewHolderForAdapterPosition returns null otherwise.
     */
    static void clickItem(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The adapter's items (all its headers share one row, before them). */
    static java.util.List<?> data(RecyclerView rv) {
        // The returned list leaves out the header row, so its size counts only real items.
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
    }

    static Map<String, String> lastCall(String method) {
        // Keeps overwriting the match while iterating, so the latest matching call wins; returns
        // null when none was made.
        Map<String, String> last = null;
        for (Map<String, String> c : Backend.server.calls) if (method.equals(c.get("method"))) last = c;
        return last;
    }

    @Test
    public void classOnlinePageBannerAndMenuFollowTheirActionUrls() throws Exception {
        RecyclerView menus = loaded(main, R.id.class_online_main_page_menu_rv);
        // The first menu entry opens homework.
        menus.getChildAt(0).performClick();
        assertEquals(HomeWorkActivity.class.getName(), started(main));
        Banner banner = main.findViewById(R.id.banner);
        // Waits until the banner has a page to tap, detected either as a content view or as
        // children in its first child.
        Backend.await(() -> banner.findViewById(android.R.id.content) != null || ((ViewGroup) banner.getChildAt(0)).getChildCount() > 0);
        ((ViewGroup) banner.getChildAt(0)).getChildAt(0).performClick();
        // The check is on the prefix, so anything added after the page address does not matter.
        assertTrue(shadowOf(main).getNextStartedActivity().getStringExtra("URL").startsWith("https://h5.dingdong.example/winter.html"));
    }

    @Test
    public void homeworkTabLoadsThePickedMonthAndOpensCoursesAndContacts() throws Exception {
        tab(1);
        // the first month's reply is in (courses shown) before another month is picked
        Backend.await(() -> main.findViewById(R.id.homework_header_course_rv) != null
                && !data(main.findViewById(R.id.homework_header_course_rv)).isEmpty());
        main.findViewById(R.id.homework_task_tab_header_date_tv).performClick();
        ViewGroup dialog = (ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView();
        WheelView years = dialog.findViewById(R.id.views_wheel_first);
        WheelView months = dialog.findViewById(R.id.views_wheel_second);
        WheelView.TextAdapter yearItems = (WheelView.TextAdapter) years.getViewAdapter();
        // The year is found by its text, so the test does not depend on which years the wheel
        // lists.
        for (int i = 0; i < yearItems.getItemsCount(); i++) if ("2026年".equals(yearItems.getItemText(i))) years.setCurrentItem(i);
        // Wheel items count from 0, so item 10 is the eleventh month; the request asks for
        // "2026-11" and the header reads November 2026.
        months.setCurrentItem(10);
        dialog.findViewById(R.id.views_wheel_confirm_tv).performClick();
        Backend.await(() -> "2026-11".equals(lastCall("getTeacherHomeworkList").get("duration")));
        RecyclerView tasks = main.findViewById(R.id.homework_task_rv);
        Backend.await(() -> data(tasks).size() == 1);
        assertEquals("2026年11月", ((TextView) main.findViewById(R.id.homework_task_tab_header_date_tv)).getText().toString());
        // Position 1 is the month's only task, after the header row.
        clickItem(tasks, 1);
        assertTrue(shadowOf(main).getNextStartedActivity().getStringExtra("URL").startsWith("https://h5.dingdong.example/task3.html"));

        main.findViewById(R.id.homework_contact_btn).performClick();
        assertEquals(HomeWorkParentInfoActivity.class.getName(), started(main));
        // The course management entry is found by its text within the header's course list.
        App.withText(main.findViewById(R.id.homework_header_course_rv), "添加/删除我的课程").performClick();
        assertEquals(HomeWorkCourseManageActivity.class.getName(), started(main));
    }

    @Test
    public void gardenTabPagesArticlesAndOpensSearch() throws Exception {
        tab(2);
        RecyclerView list = loaded(main, R.id.garden_service_recycleview);
        // The first page holds ten articles; position 1 in the next step is the first of them.
        Backend.await(() -> data(list).size() == 10);
        clickItem(list, 1);
        assertTrue(shadowOf(main).getNextStartedActivity().getStringExtra("URL").startsWith("https://h5.dingdong.example/article1.html"));
        // A long scroll reaches the end of the list, where the next page is requested with
        // pageindex "1", bringing the list to 12 items.
        list.scrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idle();
        Backend.await(() -> lastCall("getGardenServiceData").get("pageindex").equals("1"));
        Backend.await(() -> data(list).size() == 12);
        main.findViewById(R.id.garden_service_title_searchview).performClick();
        assertEquals(GardenArticleSearchActivity.class.getName(), started(main));
    }

    @Test
    public void gardenTabAsksForAPageThatFailedAgain() throws Exception {
        tab(2);
        RecyclerView list = loaded(main, R.id.garden_service_recycleview);
        Backend.await(() -> data(list).size() == 10);
        java.util.List<String> pages = new java.util.concurrent.CopyOnWriteArrayList<>();
        // From here every request is recorded by page and answered with an HTML 502 body, which
        // the page cannot read as a reply.
        Backend.server.method("getGardenServiceData", p -> {
            pages.add(p.get("pageindex"));
            return new com.belnerel.dingdong.stubserver.StubServer.Raw("text/html", "<h1>502 Bad Gateway</h1>".getBytes());
        });
        Backend.await(() -> {
            // Each poll scrolls up and then back down to the end, so the list reaches its end
            // again and can ask once more, until two requests are recorded.
            list.scrollBy(0, -100);
            list.scrollBy(0, 100000);
            return pages.size() == 2;
        });
        // Both requests ask for page 1, so a page that failed is requested again rather than
        // skipped.
        assertEquals("[1, 1]", pages.toString());
    }
}
