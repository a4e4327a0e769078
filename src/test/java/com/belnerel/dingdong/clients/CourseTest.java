/*
 * Drives the teacher's course screens under Robolectric against the local backend that
 * Backend.start brings up before each test. fromTeacherMenu signs in, builds MainActivity and
 * clicks a menu row. started waits for the intent that a click produced and takes it. open checks
 * that intent's target and builds that screen. Each test chains screens by passing one screen's
 * started intent to the next open call, and uses filled to wait until an asynchronous reply has
 * populated a list before it asserts on rows, extras, paging or filtering.
 */
package com.belnerel.dingdong.clients;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.belnerel.dingdong.clients.activity.course.CourseCatalogActivity;
import com.belnerel.dingdong.clients.activity.course.CourseSubListActivity;
import com.belnerel.dingdong.clients.activity.cultivate.CultivateCourceActivity;
import com.belnerel.dingdong.clients.activity.guide.MainActivity;
import com.belnerel.dingdong.clients.activity.outdoor_sports.OutdoorSportsDetailsActivity;
import com.belnerel.dingdong.clients.activity.classonline.ClassOnlineVideoActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belnerel.dingdong.testing.App;
import com.belnerel.dingdong.testing.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

/** Course catalogue, a course's lessons and the teaching videos, opened from the teacher's class tab. */
@RunWith(RobolectricTestRunner.class)
public class CourseTest {

    @Before
    public void setUp() throws Exception {
        // The screens built in each test send their requests to this server, so it has to be
        // running before any activity is created.
        Backend.start();
    }

    /** Signs in as the seeded teacher, opens 在线课堂 (the first teacher tab) and taps a menu entry. */
    static Intent fromTeacherMenu(String menuname) throws InterruptedException {
        App.signIn("1002");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView menus = main.findViewById(R.id.class_online_main_page_menu_rv);
        // Menu rows are bound asynchronously, so the loop below would see no children without this
        // wait; it only waits for the first row to appear.
        Backend.await(() -> menus.getChildCount() > 0);
        for (int i = 0; i < menus.getChildCount(); i++) {
            TextView name = menus.getChildAt(i).findViewById(R.id.parent_main_page_menu_item_title_tv);
            // Every row whose title equals menuname is clicked, not only the first; if none
            // matches, nothing starts and the started call below is left waiting.
            if (menuname.contentEquals(name.getText())) menus.getChildAt(i).performClick();
        }
        return started(main);
    }

    static Intent started(Activity from) throws InterruptedException {
        // Peeking first keeps the intent queued during the wait; getNextStartedActivity then
        // removes it, so a later call returns the next activity started instead of this one.
        Backend.await(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // The assert fails with both class names when a click led somewhere else, before
        // Robolectric builds the activity with the intent's extras.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The list once a reply filled it with n items. */
    static <V extends View> V filled(Activity a, int id, int n) throws InterruptedException {
        V list = a.findViewById(id);
        // A RecyclerView counts as filled only when its BaseQuickAdapter holds n items and the
        // first item after the header rows has a bound view holder, so row and text can read it at
        // once; a ListView needs only its adapter count to reach n, and any other view fails the
        // cast.
        BooleanSupplier done = list instanceof RecyclerView ? () -> {
            BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) list).getAdapter();
            return adapter.getData().size() == n
                    && ((RecyclerView) list).findViewHolderForAdapterPosition(adapter.getHeaderLayoutCount()) != null;
        } : () -> ((ListView) list).getAdapter().getCount() == n;
        Backend.await(done);
        return list;
    }

    /** The view of the item at position (children may still hold views that are animating away). */
    static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, so this
        // only works for rows already bound.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    static String title(Activity a) {
        // Only works on screens that installed a support action bar with a title.
        return ((AppCompatActivity) a).getSupportActionBar().getTitle().toString();
    }

    @Test
    public void catalogueRowsOpenTheirLessons() throws Exception {
        CourseCatalogActivity catalog = open(CourseCatalogActivity.class, fromTeacherMenu("课程"));
        ListView rows = filled(catalog, R.id.course_catalog_listview, 2);
        // getView with a null convertView builds a fresh row, so the text can be read without the
        // ListView being laid out.
        assertEquals("美术", ((TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.course_catalog_list_item_title)).getText());
        shadowOf(rows).performItemClick(0);
        Intent lessons = started(catalog);
        // The tapped category hands its library id and category to the lesson list as extras.
        assertEquals("L1", lessons.getStringExtra("libraryid"));
        assertEquals("art", lessons.getStringExtra("category"));

        // The same catalogue screen, reached from 户外课程, sends its row to
        // OutdoorSportsDetailsActivity with a group id instead of to the lesson list.
        CourseCatalogActivity outdoor = open(CourseCatalogActivity.class, fromTeacherMenu("户外课程"));
        shadowOf((ListView) filled(outdoor, R.id.course_catalog_listview, 1)).performItemClick(0);
        Intent videos = started(outdoor);
        assertEquals(OutdoorSportsDetailsActivity.class.getName(), videos.getComponent().getClassName());
        assertEquals("g1", videos.getStringExtra("categoryGroupid"));
    }

    @Test
    public void lessonsArePagedAndOpenTheirVideo() throws Exception {
        CourseCatalogActivity catalog = open(CourseCatalogActivity.class, fromTeacherMenu("课程"));
        shadowOf((ListView) filled(catalog, R.id.course_catalog_listview, 2)).performItemClick(0);
        CourseSubListActivity lessons = open(CourseSubListActivity.class, started(catalog));
        assertEquals("美术", title(lessons));
        ListView rows = filled(lessons, R.id.course_listview, 10);
        // The first reply fills 10 lessons; scrolling past the end and dispatching the scroll
        // notice makes the screen ask for the next page, which adds 2 more for 12, the twelfth
        // titled 美术第12课.
        rows.scrollListBy(5000);
        // a device's next frame tells the scroll listeners; Robolectric draws no frames
        ReflectionHelpers.callInstanceMethod(rows.getViewTreeObserver(), "dispatchOnScrollChanged");
        Backend.await(() -> rows.getAdapter().getCount() == 12);
        assertEquals("美术第12课", ((TextView) rows.getAdapter().getView(11, null, rows).findViewById(R.id.course_list_item_title_tv)).getText());
        shadowOf(rows).performItemClick(0);
        Intent video = started(lessons);
        assertEquals(ClassOnlineVideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("cv1", video.getStringExtra("entityid"));
    }

    @Test
    public void teachingVideosFollowTheChosenFilter() throws Exception {
        CultivateCourceActivity videos = open(CultivateCourceActivity.class, fromTeacherMenu("培训课程"));
        assertEquals("教案视频", title(videos));
        RecyclerView list = filled(videos, R.id.recycleView, 4);
        videos.findViewById(R.id.ll_ten_plate).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView grades = popup.getContentView().findViewById(R.id.recyclerView_one);
        Backend.await(() -> grades.getChildCount() == 4);
        // Grade option at position 1 narrows the 4 videos to 2 and puts its label 小班 on the filter
        // bar.
        grades.getChildAt(1).performClick();
        Backend.await(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 2);
        assertEquals("小班", ((TextView) videos.findViewById(R.id.tv_ten_plate)).getText());
        assertEquals("小班健康：跑一跑", text(list, 1, R.id.class_online_module_item_title_tv));
        videos.findViewById(R.id.ll_type).performClick();
        // The subject filter opens a new popup, which is now the latest one, so its list is looked
        // up afresh rather than reusing grades.
        RecyclerView subjects = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.recyclerView_one);
        Backend.await(() -> subjects.getChildCount() == 3);
        // Subject option at position 2 narrows the 2 grade-filtered videos to 1.
        subjects.getChildAt(2).performClick();
        Backend.await(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1);
        assertEquals("小班艺术：涂一涂", text(list, 1, R.id.class_online_module_item_title_tv));
        row(list, 1).performClick();
        assertTrue(started(videos).getStringExtra("type").equals("courseteaching"));
    }
}
