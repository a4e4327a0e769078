/*
 * Robolectric tests that take a concentrate training through its screens against the test backend.
 * They cover creating the training and binding its organising kindergarten, binding participating
 * kindergartens from a search or by hand, and refusing a participant row with no area. They also
 * cover submitting the principals and opening a submitted record read-only. Each test signs in as
 * 1002 first; record5009 resets record 5009 to a known status and kindergarten list, and area and
 * pickKindergarten drive the area wheel and school dialogs that the rows open. Results are checked
 * mostly by reading the backend's record after the final click, not only the screen.
 */
package com.belnerel.dingdong.module_workspace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.belnerel.dingdong.module_common.view.widget.wheelview.WheelView;
import com.belnerel.dingdong.testing.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;

/** A new concentrate training, its participating kindergartens, its principals. */
@RunWith(RobolectricTestRunner.class)
public class ConcentrateTest {

    @Before
    public void setUp() throws Exception {
        Ws.signIn("1002");
    }

    /**
     * JSONObject(true) is fastjson's ordered variant, so id stays ahead of name, matching the
     * shape of the record's kindergartenlist entries.
     */
    private static JSONObject bound(String id, String name) {
        return new JSONObject(true).fluentPut("id", id).fluentPut("name", name);
    }

    /** Record 5009 with its organising kindergarten 阳光 (and participants), at the given status. */
    private static void record5009(String status, JSONObject... participants) {
        // The organiser always sits at index 0 and participants follow in argument order; with no
        // participants the list has size 1, which participantWithoutAreaIsNotSent checks is
        // unchanged.
        JSONArray kinders = new JSONArray();
        kinders.add(bound("6001", "阳光幼儿园"));
        kinders.addAll(List.of(participants));
        // The status picks the screen the record's row opens: "1" opens
        // ConcentrateKindergartenListActivity and "2" opens ConcentrateInputActivity, as the tests
        // below assert.
        Ws.record("5009").fluentPut("status", status).fluentPut("kindergartenlist", kinders);
    }

    @Test
    public void newConcentrateTrainingGoesOnToItsOrganiser() throws Exception {
        Activity form = MeetingTest.fromChooser(3);
        View root = Ws.root(form);
        PopularizeTest.twoCourses(root, R.id.tv_trainingrecord);
        Ws.type(root, R.id.et_content, "集中绘本培训");
        // The time wheel is confirmed without turning, so the record keeps the picker's default
        // date; the assertions compare against the stored traindate rather than a fixed value.
        Ws.click(root, R.id.tv_time);
        Ws.click(Ws.dialog(), R.id.time_selector_confirm_btn);
        MeetingTest.addPhoto(form);
        Ws.click(root, R.id.btn_input);
        // Submitting hands the new record's id on to the organiser screen, and that id is used to
        // read the saved record back.
        Intent next = Ws.next();
        assertEquals("CreateKindergartenActvity", Ws.screen(next));
        assertEquals("concentrate", next.getStringExtra("category"));
        JSONObject r = Ws.record(next.getStringExtra("recordid"));
        assertEquals("concentrate", r.getString("category"));
        // A new concentrate record is stored at status "0", while CreateTrainingRecordTest shows a
        // basic record stored at "1".
        assertEquals("0", r.getString("status"));
        assertEquals("集中绘本培训", r.getString("information"));
        assertTrue(form.isFinishing());
        assertEquals(r.getString("traindate") + " ", Ws.text(PopularizeTest.recordRow(r.getString("recordid")), R.id.trainingrecord_item_date_tv));

        // the organiser in 海淀区 gives the new record its area, which its row shows
        Activity organiser = Ws.open(next);
        // Wheel index 2 is 海淀区, and the first school in its dialog has the street 中关村.
        Ws.click(Ws.root(organiser), R.id.create_kindergarten_address_input_tv);
        area(2);
        Ws.row(Ws.awaitDialog(R.id.dialog_single_choice_btn).findViewById(R.id.recycleView), 0).performClick();
        // The street fills in only after the school's details arrive, so the test waits for it
        // before touching the courses.
        Backend.await(() -> "中关村".equals(Ws.text(Ws.root(organiser), R.id.create_kindergarten_street_input_et)));
        Ws.click(Ws.root(organiser), R.id.create_kindergarten_course_input_tv);
        // The course dialog is confirmed with no extra rows ticked.
        Ws.click(Ws.awaitDialog(R.id.views_multiple_choice_rv), R.id.views_multiple_choice_confirm_tv);
        Ws.click(Ws.root(organiser), R.id.create_kindergarten_submit_apply_btn);
        assertEquals("ConcentrateKindergartenListActivity", Ws.screen(Ws.next()));
        // Binding the organiser writes the chosen district into the record's address, which is
        // what the list row then appends.
        assertEquals("海淀区", r.getJSONObject("address").getString("areaname"));
        assertEquals(r.getString("traindate") + " 海淀区", Ws.text(PopularizeTest.recordRow(r.getString("recordid")), R.id.trainingrecord_item_date_tv));
    }

    /** Picks the district at index of 北京市 (0 东城区, 1 朝阳区: no kindergarten, 2 海淀区). */
    private static void area(int district) {
        ((WheelView) Ws.dialog().findViewById(R.id.views_wheel_third)).setCurrentItem(district);
        // setCurrentItem only turns the third wheel; the district is taken when the confirm button
        // is clicked.
        Ws.click(Ws.dialog(), R.id.views_wheel_confirm_tv);
    }

    /** In a row of the list, picks the area 东城区 and then the kindergarten found by the search. */
    private static void pickKindergarten(RecyclerView rows, int row, String search) throws Exception {
        // The row's address button opens the area wheel, which is confirmed unturned, so the
        // district is the one the wheel starts on (东城区 per the doc above).
        Ws.click(Ws.row(rows, row), R.id.tv_address);
        Ws.click(Ws.dialog(), R.id.views_wheel_confirm_tv);
        // The school dialog opens only after the area is confirmed, so it is awaited rather than
        // read at once.
        Dialog schools = Ws.awaitDialog(R.id.dialog_single_choice_btn);
        RecyclerView list = schools.findViewById(R.id.recycleView);
        ((EditText) Ws.row(list, 0).findViewById(R.id.et_find)).setText(search);
        // Row 0 of the school list holds the search field, so row 1 is the first kindergarten left
        // after the search text filters the list.
        Ws.row(list, 1).performClick();
        // Letting the main looper settle here means the caller's next assertion sees the row
        // already bound to the picked kindergarten.
        Ws.idle();
    }

    @Test
    public void participantsPickedFromTheSearchAreBoundWithTheirPrincipals() throws Exception {
        // Status "1" with only the organiser bound is the state in which the row opens the
        // kindergarten list.
        record5009("1");
        // Four extra 东城区 kindergartens are seeded; for i = 3 this gives kindergartenid "6103",
        // name "东城3园" and phone "13700000003", which the search "东城3" later finds.
        for (int i = 1; i <= 4; i++) {
            Backend.server.table("trainingkindergartens").add(new JSONObject(true).fluentPut("kindergartenid", "610" + i)
                    .fluentPut("kindergartenname", "东城" + i + "园").fluentPut("addresscode", "110101").fluentPut("fulladdress", "东城区")
                    .fluentPut("principalname", "园长" + i).fluentPut("principalphone", "1370000000" + i).fluentPut("appraiserlist", new JSONArray()));
        }
        Intent i = PopularizeTest.row("5009");
        assertEquals("ConcentrateKindergartenListActivity", Ws.screen(i));
        Activity list = Ws.open(i);
        RecyclerView rows = list.findViewById(R.id.recycleView);
        // The adapter holds three participant rows to fill; the organiser is shown outside them,
        // in tv_garden_name.
        Backend.await(() -> rows.getAdapter().getItemCount() == 3);
        assertEquals("阳光幼儿园", Ws.text(list, R.id.tv_garden_name));
        pickKindergarten(rows, 0, "彩虹");
        // Picking a kindergarten copies its principal into the row's principal field.
        assertEquals("赵园长", Ws.text(Ws.row(rows, 0), R.id.et_garten_name));
        pickKindergarten(rows, 1, "东城3");
        pickKindergarten(rows, 2, "东城4");
        Ws.click(Ws.root(list), R.id.btn_input);

        Intent next = Ws.next();
        assertEquals("ConcentrateInputActivity", Ws.screen(next));
        JSONObject r = Ws.record("5009");
        // With every row bound, the record moves to status "2" and the list holds 4 entries: the
        // organiser, then 6002, 6103 and 6104 in row order.
        assertEquals("2", r.getString("status"));
        JSONArray kinders = r.getJSONArray("kindergartenlist");
        assertEquals(4, kinders.size());
        assertEquals("6002", kinders.getJSONObject(1).getString("id"));
        assertEquals("6103", kinders.getJSONObject(2).getString("id"));
    }

    @Test
    public void participantsTypedByHandAreBoundAsNewKindergartens() throws Exception {
        record5009("1");
        Activity list = Ws.open(PopularizeTest.row("5009"));
        RecyclerView rows = list.findViewById(R.id.recycleView);
        Backend.await(() -> rows.getAdapter().getItemCount() == 3);
        // in 东城区 the dialog's button leaves the row to be typed; 朝阳区 has no kindergarten
        Ws.click(Ws.row(rows, 0), R.id.tv_address);
        area(0);
        Ws.click(Ws.awaitDialog(R.id.dialog_single_choice_btn), R.id.dialog_single_choice_btn);
        Ws.click(Ws.row(rows, 1), R.id.tv_address);
        // Row 1 takes 朝阳区, where the only dialog is the one-button notice; it is dismissed and the
        // row is typed by hand.
        area(1);
        Ws.click(Ws.awaitDialog(R.id.views_one_btn_btn), R.id.views_one_btn_btn);
        Ws.click(Ws.row(rows, 2), R.id.tv_address);
        area(0);
        // Row 2 takes 东城区 and picks the school at position 1, which ends up as 彩虹幼儿园 in the saved
        // list.
        Ws.row(Ws.awaitDialog(R.id.dialog_single_choice_btn).findViewById(R.id.recycleView), 1).performClick();
        String[][] typed = {{"东城新园", "周园长", "13700000011"}, {"朝阳新园", "吴园长", "13700000012"}};
        // Each typed row fills the name, principal and phone fields; typed[1] goes into row 1, the
        // 朝阳区 row.
        for (int i = 0; i < 2; i++) {
            Ws.type(Ws.row(rows, i), R.id.et_name, typed[i][0]);
            Ws.type(Ws.row(rows, i), R.id.et_garten_name, typed[i][1]);
            Ws.type(Ws.row(rows, i), R.id.et_garden_phone, typed[i][2]);
        }
        Ws.click(Ws.root(list), R.id.btn_input);

        assertEquals("ConcentrateInputActivity", Ws.screen(Ws.next()));
        JSONObject r = Ws.record("5009");
        assertEquals("2", r.getString("status"));
        // The saved order follows the rows: organiser first, then the two typed rows, then the
        // picked 彩虹幼儿园.
        assertEquals(List.of("阳光幼儿园", "东城新园", "朝阳新园", "彩虹幼儿园"),
                r.getJSONArray("kindergartenlist").stream().map(k -> ((JSONObject) k).getString("name")).collect(Collectors.toList()));
        // A hand-typed kindergarten is created in trainingkindergartens with the address code of
        // its chosen area and the typed principal.
        JSONObject k = Backend.server.find("trainingkindergartens", "kindergartenname", "朝阳新园");
        assertEquals("110105", k.getString("addresscode"));
        assertEquals("吴园长", k.getString("principalname"));
    }

    @Test
    public void participantWithoutAreaIsNotSent() throws Exception {
        record5009("1");
        Activity list = Ws.open(PopularizeTest.row("5009"));
        RecyclerView rows = list.findViewById(R.id.recycleView);
        Backend.await(() -> rows.getAdapter().getItemCount() == 3);
        // Submitting with no area on any row stops at a toast, starts no screen and leaves the
        // bound list at its single organiser entry.
        Ws.click(Ws.root(list), R.id.btn_input);
        assertEquals("请先选择园所地址", MeetingTest.toast());
        Ws.noneStarted();
        assertEquals(1, Ws.record("5009").getJSONArray("kindergartenlist").size());
    }

    @Test
    public void principalsAreSubmittedAndTheDetailsShowTheTraining() throws Exception {
        // Status "2" with one participant (6002) is the state in which the row opens the principal
        // input screen.
        record5009("2", bound("6002", "彩虹幼儿园"));
        Intent i = PopularizeTest.row("5009");
        assertEquals("ConcentrateInputActivity", Ws.screen(i));
        Activity input = Ws.open(i);
        View in = Ws.root(input);
        // The organiser's principal arrives from the backend after the screen opens, so the test
        // waits for it before reading the other fields.
        Backend.await(() -> "李园长".equals(Ws.text(in, R.id.et_garten_name)));
        assertEquals("阳光幼儿园", Ws.text(in, R.id.tv_name));
        RecyclerView others = input.findViewById(R.id.recycleView);
        assertEquals("赵园长", Ws.text(Ws.row(others, 0), R.id.et_garten_name));
        // Only the organiser's phone is typed; the participant's principal comes from its
        // kindergarten.
        Ws.type(in, R.id.et_garden_phone, "13800000009");
        Ws.click(in, R.id.btn_input);
        Backend.await(input::isFinishing);
        // The appraiser list keeps the screen's order: the organiser's principal with the typed
        // phone first, then the participant's principal tagged with kindergartenid 6002.
        JSONArray appraisers = Ws.record("5009").getJSONArray("appraiserlist");
        assertEquals(2, appraisers.size());
        assertEquals("13800000009", appraisers.getJSONObject(0).getString("phone"));
        assertEquals("6002", appraisers.getJSONObject(1).getString("kindergartenid"));

        // The detail links are clicked on the input screen's views even though that activity is
        // already finishing.
        Ws.click(in, R.id.llMeetDetails);
        Activity details = Ws.open(Ws.next());
        // The details screen loads asynchronously; once the content shows, the teacher name and a
        // date equal to the record's traindate are checked.
        Backend.await(() -> "集中培训".equals(Ws.text(details, R.id.create_trainingrecord_info_content_tv)));
        assertEquals("王老师", Ws.text(details, R.id.tvTeacherName));
        assertEquals(Ws.record("5009").getString("traindate"), Ws.text(details, R.id.create_trainingrecord_info_date_tv));
        Ws.click(in, R.id.llGardenDetail);
        Activity gardens = Ws.open(Ws.next());
        Backend.await(() -> "阳光幼儿园".equals(Ws.text(gardens, R.id.tv_garden_name)));
        // The garden list opens the organiser as its first garden, whose detail shows the expected
        // student count.
        Ws.click(Ws.root(gardens), R.id.ll_first_garden);
        Activity first = Ws.open(Ws.next());
        Backend.await(() -> "阳光幼儿园".equals(Ws.text(first, R.id.tvName)));
        assertEquals("300", Ws.text(first, R.id.tvStudentNum));
    }

    @Test
    public void submittedRecordIsReadOnlyAndAnAppraisedPrincipalOpensTheResult() throws Exception {
        // Record 5005's first appraiser is marked appraised with a satisfaction before its screen
        // opens, so its row can open the result.
        Ws.record("5005").getJSONArray("appraiserlist").getJSONObject(0).fluentPut("isappraised", 1).fluentPut("satisfaction", "非常满意");
        Activity input = Ws.open(PopularizeTest.row("5005"));
        // llShow is visible before the summary comes; btn_input goes when it comes
        Backend.await(() -> input.findViewById(R.id.btn_input).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, input.findViewById(R.id.llShow).getVisibility());
        // The first row of the shown summary opens the result screen, which displays the
        // satisfaction that was set.
        Ws.row(input.findViewById(R.id.recycleView_show), 0).performClick();
        Activity result = Ws.open(Ws.next());
        assertEquals("非常满意", Ws.text(result, R.id.tvSatisfaction));
    }
}
