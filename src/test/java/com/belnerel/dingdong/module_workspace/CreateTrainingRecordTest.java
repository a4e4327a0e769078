/*
 * Robolectric tests for the basic training record form: a new record filled in, given two album
 * photos and submitted; validation that refuses a record with no course or no photo; and an
 * existing record opened as read-only text. openNew sets the shared form and root fields that
 * fillAllButPhotos and addTwoPhotos read, so it must run before them. Photos go through the album
 * picker; its result is fed back with Robolectric's shadowOf. Results are checked in the backend's
 * tables, on the RxBus event and on the screen the submit starts.
 */
package com.belnerel.dingdong.module_workspace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.belnerel.dingdong.module_common.utils.RxBus;
import com.belnerel.dingdong.module_workspace.my_training.activity.base.CreateTrainingRecordActivity;
import com.belnerel.dingdong.testing.App;
import com.belnerel.dingdong.testing.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** A new basic training record with photos, and an existing one read-only. */
@RunWith(RobolectricTestRunner.class)
public class CreateTrainingRecordTest {
    /**
     * Set by openNew or directly by a test; the helpers below read both fields and fail if they
     * are unset.
     */
    private CreateTrainingRecordActivity form;
    private View root;

    @Before
    public void setUp() throws Exception {
        Ws.signIn("1002");
    }

    private void openNew() throws Exception {
        // An empty recordid opens the form for a new record, while a real id such as 5001 opens it
        // read-only.
        form = Ws.url(Ws.A + "record&recordid=");
        root = Ws.root(form);
    }

    /**
     * Fills every required field except the photos, so missingPhotoOrCourseIsNotSent can reach the
     * photo check.
     */
    private void fillAllButPhotos() throws InterruptedException {
        Ws.click(root, R.id.create_trainingrecord_course_input_tv);
        // The course dialog is awaited first, then fetched, because it appears only after its data
        // arrives.
        Ws.awaitDialog(R.id.views_multiple_choice_rv);
        Dialog courses = Ws.dialog();
        RecyclerView rv = courses.findViewById(R.id.views_multiple_choice_rv);
        // Rows 0 and 1 become the record's courselist, asserted later as 绘本阅读 and 数学游戏, with the
        // label 已选2门科目.
        Ws.row(rv, 0).performClick();
        Ws.row(rv, 1).performClick();
        Ws.click(courses, R.id.views_multiple_choice_confirm_tv);
        Ws.type(root, R.id.create_trainingrecord_content_input_et, "绘画启蒙课");
        Ws.click(root, R.id.create_trainingrecord_duration_input_tv);
        // The duration wheel is confirmed unturned, keeping its default value.
        Ws.click(Ws.dialog(), R.id.time_selector_confirm_btn);
        Ws.type(root, R.id.etNowResult, "老师们积极参与");
        Ws.type(root, R.id.etNestResult, "下次增加实操");
    }

    /** Picks two photos from the album, as the photo list screen returns them. */
    private void addTwoPhotos() throws Exception {
        RecyclerView photos = form.findViewById(R.id.recycleView_submit);
        // the add tile is the list's header, held in the header layout, and keeps its 70dp
        View tile = ((android.view.ViewGroup) Ws.row(photos, 0)).getChildAt(0);
        // The tile must keep its 70dp height in pixels, rounded: at density 1.0 that is 70 px, at
        // density 2.0 it is 140 px.
        assertEquals(Math.round(70 * form.getResources().getDisplayMetrics().density), tile.getHeight());
        tile.performClick();
        // The album option of the photo dialog leads to the multi-photo picker screen checked
        // below.
        Ws.click(Ws.dialog(), R.id.dialog_person_data_head_img_photo_album_tv);
        Intent pick = Ws.next();
        assertEquals("PhotoListForThreeActivity", Ws.screen(pick));
        ArrayList<String> paths = new ArrayList<>();
        // Writes two small files into the cache dir that begin with the first bytes of the PNG
        // signature, so they look like image files.
        for (String name : new String[]{"a.png", "b.png"}) {
            File f = new File(form.getCacheDir(), name);
            Files.write(f.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
            paths.add(f.getAbsolutePath());
        }
        // The picker's result is delivered straight to the form with the paths under "list", as if
        // the picker had returned them.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("list", paths));
        // Three items means the add-tile header plus the two photos.
        Backend.await(() -> photos.getAdapter().getItemCount() == 3);
    }

    @Test
    public void newRecordWithPhotosGoesOnToItsKindergarten() throws Exception {
        openNew();
        assertEquals("王老师", Ws.text(root, R.id.create_trainingrecord_trainername_input_et));
        // Today's date in yyyy-MM-dd form, which the form fills in for a new record and the record
        // stores as traindate.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        assertEquals(today, Ws.text(root, R.id.create_trainingrecord_date_input_tv));
        fillAllButPhotos();
        assertEquals("已选2门科目", Ws.text(root, R.id.create_trainingrecord_course_input_tv));
        addTwoPhotos();
        // Picking the photos uploads both at once, before the record itself is submitted.
        assertEquals(2, Backend.server.table("uploads").size());

        List<Object> events = new ArrayList<>();
        // The subscriber is registered before submitting so it catches the single refresh event
        // the submit posts.
        RxBus.get().register("trainrecordupateui", Integer.class).subscribe(events::add);
        Ws.click(root, R.id.create_trainingrecord_submit_apply_btn);
        Intent next = Ws.next();
        assertEquals("CreateKindergartenActvity", Ws.screen(next));
        JSONObject r = Ws.record(next.getStringExtra("recordid"));
        assertEquals("1002", r.getString("userid"));
        // A basic record is stored at status "1" once submitted.
        assertEquals("1", r.getString("status"));
        assertEquals(today, r.getString("traindate"));
        assertEquals(List.of("绘本阅读", "数学游戏"), r.getJSONArray("courselist"));
        assertEquals("绘画启蒙课", r.getString("information"));
        assertEquals("下次增加实操", r.getString("advice"));
        assertEquals(2, r.getJSONArray("attachlist").size());
        // Stored attachment names end with the local file name after a hyphen, so the first one
        // ends in "-a.png".
        assertTrue(r.getJSONArray("attachlist").getString(0).endsWith("-a.png"));
        assertEquals(1, events.size());
        assertTrue(form.isFinishing());
    }

    @Test
    public void newRecordShowsItsTrainerInTheAppraisersList() throws Exception {
        openNew();
        // The typed trainer name replaces the prefilled one and is what the appraisers' list shows
        // later.
        Ws.type(root, R.id.create_trainingrecord_trainername_input_et, "刘讲师");
        fillAllButPhotos();
        addTwoPhotos();
        Ws.click(root, R.id.create_trainingrecord_submit_apply_btn);
        JSONObject r = Ws.record(Ws.next().getStringExtra("recordid"));
        // the trainer's later steps name 李园长 (1001's phone) its appraiser
        r.fluentPut("status", "3").getJSONArray("appraiserlist").add(new JSONObject(true).fluentPut("name", "李园长").fluentPut("phone", "13800000001"));
        App.signIn("1001");
        RecyclerView list = Ws.<Activity>url(Ws.A + "tainlist&role=kinder").findViewById(R.id.recycleView);
        // User 1001's list holds five rows once loaded, and the fifth shows the trainer name typed
        // above.
        Backend.await(() -> list.getAdapter().getItemCount() == 5);
        assertEquals("刘讲师", Ws.text(Ws.row(list, 4), R.id.tv_people));
    }

    @Test
    public void missingPhotoOrCourseIsNotSent() throws Exception {
        openNew();
        // The record count is taken first so the test can show that neither refused submit added a
        // record.
        int records = Backend.server.table("trainingrecords").size();
        Ws.type(root, R.id.create_trainingrecord_content_input_et, "绘画启蒙课");
        Ws.click(root, R.id.create_trainingrecord_submit_apply_btn);
        // Courses are checked before photos: with only the content typed, the course toast comes
        // first.
        assertEquals("培训科目不能为空", ShadowToast.getTextOfLatestToast());
        fillAllButPhotos();
        Ws.click(root, R.id.create_trainingrecord_submit_apply_btn);
        // With everything but the photos filled in, the photo toast comes next, and no screen is
        // started.
        assertEquals("请上传图片", ShadowToast.getTextOfLatestToast());
        Ws.noneStarted();
        assertEquals(records, Backend.server.table("trainingrecords").size());
    }

    @Test
    public void existingRecordOpensReadOnly() throws Exception {
        form = Ws.url(Ws.A + "record&recordid=5001");
        root = Ws.root(form);
        // The read-only view fills in once the record arrives, so the test waits for the result
        // text before checking.
        Backend.await(() -> "园所老师积极参与".equals(Ws.text(root, R.id.tvNowResult)));
        // An existing record hides the input layout and shows the info layout, with the course
        // count and duration as text.
        assertEquals(View.GONE, form.findViewById(R.id.create_trainingrecord_input_root).getVisibility());
        assertEquals(View.VISIBLE, form.findViewById(R.id.create_trainingrecord_info_root).getVisibility());
        assertEquals("王老师", Ws.text(root, R.id.create_trainingrecord_info_trainername_tv));
        assertEquals("共1门科目", Ws.text(root, R.id.create_trainingrecord_info_course_tv));
        assertEquals("2小时", Ws.text(root, R.id.create_trainingrecord_info_duration_tv));
    }
}
