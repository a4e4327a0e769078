/*
 * Drives the popularizing record flow. The chooser's third entry, reached through
 * MeetingTest.fromChooser, opens the new-record form; it needs courses, content, a time, a result
 * and a photo before moving on to PopCreateKindergartenActvity. There a kindergarten is picked by
 * area or typed by hand and bound to the record, after which the record's status goes from 1 to 2
 * and AddCompetingInformationActivity follows. Tests on record 5007 first reset it to status 1
 * with an empty kindergarten list and address, so that its row opens on the binding step.
 * recordRow and row find a record on the records screen, and twoCourses ticks courses.
 */
package com.belnerel.dingdong.module_workspace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.belnerel.dingdong.module_workspace.my_training.adapter.TrainingRecordAdapter;
import com.belnerel.dingdong.testing.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** A new popularizing record, its kindergarten, and its details. */
@RunWith(RobolectricTestRunner.class)
public class PopularizeTest {

    @Before
    public void setUp() throws Exception {
        Ws.signIn("1002");
    }

    /** Ticks the first two courses of the course dialog that a request's answer opens. */
    static void twoCourses(View root, int viewId) throws InterruptedException {
        // The dialog is awaited because it opens when a request is answered, not at once.
        Ws.click(root, viewId);
        Dialog courses = Ws.awaitDialog(R.id.views_multiple_choice_rv);
        RecyclerView rv = courses.findViewById(R.id.views_multiple_choice_rv);
        // Rows 0 and 1 are ticked. A new record stores them as 绘本阅读 and 数学游戏, and a kindergarten
        // binding stores them as the codes c1,c2.
        Ws.row(rv, 0).performClick();
        Ws.row(rv, 1).performClick();
        Ws.click(courses, R.id.views_multiple_choice_confirm_tv);
    }

    /** The records screen's row of a record. */
    static View recordRow(String recordid) throws Exception {
        Activity records = Ws.url(Ws.A + "tainlist&role=trainer");
        RecyclerView list = records.findViewById(R.id.recycleView);
        TrainingRecordAdapter a = (TrainingRecordAdapter) list.getAdapter();
        // It waits only for a non-empty list, so recordid must be among the records loaded, since
        // the search loop below expects to find it.
        Backend.await(() -> a.getData().size() > 0);
        int i = 0;
        while (!recordid.equals(a.getData().get(i).getRecordid())) i++;
        // Header rows are added to the data index to get the view position.
        return Ws.row(list, i + a.getHeaderLayoutCount());
    }

    /** The records screen's row of a record: the screen it starts. */
    static Intent row(String recordid) throws Exception {
        // Clicking the row's content area starts the screen for that record's current step.
        Ws.click(recordRow(recordid), R.id.content);
        return Ws.next();
    }

    @Test
    public void newPopularizingRecordGoesOnToItsKindergarten() throws Exception {
        Activity form = MeetingTest.fromChooser(2);
        View root = Ws.root(form);
        twoCourses(root, R.id.tv_trainingrecord);
        // The course field shows how many courses were chosen.
        assertEquals("已选2门科目", Ws.text(root, R.id.tv_trainingrecord));
        Ws.type(root, R.id.et_content, "推广绘本课");
        Ws.click(root, R.id.tv_time);
        // The time picker is confirmed on its preset value.
        Ws.click(Ws.dialog(), R.id.time_selector_confirm_btn);
        Ws.type(root, R.id.etNowResult, "园长有意向");
        // All fields but the photo are filled, so the photo check is what refuses this first
        // submit.
        Ws.click(root, R.id.btn_input);
        assertEquals("请上传图片", MeetingTest.toast());
        MeetingTest.addPhoto(form);

        Ws.click(root, R.id.btn_input);
        Intent next = Ws.next();
        assertEquals("PopCreateKindergartenActvity", Ws.screen(next));
        JSONObject r = Ws.record(next.getStringExtra("recordid"));
        assertEquals("popularize", r.getString("category"));
        // Status 1 marks a record that still needs its kindergarten, which the next screen binds.
        assertEquals("1", r.getString("status"));
        assertEquals("王老师", r.getString("name"));
        assertEquals(List.of("绘本阅读", "数学游戏"), r.getJSONArray("courselist"));
        assertEquals("推广绘本课", r.getString("information"));
        assertEquals(1, r.getJSONArray("attachlist").size());
        assertTrue(form.isFinishing());
    }

    @Test
    public void kindergartenPickedInItsAreaIsBoundThenCompetitors() throws Exception {
        // The reset puts 5007 back on the binding step with no area, so the kindergarten's area is
        // the one that ends up on the record.
        Ws.record("5007").fluentPut("status", "1").fluentPut("kindergartenlist", new JSONArray()).fluentPut("address", new JSONObject());
        Intent bind = row("5007");
        assertEquals("PopCreateKindergartenActvity", Ws.screen(bind));
        Activity form = Ws.open(bind);
        View root = Ws.root(form);
        Ws.click(root, R.id.create_kindergarten_address_input_tv);
        // Confirming the default area opens that area's kindergartens in a single-choice dialog,
        // which is awaited.
        Ws.click(Ws.dialog(), R.id.views_wheel_confirm_tv);
        RecyclerView schools = Ws.awaitDialog(R.id.dialog_single_choice_btn).findViewById(R.id.recycleView);
        // Row 1 is 彩虹幼儿园. Picking it fills the name, and the street is filled once its details
        // arrive, which the next line waits for.
        Ws.row(schools, 1).performClick();
        Backend.await(() -> !Ws.text(root, R.id.create_kindergarten_street_input_et).isEmpty());
        assertEquals("彩虹幼儿园", Ws.text(root, R.id.create_kindergarten_name_input_et));
        twoCourses(root, R.id.tv_intention);
        Ws.click(root, R.id.create_kindergarten_submit_apply_btn);

        Intent next = Ws.next();
        assertEquals("AddCompetingInformationActivity", Ws.screen(next));
        JSONObject r = Ws.record("5007");
        // Binding sets status 2, stores kindergarten 6002 on the record, and saves the two ticked
        // courses as codes joined by a comma.
        assertEquals("2", r.getString("status"));
        assertEquals("6002", r.getJSONArray("kindergartenlist").getJSONObject(0).getString("id"));
        assertEquals("c1,c2", Backend.server.find("trainingkindergartens", "kindergartenid", "6002").getString("willusecoursecode"));
        // the kindergarten's area becomes the record's, which its row shows
        assertEquals(r.getString("traindate") + " 东城区", Ws.text(recordRow("5007"), R.id.trainingrecord_item_date_tv));
    }

    @Test
    public void manualInputAfterAPickBindsTheNewKindergarten() throws Exception {
        Ws.record("5007").fluentPut("status", "1").fluentPut("kindergartenlist", new JSONArray()).fluentPut("address", new JSONObject());
        View root = Ws.root(Ws.open(row("5007")));
        Ws.click(root, R.id.create_kindergarten_address_input_tv);
        Ws.click(Ws.dialog(), R.id.views_wheel_confirm_tv);
        Ws.row(Ws.awaitDialog(R.id.dialog_single_choice_btn).findViewById(R.id.recycleView), 1).performClick();
        Backend.await(() -> !Ws.text(root, R.id.create_kindergarten_street_input_et).isEmpty());
        // After a pick, reopening the area and pressing the dialog's button instead of a row
        // switches to manual input, and the new name, street and student count are typed.
        Ws.click(root, R.id.create_kindergarten_address_input_tv);
        Ws.click(Ws.dialog(), R.id.views_wheel_confirm_tv);
        Ws.click(Ws.awaitDialog(R.id.dialog_single_choice_btn), R.id.dialog_single_choice_btn);
        Ws.type(root, R.id.create_kindergarten_name_input_et, "新苗幼儿园");
        Ws.type(root, R.id.create_kindergarten_street_input_et, "新街1号");
        Ws.type(root, R.id.create_kindergarten_stucount_input_et, "80");
        Ws.click(root, R.id.create_kindergarten_submit_apply_btn);
        Ws.next();
        // The typed kindergarten, not the earlier pick, is the one bound to the record.
        assertEquals("新苗幼儿园", Ws.record("5007").getJSONArray("kindergartenlist").getJSONObject(0).getString("name"));
    }

    @Test
    public void appraisedRecordShowsItsDetailsAndPhotos() throws Exception {
        // 5007 gets courses, a photo URL, a feedback, a project name and a duration before it
        // opens, so the details have them to show; the next-result field stays unset.
        Ws.record("5007").fluentPut("courselist", new JSONArray(List.of("绘本阅读"))).fluentPut("attachlist", new JSONArray(List.of("http://img.example/p1.png")))
                .fluentPut("feedback", "园长满意").fluentPut("exname", "推广项目").fluentPut("trainingduration", "2小时");
        // 5007 keeps its seeded status here, and its row opens a screen whose ll_jilv entry leads
        // to PopularizeDetailsActivity.
        Activity assessor = Ws.open(row("5007"));
        Ws.click(Ws.root(assessor), R.id.ll_jilv);
        Intent i = Ws.next();
        assertEquals("PopularizeDetailsActivity", Ws.screen(i));
        Activity details = Ws.open(i);
        // The details load from the backend, so the test waits for the feedback text before
        // reading the other fields.
        Backend.await(() -> "园长满意".equals(Ws.text(details, R.id.tvNowResult)));
        assertEquals("王老师", Ws.text(details, R.id.tvTeacherName));
        assertEquals(Ws.record("5007").getString("traindate"), Ws.text(details, R.id.create_trainingrecord_info_date_tv));
        assertEquals("推广项目", Ws.text(details, R.id.ProjectName));
        // An unset result shows as --.
        assertEquals("--", Ws.text(details, R.id.tvNestResult));
        // Clicking a photo row opens ImageListBrowseActivity.
        Ws.row(details.findViewById(R.id.recycleView_look), 0).performClick();
        assertEquals("ImageListBrowseActivity", Ws.screen(Ws.next()));
    }
}
