/*
 * Drives the meeting (大会) flow under Robolectric against the test Backend. fromChooser reaches the
 * new-record form through the records screen's add menu, and addPhoto and toast are shared steps
 * for picking a photo and reading a refusal. The tests fill the form, submit it, and check the
 * stored record, or check that the trainingrecords table is unchanged. A second path opens the
 * seeded record 5006 on the dealer screen, where a dealer is taken from history and saved, and an
 * empty name or phone is refused. Every test starts from the sign-in in setUp, and the static
 * helpers are reused by the popularizing tests.
 */
package com.belnerel.dingdong.module_workspace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.belnerel.dingdong.testing.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** A new meeting (speakers, type, area, photos) and its dealers. */
@RunWith(RobolectricTestRunner.class)
public class MeetingTest {
    /**
     * The form and its root view are fields so that pick and fillAllButSpeaker can reach them;
     * each test sets both before calling those helpers.
     */
    private Activity form;
    private View root;

    @Before
    public void setUp() throws Exception {
        Ws.signIn("1002");
    }

    /** The records screen, its add menu, the chooser's n-th entry: the screen it starts. */
    static <T extends Activity> T fromChooser(int n) throws Exception {
        Activity records = Ws.url(Ws.A + "tainlist&role=trainer");
        RecyclerView list = records.findViewById(R.id.recycleView);
        // The add menu is clicked only once the list holds more than two items, so the records
        // screen has finished loading before the chooser opens.
        Backend.await(() -> list.getAdapter().getItemCount() > 2);
        ((LinearLayout) records.findViewById(R.id.trainingrecord_top_menu_root_ll)).getChildAt(0).performClick();
        // n is a 0-based row in the chooser's list: the meeting tests pass 1 and the popularizing
        // test passes 2.
        Ws.row(Ws.dialog().findViewById(R.id.views_bottom_sheet_rv), n).performClick();
        return Ws.open(Ws.next());
    }

    /** Picks one photo from the album, as the photo list screen returns it. */
    static void addPhoto(Activity form) throws Exception {
        RecyclerView photos = form.findViewById(R.id.recycleView_submit);
        ((android.view.ViewGroup) Ws.row(photos, 0)).getChildAt(0).performClick();
        // The album entry leads to PhotoListForThreeActivity. That screen is not run; its result
        // is handed back directly below.
        Ws.click(Ws.dialog(), R.id.dialog_person_data_head_img_photo_album_tv);
        Intent pick = Ws.next();
        assertEquals("PhotoListForThreeActivity", Ws.screen(pick));
        File f = new File(form.getCacheDir(), "m.png");
        // A small file is written into the cache so that the returned path names a file that
        // exists.
        Files.write(f.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        ArrayList<String> paths = new ArrayList<>(List.of(f.getAbsolutePath()));
        // The chosen paths go back under the "list" extra with RESULT_OK, as the photo list screen
        // would return them.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("list", paths));
        // The list starts with one row, the add cell clicked above, so a count of 2 means the
        // picked photo was added.
        Backend.await(() -> photos.getAdapter().getItemCount() == 2);
    }

    /** The text of the latest toast (utilcode's toasts carry it in their view). */
    static String toast() {
        Ws.idle();
        android.widget.Toast t = ShadowToast.getLatestToast();
        if (t == null) return null;
        // Robolectric's recorded text is used when it is present. When it is null or empty, the
        // text is read from the toast view's android.R.id.message, and null is returned if that
        // view is not a TextView.
        if (ShadowToast.getTextOfLatestToast() != null && !ShadowToast.getTextOfLatestToast().isEmpty()) return ShadowToast.getTextOfLatestToast();
        View v = t.getView().findViewById(android.R.id.message);
        return v instanceof android.widget.TextView ? ((android.widget.TextView) v).getText().toString() : null;
    }

    /**
     * Opens the bottom-sheet chooser behind viewId and clicks its 0-based row.
     */
    private void pick(int viewId, int row) {
        Ws.click(root, viewId);
        Ws.row(Ws.dialog().findViewById(R.id.views_bottom_sheet_rv), row).performClick();
        Ws.idle();
    }

    /**
     * Fills every required field except the speakers, so that a submit with no speaker is stopped
     * by the speaker check first. Duration row 1 shows as 一天.
     */
    private void fillAllButSpeaker() {
        pick(R.id.tvTrainingType, 1);
        pick(R.id.tvDuration, 1);
        Ws.click(root, R.id.tvArea);
        // The area wheel is confirmed without turning it, and the first test then sees area 110101
        // (东城区) on the record.
        Ws.click(Ws.dialog(), R.id.views_wheel_confirm_tv);
        Ws.type(root, R.id.etContent, "园长经营分享");
        Ws.type(root, R.id.etProjectName, "春季大会");
        Ws.type(root, R.id.etNum, "12");
        Ws.type(root, R.id.etPeopleNum, "80");
        Ws.type(root, R.id.etNowResult, "反响热烈");
        Ws.type(root, R.id.etNestResult, "跟进签约");
    }

    @Test
    public void newMeetingWithSpeakersGoesOnToItsDealers() throws Exception {
        form = fromChooser(1);
        root = Ws.root(form);
        Ws.click(root, R.id.tvFirstSpeaker);
        RecyclerView first = Ws.awaitDialog(R.id.recycleView).findViewById(R.id.recycleView);
        // First speaker is a single choice: row 1 is 赵讲师, as the next assertion shows.
        Ws.row(first, 1).performClick();
        assertEquals("赵讲师", Ws.text(root, R.id.tvFirstSpeaker));
        Ws.click(root, R.id.tvSecondSpeaker);
        RecyclerView second = Ws.dialog().findViewById(R.id.recycleView);
        // Second speakers are a multiple choice. Rows 2 and 3 are both ticked and end up joined by
        // a comma in the field.
        Ws.row(second, 2).performClick();
        Ws.row(second, 3).performClick();
        View ticked = Ws.row(second, 3);
        assertTrue(ticked.findViewById(R.id.ivCheck).getRight() <= ticked.getWidth()); // the tick shows beside the name
        Ws.click(Ws.dialog(), R.id.btn_input);
        assertEquals("钱讲师,孙讲师", Ws.text(root, R.id.tvSecondSpeaker));
        fillAllButSpeaker();
        assertEquals("一天", Ws.text(root, R.id.tvDuration));
        addPhoto(form);

        // With everything filled, the submit leads to MeetingInputActivity for the dealers,
        // carrying the new record's id and its area id.
        Ws.click(root, R.id.btnInput);
        Intent next = Ws.next();
        assertEquals("MeetingInputActivity", Ws.screen(next));
        assertEquals("110101", next.getStringExtra("areaid"));
        JSONObject r = Ws.record(next.getStringExtra("recordid"));
        assertEquals("greatmeeting", r.getString("category"));
        assertEquals("赵讲师", r.getJSONObject("master").getString("name"));
        assertEquals(2, r.getJSONArray("secondlist").size());
        assertEquals("园长会", r.getJSONObject("trainingtype").getString("typename"));
        assertEquals("一天", r.getString("trainingduration"));
        assertEquals("东城区", r.getJSONObject("address").getString("areaname"));
        assertEquals("80", r.getString("personnum"));
        assertEquals(1, r.getJSONArray("attachlist").size());
        assertTrue(form.isFinishing());
    }

    @Test
    public void meetingWithoutSpeakerOrPhotoIsNotSent() throws Exception {
        form = fromChooser(1);
        root = Ws.root(form);
        // The table size is kept so the end can show that neither refused submit added a record.
        int records = Backend.server.table("trainingrecords").size();
        fillAllButSpeaker();
        Ws.click(root, R.id.btnInput);
        // The speaker check comes before the photo check, so the speaker toast shows first.
        assertEquals("主讲老师不能为空", toast());
        Ws.click(root, R.id.tvFirstSpeaker);
        Ws.row(Ws.awaitDialog(R.id.recycleView).findViewById(R.id.recycleView), 0).performClick();
        Ws.click(root, R.id.btnInput);
        // With a speaker chosen, the missing photo is the next refusal, and no screen is started.
        assertEquals("请先上传图片", toast());
        Ws.noneStarted();
        assertEquals(records, Backend.server.table("trainingrecords").size());
    }

    /** The records screen's row of the seeded meeting 5006 (东城区, a dealer named before). */
    private Activity dealers() throws Exception {
        Activity records = Ws.url(Ws.A + "tainlist&role=trainer");
        RecyclerView list = records.findViewById(R.id.recycleView);
        com.belnerel.dingdong.module_workspace.my_training.adapter.TrainingRecordAdapter a =
                (com.belnerel.dingdong.module_workspace.my_training.adapter.TrainingRecordAdapter) list.getAdapter();
        // All 8 seeded records must be loaded first, because the search loop below has no bound
        // and expects 5006 among them.
        Backend.await(() -> a.getData().size() == 8);
        int i = 0;
        while (!"5006".equals(a.getData().get(i).getRecordid())) i++;
        // The adapter's header rows come before its data rows, so the data index is shifted by
        // getHeaderLayoutCount to get the view position.
        Ws.click(Ws.row(list, i + a.getHeaderLayoutCount()), R.id.content);
        Intent next = Ws.next();
        assertEquals("MeetingInputActivity", Ws.screen(next));
        Activity input = Ws.open(next);
        // The submit button becomes visible once the screen has loaded, so the helper returns only
        // then.
        Backend.await(() -> input.findViewById(R.id.btn_input).getVisibility() == View.VISIBLE);
        return input;
    }

    @Test
    public void dealerFromHistoryIsSubmittedAndDetailsShowTheMeeting() throws Exception {
        Activity input = dealers();
        View in = Ws.root(input);
        Ws.click(in, R.id.ivHistory);
        // The first history entry fills the phone field with that dealer's number; the name is
        // typed afterwards.
        Ws.row(Ws.awaitDialog(R.id.views_bottom_sheet_rv).findViewById(R.id.views_bottom_sheet_rv), 0).performClick();
        assertEquals("13800000001", Ws.text(in, R.id.etPhone));
        Ws.type(in, R.id.etName, "李经理");
        Ws.click(in, R.id.btn_input);
        Backend.await(input::isFinishing);
        // The dealer is stored as the first appraiser of 5006, with the record's area 110101 as
        // its kindergartenid.
        JSONObject a = Ws.record("5006").getJSONArray("appraiserlist").getJSONObject(0);
        assertEquals("李经理", a.getString("name"));
        assertEquals("110101", a.getString("kindergartenid"));

        Ws.click(in, R.id.llMeetDetails);
        Activity details = Ws.open(Ws.next());
        Backend.await(() -> "东城区".equals(Ws.text(details, R.id.tvArea)));
        assertEquals("王老师", Ws.text(details, R.id.tvFirstSpeaker));
        assertEquals(Ws.record("5006").getString("traindate"), Ws.text(details, R.id.create_trainingrecord_info_date_tv));
        assertEquals("绘画启蒙课程培训", Ws.text(details, R.id.create_trainingrecord_info_content_tv));
        // A result that was left empty shows as --.
        assertEquals("--", Ws.text(details, R.id.tvNowResult));
    }

    @Test
    public void appraisedDealerOpensItsResultAndEmptyFieldsAreNotSent() throws Exception {
        // The seeded dealer is marked appraised before the screen opens, so its row opens a result
        // screen that shows its satisfaction.
        Ws.record("5006").getJSONArray("appraiserlist").getJSONObject(0).fluentPut("isappraised", 1).fluentPut("satisfaction", "满意");
        Activity input = dealers();
        View in = Ws.root(input);
        Ws.row(input.findViewById(R.id.recycleView), 0).performClick();
        Activity result = Ws.open(Ws.next());
        assertEquals("满意", Ws.text(result, R.id.tvSatisfaction));

        // The empty name is refused first, then the empty phone. The stored appraiser keeps its
        // seeded name 李园长, which shows nothing was sent.
        Ws.click(in, R.id.btn_input);
        assertEquals("经销商姓名不能为空", toast());
        Ws.type(in, R.id.etName, "李经理");
        Ws.click(in, R.id.btn_input);
        assertEquals("经销商电话不能为空", toast());
        assertEquals("李园长", Ws.record("5006").getJSONArray("appraiserlist").getJSONObject(0).getString("name"));
    }
}
