/*
 * Drives the appraisal screens of training records end to end against the test backend. It signs
 * in as 1002 for trainer-role records and as 1001 for kindergarten-role records. Each test opens a
 * record from the records list for its role, works on the appraisal screen that opens, then checks
 * the UI and the saved record. The UI checks cover which input section is visible, toast text and
 * field text, and the record checks cover its status, appraiserlist and feedbacklist. The helpers
 * share one pattern: act on a field, answer the dialog it raises, and wait for a visibility change
 * before asserting.
 */
package com.belnerel.dingdong.module_workspace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.belnerel.dingdong.module_common.utils.RxBus;
import com.belnerel.dingdong.module_workspace.my_training.activity.AssessFeedbackActivity;
import com.belnerel.dingdong.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.List;

/** The assessor (trainer names the director, the kindergarten appraises) and the feedback. */
@RunWith(RobolectricTestRunner.class)
public class AssessTest {

    /** Opens a record's row of the training records of this role. */
    private static Activity fromRecords(String role, String recordid) throws Exception {
        // The records list loads asynchronously, and waiting for more than two items lets the
        // record rows arrive before the scan starts.
        Activity records = Ws.url(Ws.A + "tainlist&role=" + role);
        RecyclerView list = records.findViewById(R.id.recycleView);
        Backend.await(() -> list.getAdapter().getItemCount() > 2);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = Ws.row(list, i);
            // Rows without an R.id.content view, such as headers, are skipped; the other rows are
            // matched by the recordid in the adapter data.
            if (row.findViewById(R.id.content) != null && recordid.equals(rowRecord(list, i))) {
                Ws.click(row, R.id.content);
                return Ws.open(Ws.next());
            }
        }
        // Reached only when no row carries the wanted recordid, so the test fails with that id.
        throw new AssertionError("no row " + recordid);
    }

    /**
     * Adapter positions count header rows first, so the header count is subtracted to index the
     * data list. For example, with one header, position 3 reads data item 2.
     */
    private static String rowRecord(RecyclerView list, int position) {
        com.belnerel.dingdong.module_workspace.my_training.adapter.TrainingRecordAdapter a =
                (com.belnerel.dingdong.module_workspace.my_training.adapter.TrainingRecordAdapter) list.getAdapter();
        return a.getData().get(position - a.getHeaderLayoutCount()).getRecordid();
    }

    /**
     * Taps the field and picks the entry at index choice in the bottom-sheet list that opens;
     * choice is a plain list index, so 0 is the first option.
     */
    private static void sheet(Activity a, int field, int choice) {
        Ws.click(Ws.root(a), field);
        Ws.row(Ws.dialog().findViewById(R.id.views_bottom_sheet_rv), choice).performClick();
        Ws.idle();
    }

    /** Opens the time picker of a field, turns the hour wheel to hour and confirms. */
    private static void time(Activity a, int field, int hour) {
        Ws.click(Ws.root(a), field);
        Dialog picker = Ws.dialog();
        // setValueInternal is a hidden NumberPicker method, called by reflection. With notify set
        // to true it fires the value-change listener the way a user's turn of the wheel would,
        // which the public setValue does not do.
        ReflectionHelpers.callInstanceMethod(NumberPicker.class, picker.findViewById(R.id.picker_houe), "setValueInternal",
                ClassParameter.from(int.class, hour), ClassParameter.from(boolean.class, true));
        Ws.click(picker, R.id.time_selector_confirm_btn);
    }

    /**
     * A GONE loading layout is taken as the sign that the screen's request has come back.
     */
    private static void loaded(Activity a) throws InterruptedException {
        Backend.await(() -> a.findViewById(R.id.loading_layout).getVisibility() == View.GONE);
    }

    @Test
    public void trainerNamesTheDirectorFromHistoryOrContactsAfterTheCompetitors() throws Exception {
        Ws.signIn("1002");
        Activity competitors = fromRecords("trainer", "5004");
        loaded(competitors);
        Ws.click(Ws.root(competitors), R.id.btn_next);
        Activity assessor = Ws.open(Ws.next());
        View root = Ws.root(assessor);
        // In the trainer role only the trainer's input section appears, and the kindergarten's
        // section stays GONE.
        Backend.await(() -> assessor.findViewById(R.id.submit_assessor_trainer_input_root).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, assessor.findViewById(R.id.submit_assessor_kinder_input_root).getVisibility());

        // The history button loads earlier directors into a bottom sheet, and picking its first
        // entry fills both the name and the phone field.
        Ws.click(root, R.id.submit_assessor_trainer_director_name_history_btn);
        loaded(assessor);
        Ws.awaitDialog(R.id.views_bottom_sheet_rv);
        Ws.row(Ws.dialog().findViewById(R.id.views_bottom_sheet_rv), 0).performClick();
        assertEquals("赵园长", Ws.text(root, R.id.submit_assessor_trainer_director_name_input_et));
        assertEquals("13900000002", Ws.text(root, R.id.submit_assessor_trainer_director_phone_input_et));

        // The contacts button starts MoreVipContactActivity for a result, and that result is
        // delivered by hand with username and phone extras.
        Ws.click(root, R.id.submit_assessor_trainer_director_name_contact_btn);
        Intent contacts = Ws.next();
        assertEquals("MoreVipContactActivity", Ws.screen(contacts));
        shadowOf(assessor).receiveResult(contacts, Activity.RESULT_OK,
                new Intent().putExtra("username", "孙园长").putExtra("phone", "139000009"));
        // The contact's phone 139000009 has only 9 digits, so the submit is refused with the
        // phone-format toast and record 5004 stays at status 2.
        Ws.click(root, R.id.submit_assessor_trainer_submit_apply_btn);
        assertEquals("请输入正确的手机号！", ShadowToast.getTextOfLatestToast());
        assertEquals("2", Ws.record("5004").getString("status"));

        // Subscribing just before the valid submit means exactly the event from that submit is
        // counted.
        List<Object> events = new ArrayList<>();
        RxBus.get().register("trainrecordupateui", Integer.class).subscribe(events::add);
        // With the 11-digit phone the submit goes through and the screen finishes. The status
        // moves from 2 to 3, the named director becomes the first appraiser, and kindergarten
        // 6002's appraiserlist grows to 2.
        Ws.type(root, R.id.submit_assessor_trainer_director_phone_input_et, "13900000009");
        Ws.click(root, R.id.submit_assessor_trainer_submit_apply_btn);
        Backend.await(assessor::isFinishing);
        JSONObject r = Ws.record("5004");
        assertEquals("3", r.getString("status"));
        assertEquals("孙园长", r.getJSONArray("appraiserlist").getJSONObject(0).getString("name"));
        assertEquals(2, Backend.server.find("trainingkindergartens", "kindergartenid", "6002").getJSONArray("appraiserlist").size());
        assertEquals(1, events.size());
    }

    @Test
    public void kindergartenAppraisesThenGivesFeedback() throws Exception {
        Ws.signIn("1001");
        Activity assessor = fromRecords("kinder", "5002");
        Backend.await(() -> assessor.findViewById(R.id.submit_assessor_kinder_input_root).getVisibility() == View.VISIBLE);
        time(assessor, R.id.submit_assessor_kinder_start_time_input_tv, 9);
        // The start is set to hour 9, and confirming the end picker without turning it is refused
        // because the end must be after the start; the dialog stays open and is dismissed by hand
        // before the end is set to 11.
        Ws.click(Ws.root(assessor), R.id.submit_assessor_kinder_end_time_input_tv);
        Ws.click(Ws.dialog(), R.id.time_selector_confirm_btn);
        assertEquals("结束时间不得小于等于开始时间", ShadowToast.getTextOfLatestToast());
        Ws.dialog().dismiss();
        time(assessor, R.id.submit_assessor_kinder_end_time_input_tv, 11);
        // The field shows the hour-and-minute text form, while the saved appraisal below stores
        // 09:00 and 11:00.
        assertEquals("11时00分", Ws.text(assessor, R.id.submit_assessor_kinder_end_time_input_tv));
        // Sheet indexes map to saved strings: satisfaction 1 comes back as 满意, exclass 0 as 是, and
        // communication 1 as 否.
        sheet(assessor, R.id.submit_assessor_kinder_satisfaction_input_tv, 1);
        sheet(assessor, R.id.submit_assessor_kinder_exclass_input_tv, 0);
        sheet(assessor, R.id.submit_assessor_kinder_communication_input_tv, 1);
        Ws.click(Ws.root(assessor), R.id.submit_assessor_kinder_submit_apply_btn);
        // A successful kindergarten appraisal moves record 5002 to status 4.
        Backend.await(() -> "4".equals(Ws.record("5002").getString("status")));
        JSONObject a = Ws.record("5002").getJSONArray("appraiserlist").getJSONObject(0);
        assertEquals("09:00", a.getString("starttime"));
        assertEquals("11:00", a.getString("endtime"));
        assertEquals("满意", a.getString("satisfaction"));
        assertEquals("是", a.getString("isdemonstrated"));
        assertEquals("否", a.getString("isinteracted"));

        // A one-button dialog follows the saved appraisal, and its button opens
        // AssessFeedbackActivity.
        Ws.awaitDialog(R.id.views_one_btn_btn);
        Ws.click(Ws.dialog(), R.id.views_one_btn_btn);
        AssessFeedbackActivity feedback = Ws.open(Ws.next());
        ListView templates = feedback.findViewById(R.id.dialog_multiple_choice_listview);
        // The three feedback templates load asynchronously; confirming with none chosen is refused
        // with the at-least-one toast.
        Backend.await(() -> templates.getAdapter() != null && templates.getAdapter().getCount() == 3);
        Ws.menu(feedback, R.id.menu_confim);
        assertEquals("请至少选择一项", ShadowToast.getTextOfLatestToast());
        // Templates 0 and 2 are chosen. The saved content numbers the chosen ones from (1), joins
        // them with semicolons and appends the free text after 其他:, as the assertion below spells
        // out.
        templates.performItemClick(templates.getAdapter().getView(0, null, templates), 0, 0);
        templates.performItemClick(templates.getAdapter().getView(2, null, templates), 2, 2);
        Ws.type(Ws.root(feedback), R.id.assess_feedback_et, "希望多来");
        Ws.menu(feedback, R.id.menu_confim);
        Backend.await(() -> Ws.record("5002").getJSONArray("feedbacklist") != null);
        assertEquals("(1).培训内容实用;(2).希望增加培训次数;其他:希望多来",
                Ws.record("5002").getJSONArray("feedbacklist").getJSONObject(0).getString("content"));
        // After the feedback is saved, a second one-button dialog closes the feedback screen.
        Ws.awaitDialog(R.id.views_one_btn_btn);
        Ws.click(Ws.dialog(), R.id.views_one_btn_btn);
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void principalAppraisesAConcentrateTraining() throws Exception {
        Ws.signIn("1001");
        Activity principal = fromRecords("kinder", "5005");
        // Record 5005 is a concentrated training, so the principal's layout ll_garden_input
        // appears instead of the kindergarten input root.
        Backend.await(() -> principal.findViewById(R.id.ll_garden_input).getVisibility() == View.VISIBLE);
        assertEquals("提交评价", Ws.text(principal, R.id.tv_title));
        // The meeting details row starts ConcentrateDetailsActivity, and only the started intent
        // is checked.
        Ws.click(Ws.root(principal), R.id.llMeetDetails);
        assertEquals("ConcentrateDetailsActivity", Ws.screen(Ws.next()));
        time(principal, R.id.tv_kinder_start_time, 14);
        time(principal, R.id.tv_kinder_end_time, 16);
        // Here satisfaction index 0 is saved as 非常满意, one step above index 1's 满意 in the other
        // test.
        sheet(principal, R.id.tv_kinder_satisfaction, 0);
        sheet(principal, R.id.tv_kinder_exclass, 1);
        sheet(principal, R.id.tv_kinder_communication, 0);
        Ws.click(Ws.root(principal), R.id.tv_kinder_submit);
        Backend.await(() -> "4".equals(Ws.record("5005").getString("status")));
        assertEquals("非常满意", Ws.record("5005").getJSONArray("appraiserlist").getJSONObject(0).getString("satisfaction"));
        Ws.awaitDialog(R.id.views_one_btn_btn);
        Ws.click(Ws.dialog(), R.id.views_one_btn_btn);
        // The dialog after submitting starts AssessFeedbackActivity and carries recordid 5005 so
        // the feedback is attached to this record.
        Intent feedback = Ws.next();
        assertEquals("AssessFeedbackActivity", Ws.screen(feedback));
        assertEquals("5005", feedback.getStringExtra("recordid"));
    }

    @Test
    public void finishedRecordShowsTheResultAndSomeoneElsesAppraisalIsRefused() throws Exception {
        Ws.signIn("1002");
        Activity result = fromRecords("trainer", "5001");
        // Record 5001 is finished, so only the read-only info section shows the saved
        // satisfaction, and the trainer's input section stays GONE.
        Backend.await(() -> result.findViewById(R.id.submit_assessor_info_root).getVisibility() == View.VISIBLE);
        assertEquals("满意", Ws.text(result, R.id.submit_assessor_satisfaction_tv));
        assertEquals(View.GONE, result.findViewById(R.id.submit_assessor_trainer_input_root).getVisibility());

        // the trainer is not the kindergarten's appraiser of 5002
        Activity other = Ws.open(new Intent(result, Class.forName(
                "com.belnerel.dingdong.module_workspace.my_training.activity.base.SubmitAssessorActivity"))
                .putExtra("recordid", "5002").putExtra("role", "kinder").putExtra("category", "basic").putExtra("kindergartenid", "6001"));
        // The form for 5002 in the kinder role opens and fills normally even though 1002 is signed
        // in; the refusal only comes from the backend on submit.
        Backend.await(() -> other.findViewById(R.id.submit_assessor_kinder_input_root).getVisibility() == View.VISIBLE);
        time(other, R.id.submit_assessor_kinder_start_time_input_tv, 9);
        time(other, R.id.submit_assessor_kinder_end_time_input_tv, 10);
        sheet(other, R.id.submit_assessor_kinder_satisfaction_input_tv, 0);
        sheet(other, R.id.submit_assessor_kinder_exclass_input_tv, 0);
        sheet(other, R.id.submit_assessor_kinder_communication_input_tv, 0);
        Ws.click(Ws.root(other), R.id.submit_assessor_kinder_submit_apply_btn);
        loaded(other);
        // The backend's refusal message is shown as a toast, and record 5002 keeps status 3.
        assertEquals("您不是本次培训的评审人", ShadowToast.getTextOfLatestToast());
        assertEquals("3", Ws.record("5002").getString("status"));
    }
}
