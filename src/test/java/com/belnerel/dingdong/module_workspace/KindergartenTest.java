/*
 * Robolectric tests for the kindergarten screens of a training record. They cover binding a
 * kindergarten chosen by area, the concentrate organiser's variant, entering one by hand where an
 * area has none, and a dropped course that needs a reason. They also cover the kindergarten detail
 * with its error report, an unknown id, and the area search. pickArea, pickSchool and tickCourses
 * drive the area wheel, school dialog and course dialog in the order the form opens them: area,
 * then school, then courses. Outcomes are read from the record and the trainingkindergartens table
 * on the test backend, from toasts and from the screen started next.
 */
package com.belnerel.dingdong.module_workspace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.belnerel.dingdong.module_common.view.widget.wheelview.WheelView;
import com.belnerel.dingdong.module_workspace.my_training.activity.SearchKindergartenActivity;
import com.belnerel.dingdong.module_workspace.my_training.activity.base.CreateKindergartenActvity;
import com.belnerel.dingdong.module_workspace.my_training.activity.base.KindergartenDetailActivity;
import com.belnerel.dingdong.testing.App;
import com.belnerel.dingdong.testing.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The kindergarten of a record, the kindergarten detail and its error report, the search. */
@RunWith(RobolectricTestRunner.class)
public class KindergartenTest {

    @Before
    public void setUp() throws Exception {
        Ws.signIn("1002");
    }

    /** Picks 北京市 北京市 and the district at index (0 东城区: two kindergartens, 1 朝阳区: none). */
    private static void pickArea(int district) {
        // The area wheel is confirmed with its first wheels left as they are, so only the district
        // index changes.
        Dialog area = Ws.dialog();
        ((WheelView) area.findViewById(R.id.views_wheel_third)).setCurrentItem(district);
        Ws.click(area, R.id.views_wheel_confirm_tv);
    }

    private static void pickSchool(int position) throws InterruptedException {
        // The school dialog appears only after the area is confirmed, so it is awaited before its
        // rows are read.
        Ws.awaitDialog(R.id.dialog_single_choice_btn);
        Ws.row(Ws.dialog().findViewById(R.id.recycleView), position).performClick();
    }

    /** Ticks the courses at these rows of the course dialog (some may come ticked) and confirms. */
    private static void tickCourses(Activity form, int... rows) throws InterruptedException {
        // Row clicks toggle a tick, so a course that comes ticked is unticked by clicking it;
        // calling with no rows just confirms the current ticks.
        Ws.click(Ws.root(form), R.id.create_kindergarten_course_input_tv);
        Ws.awaitDialog(R.id.views_multiple_choice_rv);
        RecyclerView rv = Ws.dialog().findViewById(R.id.views_multiple_choice_rv);
        for (int row : rows) Ws.row(rv, row).performClick();
        Ws.click(Ws.dialog(), R.id.views_multiple_choice_confirm_tv);
    }

    @Test
    public void bindingAKindergartenOfTheAreaFillsTheFormAndGoesToCompetitors() throws Exception {
        // the position LocationService last stored
        App.prefs().edit().putString("loc_longitude", "116.41").putString("loc_latitude", "39.91").commit();
        // An empty kinderid opens the form for binding a new kindergarten to record 5003.
        CreateKindergartenActvity form = Ws.url(Ws.A + "kinder&recordid=5003&kinderid=");
        View root = Ws.root(form);
        // The bottom section stays hidden on a fresh form.
        assertEquals(View.GONE, form.findViewById(R.id.create_kindergarten_bottom_root_ll).getVisibility());
        Ws.click(root, R.id.create_kindergarten_address_input_tv);
        pickArea(0);
        // School 1 of 东城区 is 彩虹幼儿园 (6002); its street, name, existing course and time are loaded
        // into the form.
        pickSchool(1);
        Backend.await(() -> "和平里".equals(Ws.text(root, R.id.create_kindergarten_street_input_et)));
        assertEquals("彩虹幼儿园", Ws.text(root, R.id.create_kindergarten_name_input_et));
        assertEquals("1门课程", Ws.text(root, R.id.tv_old_subject));
        assertEquals("2023-09", Ws.text(root, R.id.create_kindergarten_time_input_tv));
        // One course comes ticked from the kindergarten, and ticking row 0 adds a second, which
        // gives the label 已选2门科目.
        tickCourses(form, 0);
        assertEquals("已选2门科目", Ws.text(root, R.id.create_kindergarten_course_input_tv));
        Ws.click(root, R.id.create_kindergarten_submit_apply_btn);

        Intent next = Ws.next();
        assertEquals("AddCompetingInformationActivity", Ws.screen(next));
        // A plain record goes on to the competitor screen for the bound school, not to a
        // kindergarten list.
        assertEquals("6002", next.getStringExtra("schoolid"));
        JSONObject r = Ws.record("5003");
        assertEquals("2", r.getString("status"));
        assertEquals("6002", r.getJSONArray("kindergartenlist").getJSONObject(0).getString("id"));
        assertEquals("116.41", r.getString("longitude"));
        JSONObject k = Backend.server.find("trainingkindergartens", "kindergartenid", "6002");
        // The kindergarten's courselist is rewritten with the courses ticked on the form.
        assertEquals(List.of("绘本阅读", "艺术启蒙"), k.getJSONArray("courselist"));
    }

    @Test
    public void organiserOfAConcentrateTrainingGoesToItsKindergartenList() throws Exception {
        // A concentrate record is opened with role trainer, which gives the form the organiser
        // title asserted next.
        CreateKindergartenActvity form = Ws.open(new Intent(Ws.workspace(), CreateKindergartenActvity.class)
                .putExtra("recordid", "5009").putExtra("role", "trainer").putExtra("category", "concentrate"));
        assertEquals("绑定组织培训园所", form.getSupportActionBar().getTitle());
        Ws.click(Ws.root(form), R.id.create_kindergarten_address_input_tv);
        pickArea(0);
        pickSchool(0);
        Backend.await(() -> "东四北大街".equals(Ws.text(Ws.root(form), R.id.create_kindergarten_street_input_et)));
        // The courses are confirmed without changes.
        tickCourses(form);
        Ws.click(Ws.root(form), R.id.create_kindergarten_submit_apply_btn);
        Intent next = Ws.next();
        assertEquals("ConcentrateKindergartenListActivity", Ws.screen(next));
        // The list screen receives the same record id and role.
        assertEquals("5009", next.getStringExtra("recordid"));
        assertEquals("trainer", next.getStringExtra("role"));
        // Binding the organiser leaves a concentrate record at status "1" with 6001 as its first
        // kindergarten.
        assertEquals("1", Ws.record("5009").getString("status"));
        assertEquals("6001", Ws.record("5009").getJSONArray("kindergartenlist").getJSONObject(0).getString("id"));
    }

    @Test
    public void droppedCourseNeedsAReasonAndAnAreaWithoutKindergartensIsEnteredByHand() throws Exception {
        CreateKindergartenActvity form = Ws.url(Ws.A + "kinder&recordid=5003&kinderid=");
        View root = Ws.root(form);
        Ws.click(root, R.id.create_kindergarten_address_input_tv);
        pickArea(0);
        pickSchool(0);
        Backend.await(() -> "东四北大街".equals(Ws.text(root, R.id.create_kindergarten_street_input_et)));
        // Ticking row 1 shows the reason field; with that field empty the submit is refused with a
        // toast.
        tickCourses(form, 1);
        assertEquals(View.VISIBLE, form.findViewById(R.id.ll_reason).getVisibility());
        Ws.click(root, R.id.create_kindergarten_submit_apply_btn);
        assertEquals("掉量原因不能为空", ShadowToast.getTextOfLatestToast());

        Ws.click(root, R.id.create_kindergarten_address_input_tv);
        // 朝阳区 has no kindergartens, so a one-button notice appears and the name field is cleared
        // and left editable for typing.
        pickArea(1);
        Ws.awaitDialog(R.id.views_one_btn_btn);
        assertEquals("", Ws.text(root, R.id.create_kindergarten_name_input_et));
        assertTrue(form.findViewById(R.id.create_kindergarten_name_input_et).isEnabled());
        Ws.type(root, R.id.create_kindergarten_name_input_et, "朝阳新园");
        Ws.type(root, R.id.create_kindergarten_street_input_et, "朝阳路");
        tickCourses(form, 2);
        Ws.click(root, R.id.create_kindergarten_time_input_tv);
        // The time wheel is confirmed unturned, keeping its default month.
        Ws.click(Ws.dialog(), R.id.views_wheel_confirm_tv);
        Ws.click(root, R.id.create_kindergarten_submit_apply_btn);
        // The record reaches status "2" only after the backend answers, so the test waits for it.
        Backend.await(() -> "2".equals(Ws.record("5003").getString("status")));
        JSONObject k = Backend.server.find("trainingkindergartens", "kindergartenname", "朝阳新园");
        assertEquals("110105", k.getString("addresscode"));
        // The typed kindergarten is created with the address code of its area, and its new id
        // becomes the record's first kindergarten.
        assertEquals(k.getString("kindergartenid"), Ws.record("5003").getJSONArray("kindergartenlist").getJSONObject(0).getString("id"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void detailShowsTheKindergartenAndTakesAnErrorReport() throws Exception {
        JSONObject notAppraised = new JSONObject();
        notAppraised.put("name", "周园长");
        notAppraised.put("phone", "13800000003");
        notAppraised.put("isappraised", 0);
        // A second appraiser who has not appraised is added to kindergarten 6001, so the director
        // list has one mark of each kind.
        Backend.server.find("trainingkindergartens", "kindergartenid", "6001").getJSONArray("appraiserlist").add(notAppraised);
        KindergartenDetailActivity detail = Ws.url(Ws.A + "kinder&recordid=5001&kinderid=6001");
        View root = Ws.root(detail);
        Backend.await(() -> "阳光幼儿园".equals(Ws.text(root, R.id.kindergarten_detail_name_tv)));
        assertEquals("绘本阅读、数学游戏", Ws.text(root, R.id.kindergarten_detail_course_tv));
        ListView directors = detail.findViewById(R.id.kindergarten_detail_director_listview);
        assertEquals(2, directors.getAdapter().getCount());
        View director = directors.getAdapter().getView(0, null, directors);
        // Each director row reads the name and phone joined by a hyphen.
        assertEquals("李园长-13800000001", Ws.text(director, R.id.kindergarten_detail_director_list_item_tv));
        // The appraised director's mark is blue, the other's grey.
        ImageView appraised = director.findViewById(R.id.kindergarten_detail_director_list_item_img);
        ImageView not = directors.getAdapter().getView(1, null, directors).findViewById(R.id.kindergarten_detail_director_list_item_img);
        // The marks may not be drawn at once, so the test waits until both show their colour.
        Backend.await(() -> App.shows(appraised, 0xFF3A8EE6) && App.shows(not, 0xFFBBBBBB));

        Ws.click(root, R.id.kindergarten_detail_errorcorrect_btn);
        Activity report = Ws.open(Ws.next());
        Ws.click(Ws.root(report), R.id.kindergarteninfo_errorcorrect_btn);
        // An empty correction is refused with a toast and nothing is stored.
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        Ws.type(Ws.root(report), R.id.kindergarteninfo_errorcorrect_et, "园所已搬到新址");
        Ws.click(Ws.root(report), R.id.kindergarteninfo_errorcorrect_btn);
        JSONObject k = Backend.server.find("trainingkindergartens", "kindergartenid", "6001");
        // The correction is stored on the kindergarten before the confirmation dialog appears, and
        // clicking its button finishes the report screen.
        Backend.await(() -> k.getJSONArray("corrections").size() == 1);
        assertEquals("园所已搬到新址", k.getJSONArray("corrections").getJSONObject(0).getString("content"));
        Ws.awaitDialog(R.id.views_one_btn_btn);
        Ws.click(Ws.dialog(), R.id.views_one_btn_btn);
        assertTrue(report.isFinishing());
    }

    @Test
    public void unknownKindergartenIsRefused() throws Exception {
        KindergartenDetailActivity detail = Ws.url(Ws.A + "kinder&recordid=5001&kinderid=6999");
        // For an id the backend does not know, loading ends with a toast and the name stays empty.
        Backend.await(() -> detail.findViewById(R.id.loading_layout).getVisibility() == View.GONE);
        assertEquals("未找到该园所", ShadowToast.getTextOfLatestToast());
        assertEquals("", Ws.text(detail, R.id.kindergarten_detail_name_tv));
    }

    @Test
    public void searchListsTheAreasKindergartensAndOpensTheirDetail() throws Exception {
        SearchKindergartenActivity search = Ws.url(Ws.A + "kinderlist");
        // The search screen opens its area wheel at once, so the district is picked before the
        // list exists.
        pickArea(0);
        ListView list = search.findViewById(R.id.search_kindergarten_listview);
        Backend.await(() -> list.getAdapter().getCount() == 2);
        assertEquals(View.GONE, search.findViewById(R.id.loading_layout).getVisibility());
        // The title joins the province, city and district names with no separator.
        assertEquals("北京市北京市东城区", Ws.text(search, R.id.community_post_publish_toolbar_title_tv));

        // Clicking row 1 opens the detail for 6002 while the search screen stays open.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        Intent detail = Ws.next();
        assertEquals("KindergartenDetailActivity", Ws.screen(detail));
        assertEquals("6002", detail.getStringExtra("kinderid"));
        assertFalse(search.isFinishing());

        // an area with no kindergartens empties the list
        Ws.click(Ws.root(search), R.id.community_post_publish_toolbar_title_tv);
        pickArea(1);
        Backend.await(() -> search.findViewById(R.id.loading_layout).getVisibility() == View.GONE);
        // Picking an area with no kindergartens ends loading with a toast and leaves the list at
        // zero items.
        assertEquals("未在此地区发现合作园所,请选择其他地区", ShadowToast.getTextOfLatestToast());
        assertEquals(0, list.getAdapter().getCount());
    }
}
