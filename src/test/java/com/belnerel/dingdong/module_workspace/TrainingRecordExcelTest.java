/*
 * Covers the screen that lists the training-record Excel exports. Each test signs in as the
 * trainer, opens the screen through the workspace action URL and waits until the list holds the
 * one seeded export. The first test generates a file from a chosen start date and checks its
 * title, its toast and the server table. It then deletes the other row through the confirm dialog.
 * The second test picks a start date the server refuses and checks that no file appears even
 * though the list is reloaded.
 */
package com.belnerel.dingdong.module_workspace;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnerel.dingdong.module_workspace.my_training.activity.TrainingRecordExcelListActivity;
import com.belnerel.dingdong.testing.Backend;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The Excel export of the training records. */
@RunWith(RobolectricTestRunner.class)
public class TrainingRecordExcelTest {
    private TrainingRecordExcelListActivity screen;
    private RecyclerView rv;

    /**
     * Runs before each test; the sign-in restarts the backend, so the second test never sees the
     * file the first one generated.
     */
    @Before
    public void setUp() throws Exception {
        Ws.signIn("1002");
        screen = Ws.url(Ws.A + "exportfiles");
        rv = screen.findViewById(R.id.recycleView);
        // The list comes back from a request on another thread, so the looper is pumped until the
        // seeded export is bound; every later count starts from this one row.
        Backend.await(() -> data() == 1);
    }

    /**
     * Counts only the adapter's data, not its header or footer views, so it matches the number of
     * rows in the server table.
     */
    private int data() {
        return ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size();
    }

    @Test
    public void generatesListsAndDeletesExports() throws Exception {
        assertEquals("培训记录2024-04-01至2024-04-30.xls", Ws.text(Ws.row(rv, 0), R.id.training_record_excel_item_title));
        ((TextView) screen.findViewById(R.id.training_record_excel_start_tv)).setText("2024-01-01");
        Ws.click(Ws.root(screen), R.id.training_record_excel_generate_btn);
        // Generating triggers a reload, and the count goes from one to two once the new file is
        // listed.
        Backend.await(() -> data() == 2);
        // The new file takes row 0, so newer exports are listed first; its title joins the typed
        // start date with whatever end date the screen shows.
        assertEquals("培训记录2024-01-01至" + Ws.text(screen, R.id.training_record_excel_end_tv) + ".xls",
                Ws.text(Ws.row(rv, 0), R.id.training_record_excel_item_title));
        // the .ashx's Base64 answer, decoded, is the message shown (from the main thread)
        assertEquals("已生成" + Backend.server.table("trainingexcels").getJSONObject(0).getIntValue("count") + "条记录",
                ShadowToast.getTextOfLatestToast());
        // The server holds exactly one new entry, so the generate step wrote one file and no more.
        assertEquals(2, Backend.server.table("trainingexcels").size());

        // After generation, row 1 is the seeded export; tapping it asks for confirmation before
        // deleting.
        Ws.row(rv, 1).performClick();
        Dialog confirm = Ws.dialog();
        Ws.click(confirm, com.belnerel.dingdong.module_common.R.id.views_confirm_positive_btn);
        Backend.await(() -> data() == 1);
        assertEquals(1, Backend.server.table("trainingexcels").size());
        // The only entry left on the server is the generated file, which shows the tapped row was
        // the seeded one.
        assertEquals("培训记录2024-01-01至" + Ws.text(screen, R.id.training_record_excel_end_tv) + ".xls",
                Backend.server.table("trainingexcels").getJSONObject(0).getString("filename"));
    }

    @Test
    public void refusedGenerationMakesNoFileAndSaysWhy() throws Exception {
        ((TextView) screen.findViewById(R.id.training_record_excel_start_tv)).setText("2099-01-01");
        Ws.click(Ws.root(screen), R.id.training_record_excel_generate_btn);
        // The refusal comes back as a toast, so the test waits for that toast rather than for a
        // change in the list.
        Backend.await(() -> "日期不正确".equals(ShadowToast.getTextOfLatestToast()));
        // Waits for a second list request, one in setUp and one after the refusal, so the counts
        // below are checked after the reload and not before it.
        Backend.await(() -> Backend.server.calls.stream().filter(c -> "getTrainingRecordExcelList".equals(c.get("method"))).count() == 2);
        assertEquals(1, data());
        assertEquals(1, Backend.server.table("trainingexcels").size());
    }
}
