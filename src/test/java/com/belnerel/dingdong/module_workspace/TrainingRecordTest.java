/*
 * Covers the training-record list for the trainer and kindergarten roles. Each test opens the list
 * through an action URL whose role parameter selects what is shown, then waits for an exact row
 * count. The helpers turn record ids into adapter positions. This matters because the trainer's
 * list puts two header views (the top menu and the category tabs) ahead of the data rows. The
 * tests cover filtering by tab and month, paging, delete and remark dialogs, the add-menu chooser,
 * which screen each row opens, share, reload on a bus event, and a refused delete.
 */
package com.belnerel.dingdong.module_workspace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetTrainingRecordListBean.ListBean;
import com.belnerel.dingdong.module_common.utils.RxBus;
import com.belnerel.dingdong.module_common.view.widget.wheelview.WheelView;
import com.belnerel.dingdong.module_workspace.my_training.activity.TrainingRecordActivity;
import com.belnerel.dingdong.module_workspace.my_training.adapter.TrainingRecordAdapter;
import com.belnerel.dingdong.testing.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The trainer's training records (month, category tabs, pages, delete, remark, chooser, rows). */
@RunWith(RobolectricTestRunner.class)
public class TrainingRecordTest {
    private TrainingRecordActivity screen;
    private RecyclerView list;
    private TrainingRecordAdapter adapter;

    /**
     * Every test starts as the trainer on a freshly seeded backend; the kindergarten test signs in
     * again as another user.
     */
    @Before
    public void setUp() throws Exception {
        Ws.signIn("1002");
    }

    /**
     * Waits for exactly rows items; if the first page never reaches that count, await fails after
     * its timeout.
     */
    private void openRecords(String role, int rows) throws Exception {
        screen = Ws.url(Ws.A + "tainlist&role=" + role);
        list = screen.findViewById(R.id.recycleView);
        adapter = (TrainingRecordAdapter) list.getAdapter();
        Backend.await(() -> adapter.getData().size() == rows);
    }

    /**
     * Returns the record ids in adapter data order, which is the order in which rows are shown
     * below the headers.
     */
    private List<String> ids() {
        List<String> ids = new ArrayList<>();
        for (ListBean b : adapter.getData()) ids.add(b.getRecordid());
        return ids;
    }

    /** The row of a record (the list has two headers: the menu and the category tabs). */
    private View row(String recordid) {
        // Adapter positions count the header views, but getData does not: for the trainer, the
        // record at data index 2 sits at position 4.
        return Ws.row(list, ids().indexOf(recordid) + adapter.getHeaderLayoutCount());
    }

    @Test
    public void monthCategoryTabsAndMenu() throws Exception {
        openRecords("trainer", 8);
        LinearLayout menu = screen.findViewById(R.id.trainingrecord_top_menu_root_ll);
        // The trainer's top menu has four entries; the add chooser and the kindergarten search are
        // the first two.
        assertEquals(4, menu.getChildCount());
        Ws.click(Ws.root(screen), R.id.rlJichu);
        // Tapping the basics tab narrows this month's eight records to that category's four.
        Backend.await(() -> adapter.getData().size() == 4);
        assertEquals(List.of("5001", "5002", "5003", "5004"), ids());

        Ws.click(Ws.root(screen), R.id.community_post_publish_toolbar_title_tv);
        Dialog months = Ws.dialog();
        ((WheelView) months.findViewById(R.id.views_wheel_second)).setCurrentItem(Ws.OTHER_MONTH - 1);
        Ws.click(months, R.id.views_wheel_confirm_tv);
        // After the month changes, only 5008 is dated in the other month.
        Backend.await(() -> ids().equals(List.of("5008")));
        // The title shows the year, 年, the month padded to two digits and 月; month 1 shows as 01.
        assertEquals(Ws.THIS_MONTH.substring(0, 4) + "年" + String.format("%02d", Ws.OTHER_MONTH) + "月",
                Ws.text(screen, R.id.community_post_publish_toolbar_title_tv));
    }

    @Test
    public void pagesAppendUntilAnEmptyPage() throws Exception {
        // Five copies of 5001 with ids 590 to 594 raise this month's trainer records from eight to
        // thirteen, more than one page holds.
        for (int i = 0; i < 5; i++) {
            JSONObject copy = JSON.parseObject(Ws.record("5001").toJSONString());
            copy.put("recordid", "59" + i);
            Backend.server.table("trainingrecords").add(copy);
        }
        // The first page holds ten of the thirteen records.
        openRecords("trainer", 10);
        list.scrollBy(0, 100000);
        // Scrolling to the end loads the next page, which adds the remaining three.
        Backend.await(() -> adapter.getData().size() == 13);
        // Scrolling back up and down again asks for a third page, which comes back empty.
        list.scrollBy(0, -200);
        list.scrollBy(0, 100000);
        Ws.idle();
        // Nothing is added, so the test waits for the loading view to hide instead of waiting on a
        // count.
        Backend.await(() -> screen.findViewById(R.id.loading_layout).getVisibility() == View.GONE);
        assertEquals(13, adapter.getData().size());
        // The last appended row is the last copy added, so a page keeps the order of the server
        // table.
        assertEquals("594", ids().get(12));
    }

    @Test
    public void deleteAndCorrectionRemarkLandOnTheirRows() throws Exception {
        openRecords("trainer", 8);
        View waiting = row("5003");
        // 5003's row shows its delete action, which the test taps next.
        assertEquals(View.VISIBLE, waiting.findViewById(R.id.right).getVisibility());
        Ws.click(waiting, R.id.tv_right);
        Ws.click(Ws.dialog(), R.id.views_confirm_positive_btn);
        Backend.await(() -> !ids().contains("5003"));
        // The delete also removed the record on the server, not only the row.
        assertNull(Ws.record("5003"));

        View finished = row("5001");
        Ws.click(finished, R.id.tv_remark);
        Dialog remark = Ws.dialog();
        Ws.type(remark.getWindow().getDecorView(), R.id.dialog_traing_record_et, "培训日期填错了");
        Ws.click(remark, R.id.dialog_edittext_conform_btn);
        Backend.await(() -> "培训日期填错了".equals(Ws.record("5001").getString("correctinfo")));
        // The remark reaches both the server record and the row's bean in place, without a reload
        // dropping it.
        Backend.await(() -> "培训日期填错了".equals(adapter.getData().get(0).getCorrectinfo()));
        // The next row's remark stays empty, so the remark landed only on its own row.
        assertEquals("", adapter.getData().get(1).getCorrectinfo());
    }

    @Test
    public void addMenuChooserOpensTheFourNewRecordScreens() throws Exception {
        openRecords("trainer", 8);
        LinearLayout menu = screen.findViewById(R.id.trainingrecord_top_menu_root_ll);
        String[] screens = {"CreateTrainingRecordActivity", "MeetingActivity", "PopTrainingRecordActivity", "ConcentrateRequestActivity"};
        // Each of the four chooser entries starts its own new-record screen, in this order; the
        // menu is tapped again each time to reopen the sheet.
        for (int i = 0; i < 4; i++) {
            menu.getChildAt(0).performClick();
            RecyclerView choices = Ws.dialog().findViewById(R.id.views_bottom_sheet_rv);
            Ws.row(choices, i).performClick();
            Intent next = Ws.next();
            assertEquals(screens[i], Ws.screen(next));
            // All but the first screen get the role from the list.
            if (i > 0) assertEquals("trainer", next.getStringExtra("role"));
        }
        // The second menu entry opens the kindergarten search with no chooser in between.
        menu.getChildAt(1).performClick();
        assertEquals("SearchKindergartenActivity", Ws.screen(Ws.next()));
    }

    @Test
    public void rowsOpenTheScreenOfTheirCategoryAndStatusAndShareFollowsItsUrl() throws Exception {
        openRecords("trainer", 8);
        // Which screen a row opens depends on its category and status. A waiting record opens
        // kindergarten binding with its record id, and 5004 opens competitor information with its
        // school id.
        Ws.click(row("5003"), R.id.content);
        Intent bind = Ws.next();
        assertEquals("CreateKindergartenActvity", Ws.screen(bind));
        assertEquals("5003", bind.getStringExtra("recordid"));
        Ws.click(row("5004"), R.id.content);
        Intent competitors = Ws.next();
        assertEquals("AddCompetingInformationActivity", Ws.screen(competitors));
        assertEquals("6002", competitors.getStringExtra("schoolid"));
        Ws.click(row("5002"), R.id.content);
        assertEquals("SubmitAssessorActivity", Ws.screen(Ws.next()));
        Ws.click(row("5009"), R.id.content);
        Intent organiser = Ws.next();
        assertEquals("concentrate", organiser.getStringExtra("category"));
        Ws.click(row("5005"), R.id.content);
        assertEquals("ConcentrateInputActivity", Ws.screen(Ws.next()));

        // Only 5002's row shows share. The share intent is wrapped in a system chooser, and its
        // text ends with that record's share URL.
        View share = row("5002").findViewById(R.id.trainingrecord_item_share_tv);
        assertEquals(View.VISIBLE, share.getVisibility());
        share.performClick();
        Intent chooser = Ws.next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("http://share.example/training/5002"));
        assertEquals(View.GONE, row("5004").findViewById(R.id.trainingrecord_item_share_tv).getVisibility());
    }

    @Test
    public void reloadsOnTheUpdateEvent() throws Exception {
        openRecords("trainer", 8);
        // Only the server record changes; the row reflects it only if the bus event makes the
        // screen request the list again.
        Ws.record("5004").put("status", "3");
        RxBus.get().post("trainrecordupateui", 1);
        // Data index 3 is 5004 in the trainer's order, so this waits for its new status to come
        // back.
        Backend.await(() -> "3".equals(adapter.getData().get(3).getStatus()));
    }

    @Test
    public void kindergartenSeesTheRecordsItAppraisesWithoutMenuAndTabs() throws Exception {
        Ws.signIn("1001");
        // The appraising kindergarten sees four of the records, and its list has no headers, so
        // positions equal data indices.
        openRecords("kinder", 4);
        assertEquals(List.of("5001", "5002", "5005", "5006"), ids());
        assertEquals(0, adapter.getHeaderLayoutCount());
        Ws.click(row("5006"), R.id.content);
        Intent principal = Ws.next();
        assertEquals("PrincipalInputActivity", Ws.screen(principal));
        // A tap on 5006 opens the principal's input screen, carrying the record's category.
        assertEquals("greatmeeting", principal.getStringExtra("category"));
    }

    @Test
    public void deletingAnotherTrainersRecordIsRefusedAndKeepsTheRow() throws Exception {
        openRecords("trainer", 8);
        // Giving the record to another user on the server makes the delete come back refused.
        Ws.record("5003").put("userid", "1001");
        Ws.click(row("5003"), R.id.tv_right);
        Ws.click(Ws.dialog(), R.id.views_confirm_positive_btn);
        // A refusal changes no row, so the test waits for the loading view to hide before checking
        // the list.
        Backend.await(() -> screen.findViewById(R.id.loading_layout).getVisibility() == View.GONE);
        assertTrue(ids().contains("5003"));
        assertEquals("不是您的培训记录", ShadowToast.getTextOfLatestToast());
    }
}
