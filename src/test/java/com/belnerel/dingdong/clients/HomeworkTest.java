/*
 * Robolectric tests of the homework feature for teacher 1002 and parent 1001: monthly task lists,
 * course management, class contacts and invitations, assigning a book to parents, rankings, book
 * lists by volume and task details. Screens are reached through personal-center menu links, deep
 * links or main-screen tabs, then built with open() from the intent that started() consumed. Each
 * check either reads view text through text() and assertHas, or reads and edits Backend.server
 * tables (homeworkowncourses, homeworkfans, homeworkinvitations, homework). Reloads are triggered
 * by RxBus "coursemanage" posts. Several static helpers here, such as started and row, are also
 * used by the other test classes.
 */
package com.belnerel.dingdong.clients;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belnerel.dingdong.clients.activity.guide.MainActivity;
import com.belnerel.dingdong.clients.activity.homework.HomeWorkActivity;
import com.belnerel.dingdong.clients.activity.homework.HomeWorkCourseManageActivity;
import com.belnerel.dingdong.clients.activity.homework.HomeWorkInviteParentActivity;
import com.belnerel.dingdong.clients.activity.homework.HomeWorkMyTaskActivity;
import com.belnerel.dingdong.clients.activity.homework.HomeWorkParentInfoActivity;
import com.belnerel.dingdong.clients.activity.homework.HomeWorkRankActivity;
import com.belnerel.dingdong.clients.activity.homework.HomeWorkSecondListActivity;
import com.belnerel.dingdong.clients.activity.homework.HomeWorkTaskDetailActivity;
import com.belnerel.dingdong.clients.activity.homework.HomeworkInviteRecordActivity;
import com.belnerel.dingdong.clients.activity.loginregist.ThirdPartyLoginActivity;
import com.belnerel.dingdong.clients.activity.webbrowser.WebActivity;
import com.belnerel.dingdong.clients.util.UrlUtil;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetTeacherHomeworkListBean;
import com.belnerel.dingdong.module_common.utils.RxBus;
import com.belnerel.dingdong.module_common.view.widget.wheelview.WheelView;
import com.belnerel.dingdong.testing.App;
import com.belnerel.dingdong.testing.Backend;
import com.flyco.tablayout.CommonTabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public class HomeworkTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    /**
     * Polls with the non-consuming peek and then consumes with getNextStartedActivity, so
     * successive calls return successive started intents in order, and each call waits for one
     * more.
     */
    static Intent started(Activity from) throws InterruptedException {
        Backend.await(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /**
     * setup() takes the activity through create, start and resume with the given intent.
     */
    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The screen a homework link of the stand-in's personal-center menu leads to. */
    static Intent link(String menuname) {
        // Walks the menulist of the server's getPersonalCenter page for a matching menuname and
        // resolves its actionurl. The resulting intent depends on sign-in state: signed out, most
        // of these links lead to the login screen. A name that is not found throws an
        // AssertionError carrying the name.
        for (Object o : Backend.server.db.getJSONObject("pages").getJSONObject("getPersonalCenter").getJSONArray("menulist")) {
            JSONObject menu = (JSONObject) o;
            if (menuname.equals(menu.getString("menuname"))) return UrlUtil.handelUrl(App.context(), menu.getString("actionurl"), false);
        }
        throw new AssertionError(menuname);
    }

    /** Texts of the shown TextViews under a view, in order. */
    static String text(View v) {
        // A view that is not VISIBLE contributes nothing, and neither do its children, because the
        // recursion stops there. Each non-empty TextView, buttons included, adds its text plus one
        // space in depth-first child order, so a row can read "小红 未完成 " with a trailing space.
        if (v.getVisibility() != View.VISIBLE) return "";
        if (v instanceof TextView) return ((TextView) v).length() == 0 ? "" : ((TextView) v).getText() + " ";
        StringBuilder s = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) s.append(text(((ViewGroup) v).getChildAt(i)));
        }
        return s.toString();
    }

    /**
     * Scrolls, then idles so layout runs; a position that is still not laid out gives a null
     * holder and throws.
     */
    static View row(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles first so pending main-thread work has run; performIdentifierAction returns false when
     * no enabled item with the id handles it, which fails the assertion.
     */
    static void menu(Activity a, int id) {
        idle();
        Toolbar toolbar = a.findViewById(R.id.toolbar);
        assertTrue(toolbar.getMenu().performIdentifierAction(id, 0));
    }

    /**
     * Looks only in the most recently created dialog and throws when there is none.
     */
    static View dialogView(int id) {
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    /** Waits for a shown dialog holding the view and returns that view. */
    static View awaitDialog(int id) throws InterruptedException {
        // Only the latest dialog is checked, so an earlier dialog that holds the id does not
        // satisfy the wait.
        Backend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && dialogView(id) != null);
        return dialogView(id);
    }

    /**
     * The collected text is used as the failure message, so a failed check shows what the view
     * held.
     */
    static void assertHas(View v, String part) {
        String all = text(v);
        assertTrue(all, all.contains(part));
    }

    /** Picks a month in the open DateSelectorDialog and confirms. */
    static void pickMonth(int year, int month) {
        // Selects the year item whose text is year + "年"; if none matches, the wheel stays where
        // it was, and if several match, the last one wins. The month wheel is set by index month -
        // 1, so pickMonth(2026, 10) selects index 9, and then the confirm button is tapped.
        Dialog d = ShadowDialog.getLatestDialog();
        WheelView years = d.findViewById(R.id.views_wheel_first);
        for (int i = 0; i < years.getViewAdapter().getItemsCount(); i++) {
            if ((year + "年").equals(((WheelView.TextAdapter) years.getViewAdapter()).getItemText(i))) years.setCurrentItem(i);
        }
        ((WheelView) d.findViewById(R.id.views_wheel_second)).setCurrentItem(month - 1);
        d.findViewById(R.id.views_wheel_confirm_tv).performClick();
    }

    static RecyclerView loaded(View root, int id, int items) throws InterruptedException {
        // Looks the view up again on each poll and requires both the exact item count and at least
        // one laid-out child, so the caller gets a list it can read rows from.
        Backend.await(() -> {
            RecyclerView rv = root.findViewById(id);
            return rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() == items && rv.getChildCount() > 0;
        });
        return root.findViewById(id);
    }

    /** The caller's row view of a list whose rows may carry a swipe menu. */
    static View content(ListView list, int position) {
        // Each row is a wrapper whose child 0 is the row view and child 1 the swipe menu (see
        // swipeAndDelete); position is a child index among laid-out rows, not an adapter position.
        return ((ViewGroup) list.getChildAt(position)).getChildAt(0);
    }

    static boolean owns(String userid, String courseid) {
        // Linear scan of the server's ownership rows; true only when both the user and the course
        // match on the same row.
        for (Object o : Backend.server.table("homeworkowncourses")) {
            JSONObject row = (JSONObject) o;
            if (userid.equals(row.getString("userid")) && courseid.equals(row.getString("courseid"))) return true;
        }
        return false;
    }

    /**
     * Tab index 1 is the homework tab for a teacher.
     */
    static MainActivity teacherTab() throws InterruptedException {
        App.signIn("1002");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.tab_group)).getChildAt(1).performClick();
        idle();
        return main;
    }

    @Test
    public void teacherHomeworkShowsThePickedMonthAndFollowsItsLinks() throws Exception {
        App.signIn("1002");
        HomeWorkActivity page = open(HomeWorkActivity.class, link("作业拓展"));
        RecyclerView courses = loaded(page.getWindow().getDecorView(), R.id.homework_header_course_rv, 3);
        page.findViewById(R.id.homework_task_tab_header_date_tv).performClick();
        // Choosing October 2026 reloads the tasks for that month, and the date label shows the
        // choice.
        pickMonth(2026, 10);
        TextView month = page.findViewById(R.id.homework_task_tab_header_date_tv);
        Backend.await(() -> "2026年10月".equals(month.getText().toString()));
        // Three items: position 0 sits before the two task rows checked below.
        RecyclerView tasks = loaded(page.getWindow().getDecorView(), R.id.homework_task_rv, 3);
        assertHas(row(tasks, 1), "10-15 周四 认识数字 数学");
        assertHas(row(tasks, 2), "10-08 周四 春天来了 语文");
        // The first task row opens its detail screen with taskid T2.
        row(tasks, 1).performClick();
        Intent detail = started(page);
        assertEquals(HomeWorkTaskDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("T2", detail.getStringExtra("taskid"));

        assertHas(row(courses, 1), "语文");
        row(courses, 1).performClick();
        Intent second = started(page);
        assertEquals(HomeWorkSecondListActivity.class.getName(), second.getComponent().getClassName());
        assertEquals("C1", second.getStringExtra("category"));
        ((ViewGroup) row(courses, 2)).getChildAt(0).performClick();
        assertEquals(HomeWorkCourseManageActivity.class.getName(), started(page).getComponent().getClassName());
        menu(page, R.id.menu_homework_rule);
        // The rule menu starts a screen with int extra type set to 1.
        assertEquals(1, started(page).getIntExtra("type", 0));

        // 课程管理改动后 ("coursemanage" 1) 重新加载
        JSONObject own = new JSONObject();
        own.put("userid", "1002");
        own.put("courseid", "C2");
        // Adds ownership of C2 on the server only; posting "coursemanage" with 1 makes the page
        // reload, and the course list grows from 3 to 4 items.
        Backend.server.table("homeworkowncourses").add(own);
        RxBus.get().post("coursemanage", 1);
        loaded(page.getWindow().getDecorView(), R.id.homework_header_course_rv, 4);
    }

    @Test
    public void courseManagementFromTheTeacherTabAddsAndRemovesCourses() throws Exception {
        MainActivity main = teacherTab();
        RecyclerView courses = loaded(main.getWindow().getDecorView(), R.id.homework_header_course_rv, 3);
        ((ViewGroup) row(courses, 2)).getChildAt(0).performClick();
        HomeWorkCourseManageActivity manage = open(HomeWorkCourseManageActivity.class, started(main));
        RecyclerView list = loaded(manage.getWindow().getDecorView(), R.id.homework_course_manage_rv, 2);
        assertHas(row(list, 1), "数学");
        // Switching row 1 (math) on adds ownership of C2 on the server, and the homework tab
        // reloads to 4 items; switching row 0 off then removes C1.
        row(list, 1).findViewById(R.id.homework_course_manage_list_item_switch).performClick();
        Backend.await(() -> owns("1002", "C2"));
        // 作业页收到 "coursemanage" 后重新加载出两门课
        loaded(main.getWindow().getDecorView(), R.id.homework_header_course_rv, 4);
        row(list, 0).findViewById(R.id.homework_course_manage_list_item_switch).performClick();
        Backend.await(() -> !owns("1002", "C1"));
    }

    @Test
    public void parentsManageTheirCoursesFromTheMainPageMenu() throws Exception {
        App.signIn("1001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView menus = MainTabsTest.loaded(main, R.id.main_page_top_menu_rv);
        // Scrolls to position 5 so the course-management row is laid out before App.clickRow looks
        // for it.
        menus.scrollToPosition(5);
        idle();
        App.clickRow(menus, "课程管理");
        HomeWorkCourseManageActivity manage = open(HomeWorkCourseManageActivity.class, started(main));
        RecyclerView list = loaded(manage.getWindow().getDecorView(), R.id.homework_course_manage_rv, 2);
        assertTrue(TeacherPagesTest.lastCall("getParentOwnCourse") != null);
        // Keeps the last recorded getParentMainPage call; the wait below compares by reference, so
        // any newer recorded call ends it, even one with the same content.
        Map<String, String> page = TeacherPagesTest.lastCall("getParentMainPage");
        row(list, 0).findViewById(R.id.homework_course_manage_list_item_switch).performClick();
        Backend.await(() -> !owns("1001", "C1"));
        // 家长首页收到 "coursemanage" 2 后重新加载
        Backend.await(() -> TeacherPagesTest.lastCall("getParentMainPage") != page);
        idle();
        row(list, 0).findViewById(R.id.homework_course_manage_list_item_switch).performClick();
        Backend.await(() -> owns("1001", "C1"));
        // Ownership is per user: turning C1 back on for parent 1001 leaves teacher 1002's C1 row
        // in place.
        assertTrue(owns("1002", "C1"));
    }

    @Test
    public void parentTasksByMonthCoursesAndTeachersFromTheMinePage() throws Exception {
        App.signIn("1001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.tab_group)).getChildAt(4).performClick();
        // The more tab's homework menu has five entries; row 0 opens the parent's task list.
        RecyclerView menus = loaded(main.getWindow().getDecorView(), R.id.more_homework_rv, 5);
        row(menus, 0).performClick();
        HomeWorkMyTaskActivity page = open(HomeWorkMyTaskActivity.class, started(main));
        // Before a month is picked, the page reports through a toast that it has no data.
        Backend.await(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
        page.findViewById(R.id.homework_mytask_title_btn1).performClick();
        pickMonth(2026, 10);
        RecyclerView tasks = loaded(page.getWindow().getDecorView(), R.id.homework_mytask_rv, 2);
        assertEquals("2026年10月", ((TextView) page.findViewById(R.id.homework_mytask_title_btn1_tv)).getText().toString());
        assertHas(row(tasks, 0), "认识数字");
        row(tasks, 0).performClick();
        Intent web = started(page);
        assertTrue(web.getStringExtra("URL").startsWith("https://h5.dingdong.example/homework/t2.html"));

        idle();
        // The second title button switches the page to the baby's course list; tapping a course
        // passes role "baby" and its category.
        page.findViewById(R.id.homework_mytask_title_btn2).performClick();
        RecyclerView courses = loaded(page.getWindow().getDecorView(), R.id.homework_baby_allcourse_rv, 2);
        assertHas(row(courses, 1), "数学");
        row(courses, 1).performClick();
        Intent second = started(page);
        assertEquals("baby", second.getStringExtra("role"));
        assertEquals("C2", second.getStringExtra("category"));

        menu(page, R.id.menu_homework_rule);
        // On this page the rule menu opens the teacher list: a count header plus one teacher.
        HomeWorkParentInfoActivity teachers = open(HomeWorkParentInfoActivity.class, started(page));
        ListView list = teachers.findViewById(R.id.home_work_parent_info_list);
        Backend.await(() -> list.getAdapter().getCount() == 2);
        assertHas(list, "共1位老师 王老师 13800000002");
    }

    @Test
    public void classContactsInviteDeleteAndCall() throws Exception {
        MainActivity main = teacherTab();
        main.findViewById(R.id.homework_contact_btn).performClick();
        HomeWorkParentInfoActivity contacts = open(HomeWorkParentInfoActivity.class, started(main));
        ListView list = contacts.findViewById(R.id.home_work_parent_info_list);
        Backend.await(() -> list.getAdapter().getCount() == 4);
        // Four items are the count header and three parents. Registered parents show their number
        // and a delete label from the swipe menu; the unregistered one shows its status label
        // instead.
        assertHas(list, "共3位家长 小明 13800000001 删除 小红 13800000003 删除 小丽 13900000005 未注册");

        menu(contacts, R.id.menu_homework_rule);
        HomeWorkInviteParentActivity invite = open(HomeWorkInviteParentActivity.class, started(contacts));
        ((TextView) invite.findViewById(R.id.home_work_invite_parent_name_et)).setText("小刚");
        ((TextView) invite.findViewById(R.id.home_work_invite_parent_phone_et)).setText("13900000006");
        // The parent is added to the pending list, the looper is idled, and import then sends the
        // invitation and finishes the page. The server then holds an unregistered fan, an
        // invitation with status 0, and the list reloads to 5 items.
        invite.findViewById(R.id.home_work_invite_parent_add_btn).performClick();
        idle();
        invite.findViewById(R.id.home_work_invite_parent_import_btn).performClick();
        Backend.await(invite::isFinishing);
        assertEquals(0, Backend.server.find("homeworkfans", "name", "小刚").getIntValue("isregistered"));
        assertEquals(0, Backend.server.find("homeworkinvitations", "name", "小刚").getIntValue("status"));
        Backend.await(() -> list.getAdapter().getCount() == 5);

        // 侧滑删除小丽
        swipeAndDelete(list, 3);
        awaitDialog(R.id.views_confirm_positive_btn).performClick();
        Backend.await(() -> Backend.server.find("homeworkfans", "name", "小丽") == null);
        Backend.await(() -> list.getAdapter().getCount() == 4);

        // 拨打电话
        shadowOf(contacts.getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE);
        list.getChildAt(1).findViewById(R.id.home_work_parent_info_list_item_call_btn).performClick();
        awaitDialog(R.id.views_confirm_positive_btn).performClick();
        Intent call = started(contacts);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000001", call.getDataString());
    }

    /** Taps the delete button that swiping a row of the contacts list shows. */
    static void swipeAndDelete(ListView list, int position) {
        // Clicks the swipe menu's first button directly, without a swipe gesture, after checking
        // that its label is the delete text.
        ViewGroup menu = (ViewGroup) ((ViewGroup) list.getChildAt(position)).getChildAt(1);
        assertEquals("删除", ((TextView) menu.getChildAt(0)).getText().toString());
        menu.getChildAt(0).performClick();
    }

    @Test
    public void receiversOfABookAreChosenThenTheTaskIsAssignedAndShared() throws Exception {
        App.signIn("1002");
        // The assign deep link carries bookid B2 and category C1 and opens the receiver picker.
        Intent intent = UrlUtil.handelUrl(App.context(), "tiandilixin://action?type=homework&subtype=assign&bookid=B2&category=C1", false);
        HomeWorkParentInfoActivity receivers = open(HomeWorkParentInfoActivity.class, intent);
        ListView list = receivers.findViewById(R.id.home_work_parent_info_list);
        Backend.await(() -> list.getAdapter().getCount() == 4);
        TextView all = receivers.findViewById(R.id.home_work_parent_info_all_check_btn);
        TextView send = receivers.findViewById(R.id.home_work_parent_info_send_btn);
        // Sending stays disabled until a receiver is chosen.
        assertFalse(send.isEnabled());
        // 未注册的家长不能选
        content(list, 3).performClick();
        awaitDialog(R.id.views_one_btn_btn).performClick();
        assertEquals("发布任务", send.getText().toString());
        // Select-all picks only the two registered parents, so the label shows a count of 2 and
        // the all button switches to its cancel text.
        all.performClick();
        assertEquals("取消全选", all.getText().toString());
        assertEquals("发布任务(2人可接收)", send.getText().toString());
        idle();
        send.performClick();
        // The task is stored on the server with C1's course name as its category and two
        // receivers.
        Backend.await(() -> Backend.server.find("homework", "title", "小蝌蚪找妈妈") != null);
        JSONObject task = Backend.server.find("homework", "title", "小蝌蚪找妈妈");
        assertEquals("语文", task.getString("category"));
        assertEquals(2, task.getJSONArray("receivers").size());
        // After the negative button of the post-send dialog, a share web page for the new taskid
        // is started.
        awaitDialog(R.id.views_confirm_negative_btn).performClick();
        Intent share = started(receivers);
        assertTrue(share.getStringExtra("URL").startsWith("https://h5.dingdong.example/homework/share.html?taskid=" + task.getString("taskid")));
    }

    @Test
    @Config(qualifiers = "w400dp-h500dp")
    public void rankingPagesWithBannerOwnRankAndRule() throws Exception {
        App.signIn("1001");
        HomeWorkRankActivity rank = open(HomeWorkRankActivity.class, link("成绩排行"));
        ListView list = rank.findViewById(R.id.home_work_rank_listview);
        // Eleven items on the first page; child 0 is the user's own rank row, ahead of the list.
        Backend.await(() -> list.getAdapter().getCount() == 11);
        assertEquals("10月作业排行榜", rank.getSupportActionBar().getTitle().toString());
        assertEquals(View.VISIBLE, rank.findViewById(R.id.home_work_rank_list_header_viewpager).getVisibility());
        assertHas(list.getChildAt(0), "12 小明 76");
        assertHas(list.getChildAt(1), "小红 99");
        list.scrollListBy(2000);
        // The platform tells scroll listeners on its next draw, which Robolectric does not make.
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(list.getViewTreeObserver(), "dispatchOnScrollChanged");
        // After the scroll event is dispatched, the next page is appended and the count reaches
        // 13.
        Backend.await(() -> list.getAdapter().getCount() == 13);
        assertEquals("规则", ((Toolbar) rank.findViewById(R.id.toolbar)).getMenu().findItem(R.id.menu_homework_rule).getTitle().toString());
        menu(rank, R.id.menu_homework_rule);
        assertTrue(started(rank).getStringExtra("URL").startsWith("https://h5.dingdong.example/homework/rule.html"));
    }

    @Test
    public void secondListPicksAVolumeKeepsItAndLeadsToAssigning() throws Exception {
        MainActivity main = teacherTab();
        RecyclerView courses = loaded(main.getWindow().getDecorView(), R.id.homework_header_course_rv, 3);
        row(courses, 1).performClick();
        Intent intent = started(main);
        HomeWorkSecondListActivity list = open(HomeWorkSecondListActivity.class, intent);
        RecyclerView books = loaded(list.getWindow().getDecorView(), R.id.recycleView, 2);
        assertHas(books, "春天来了 小蝌蚪找妈妈");
        menu(list, R.id.menu_catalog_all);
        // The volume menu opens a bottom sheet; choosing item 1 filters the books down to one.
        RecyclerView sheet = (RecyclerView) dialogView(R.id.views_bottom_sheet_rv);
        idle();
        sheet.findViewHolderForAdapterPosition(1).itemView.performClick();
        Backend.await(() -> books.getAdapter().getItemCount() == 1);
        assertHas(row(books, 0), "雪花");
        // The choice is saved under a key built from the category and the user:
        // "homework_second_volume_pos" + "C1" + "1002".
        assertEquals(1, App.prefs().getInt("homework_second_volume_posC11002", 0));

        // 再次打开时是上次选的册
        list = open(HomeWorkSecondListActivity.class, intent);
        RecyclerView again = loaded(list.getWindow().getDecorView(), R.id.recycleView, 1);
        assertEquals("小班下册", ((TextView) ((Toolbar) list.findViewById(R.id.toolbar)).getMenu().findItem(R.id.menu_catalog_all).getActionView()).getText().toString());
        row(again, 0).performClick();
        Intent assign = started(list);
        assertEquals(HomeWorkParentInfoActivity.class.getName(), assign.getComponent().getClassName());
        // Tapping the book opens the receiver picker with bookid B3.
        assertEquals("B3", assign.getStringExtra("bookid"));

        // 链接里没有册次时，菜单照常建好，点开是提示
        list = open(HomeWorkSecondListActivity.class, UrlUtil.handelUrl(App.context(), "tiandilixin://action?type=homework&subtype=secondlist&category=C1", false));
        menu(list, R.id.menu_catalog_all);
        awaitDialog(R.id.views_one_btn_btn);

        // 家长的列表点开是绘本
        App.signIn("1001");
        // A copy of the teacher's intent with role "baby", category C2 and a one-volume filters
        // JSON; for this role a book opens as a web page.
        list = open(HomeWorkSecondListActivity.class, new Intent(intent).putExtra("role", "baby").putExtra("category", "C2")
                .putExtra("filters", "[{\"id\":\"V21\",\"name\":\"中班上册\"}]"));
        row(loaded(list.getWindow().getDecorView(), R.id.recycleView, 1), 0).performClick();
        assertEquals(WebActivity.class.getName(), started(list).getComponent().getClassName());
    }

    @Test
    public void taskDetailShowsEachTabWithItsOwnStatusAndFollowsItsButtons() throws Exception {
        App.signIn("1002");
        String url = Backend.server.find("homework", "taskid", "T1").getString("actionurl");
        // Opens T1's detail from the actionurl stored in its server row, passed through the same
        // URL handler.
        HomeWorkTaskDetailActivity detail = open(HomeWorkTaskDetailActivity.class, UrlUtil.handelUrl(App.context(), url, false));
        RecyclerView rows = loaded(detail.getWindow().getDecorView(), R.id.homework_detial_rv, 2);
        assertEquals("春天来了", ((TextView) detail.findViewById(R.id.homework_detial_title_tv)).getText().toString());
        assertEquals("语文", ((TextView) detail.findViewById(R.id.homework_detial_classify_tv)).getText().toString());
        // Exact match, including text()'s trailing space: under the first tab, row 1 is a finished
        // child with a time; the second tab shows an unfinished one.
        assertEquals("小明 2026-10-08 19:30 已完成 ", text(row(rows, 1)));
        CommonTabLayout tabs = detail.findViewById(R.id.homework_detial_tab_group);
        assertEquals(2, tabs.getTabCount());
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick();
        idle();
        assertEquals("小红 未完成 ", text(row(rows, 1)));
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(0).performClick();
        idle();
        assertEquals("小明 2026-10-08 19:30 已完成 ", text(row(rows, 1)));

        detail.findViewById(R.id.homework_detial_check_btn).performClick();
        assertTrue(started(detail).getStringExtra("URL").startsWith("https://h5.dingdong.example/homework/t1.html"));
        // The send button starts the assign screen with type 3 and the task's id.
        detail.findViewById(R.id.homework_detial_send_btn).performClick();
        Intent assign = started(detail);
        assertEquals(3, assign.getIntExtra("type", 0));
        assertEquals("T1", assign.getStringExtra("taskid"));
    }

    @Test
    public void invitationsAreAcceptedThenTheListReloads() throws Exception {
        App.signIn("1001");
        HomeworkInviteRecordActivity page = open(HomeworkInviteRecordActivity.class, link("老师邀请"));
        ListView list = page.findViewById(R.id.listview);
        Backend.await(() -> list.getAdapter().getCount() == 1 && list.getChildCount() == 1);
        assertHas(list, "王老师邀请您加入班级");
        assertHas(list, "接受后可收到老师布置的作业 接受 拒绝");
        ViewGroup buttons = list.getChildAt(0).findViewById(R.id.home_work_invite_record_list_item_btn_root_ll);
        // Child 0 of the button row accepts the invitation: record R2 gets status 1, the row shows
        // the accepted text, and its buttons become GONE.
        buttons.getChildAt(0).performClick();
        Backend.await(() -> Backend.server.find("homeworkinvitations", "recordid", "R2").getIntValue("status") == 1);
        Backend.await(() -> text(list).contains("已接受"));
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.home_work_invite_record_list_item_btn_root_ll).getVisibility());

        App.signIn("1002");
        // Signed in as the teacher, the sent-invitations link lists two records with the invited
        // parent's name and phone number.
        page = open(HomeworkInviteRecordActivity.class, link("邀请记录"));
        ListView sent = page.findViewById(R.id.listview);
        Backend.await(() -> sent.getAdapter().getCount() == 2 && sent.getChildCount() == 2);
        assertHas(sent, "您邀请了小明加入班级");
        assertHas(sent, "手机号：13800000001");
    }

    @Test
    public void refusedInvitationTakesTheParentOutOfTheClass() throws Exception {
        App.signIn("1001");
        HomeworkInviteRecordActivity page = open(HomeworkInviteRecordActivity.class, link("老师邀请"));
        ListView list = page.findViewById(R.id.listview);
        Backend.await(() -> list.getChildCount() == 1);
        ((ViewGroup) list.getChildAt(0).findViewById(R.id.home_work_invite_record_list_item_btn_root_ll)).getChildAt(1).performClick();
        Backend.await(() -> text(list).contains("已拒绝"));
        assertNull(Backend.server.find("homeworkfans", "userid", "1001"));
    }

    @Test
    public void signedOutHomeworkLinksAskToSignInButTheRankingOpens() throws Exception {
        App.returningDevice();
        // Signed out, these three menu links and the task-detail deep link resolve to the login
        // screen, while the ranking link opens directly.
        for (String name : new String[]{"我的任务", "老师邀请", "作业拓展"}) {
            assertEquals(ThirdPartyLoginActivity.class.getName(), link(name).getComponent().getClassName());
        }
        assertEquals(ThirdPartyLoginActivity.class.getName(), UrlUtil.handelUrl(App.context(),
                "tiandilixin://action?type=homework&subtype=taskdetail&taskid=T1", false).getComponent().getClassName());
        assertEquals(HomeWorkRankActivity.class.getName(), link("成绩排行").getComponent().getClassName());
    }

    @Test
    public void teacherWithoutCoursesIsAskedToSetThemUpAndTasksShowWithoutCells() throws Exception {
        // With no owned courses on the server, the page shows a confirm dialog, and its positive
        // button opens course management.
        Backend.server.table("homeworkowncourses").clear();
        App.signIn("1002");
        HomeWorkActivity page = open(HomeWorkActivity.class, link("作业拓展"));
        assertHas(awaitDialog(R.id.views_confirm_message_tv), "您还没有选择我们的课程");
        dialogView(R.id.views_confirm_positive_btn).performClick();
        assertEquals(HomeWorkCourseManageActivity.class.getName(), started(page).getComponent().getClassName());

        // 答复里没有课程时仍显示任务
        page.loadData(JSON.parseObject("{\"tasklist\":[{\"title\":\"数一数\",\"date\":\"12-01\",\"status\":0,\"isshowdate\":1}]}",
                GetTeacherHomeworkListBean.class));
        RecyclerView tasks = loaded(page.getWindow().getDecorView(), R.id.homework_task_rv, 2);
        assertHas(row(tasks, 1), "数一数");
    }
}
