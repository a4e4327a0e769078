/*
 * Tests the training request screens for a trainer and for the admin. home opens the requests list
 * by link, or through MainActivity's More tab for admin. It then sets every request in the
 * backend's trainingdeclares table to the list's end day and posts training_request on RxBus, so
 * the refreshed list holds them all. The tests filter, delete, create, refuse, approve and
 * resubmit requests, checking the table through status and the list through rows, and they also
 * open the basic and large-meeting history. pick and pickCity are shared shortcuts for the bottom
 * sheet and the area wheels.
 */
package com.belnerel.dingdong.module_workspace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.belnerel.dingdong.clients.activity.guide.MainActivity;
import com.belnerel.dingdong.module_common.utils.RxBus;
import com.belnerel.dingdong.module_common.view.widget.wheelview.WheelView;
import com.belnerel.dingdong.module_workspace.training_delegation.activity.TrainingDelegationHomeActivity;
import com.belnerel.dingdong.testing.App;
import com.belnerel.dingdong.testing.Backend;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Training requests, new and resubmitted requests, their details, the training history (the admin's from the start). */
@RunWith(RobolectricTestRunner.class)
public class TrainingDelegationTest {
    /**
     * The role is appended to this link; home passes it for any role other than admin.
     */
    private static final String LIST = "tiandilixin://action?type=multiple&subtype=traindeclare&operation=tainlist&role=";

    @Before
    public void setUp() throws Exception {
        Ws.signIn("1002");
    }

    /** Opens the requests screen; the seeded requests are moved into its default date range. */
    private static TrainingDelegationHomeActivity home(String role) throws Exception {
        // For admin the screen is reached through the app's menus; any other role opens the link.
        TrainingDelegationHomeActivity home = "admin".equals(role) ? fromStart() : Ws.url(LIST + role);
        // The end-time field holds the end of the list's default range. Setting both dates of each
        // request to that day puts every request inside the range.
        String day = Ws.text(home, R.id.tvEndTime);
        for (Object o : Backend.server.table("trainingdeclares")) {
            ((JSONObject) o).put("starttime", day);
            ((JSONObject) o).put("endtime", day);
        }
        // The refresh is posted only after the table is edited, so the reload sees the moved
        // dates; the helper then waits until rows arrive.
        RxBus.get().post("training_request", 1);
        Backend.await(() -> rows(home) > 0);
        return home;
    }

    /** The regional manager (role admin) signed in: More tab → 我的工作台 → the cell that serves the role=admin link. */
    private static TrainingDelegationHomeActivity fromStart() throws Exception {
        App.signIn("1100");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LinearLayout tabs = main.findViewById(R.id.tab_group);
        // The last tab is the More tab.
        tabs.getChildAt(tabs.getChildCount() - 1).performClick();
        Ws.idle();
        RecyclerView more = main.findViewById(R.id.more_menu_list);
        Backend.await(() -> more.getAdapter().getItemCount() > 1);
        // Row 1 of the More list is 我的工作台.
        Ws.row(more, 1).performClick();
        RecyclerView cells = Ws.<Activity>open(Ws.next()).findViewById(R.id.more_workspace_rv);
        // The test waits for all 7 cells so that index 5 exists, and checks its title before
        // clicking it.
        Backend.await(() -> cells.getAdapter().getItemCount() == 7);
        assertEquals("培训申报审核", Ws.text(Ws.row(cells, 5), R.id.more_menu_title));
        Ws.row(cells, 5).performClick();
        return Ws.open(Ws.next());
    }

    private static int rows(Activity a) {
        // Counts the adapter's data items, not its views, so header rows are not counted.
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) a.findViewById(R.id.recycleView)).getAdapter()).getData().size();
    }

    private static View row(Activity a, int position) {
        return Ws.row(a.findViewById(R.id.recycleView), position);
    }

    private static void pick(int position) {
        Ws.row(Ws.dialog().findViewById(R.id.views_bottom_sheet_rv), position).performClick();
        Ws.idle();
    }

    /**
     * Turns the province and city wheels straight to the given 0-based indexes and confirms. Here
     * (0,0) gives 北京市 with area 110100, and (1,1) gives area 370200.
     */
    private static void pickCity(int province, int city) {
        Dialog d = Ws.dialog();
        ((WheelView) d.findViewById(R.id.views_wheel_first)).setCurrentItem(province);
        ((WheelView) d.findViewById(R.id.views_wheel_second)).setCurrentItem(city);
        Ws.click(d, R.id.views_wheel_confirm_tv);
    }

    private static String status(String id) {
        // Reads a request's stored status. Refusal leads to 3 and approval to 2.
        return Backend.server.find("trainingdeclares", "recordid", id).getString("status");
    }

    @Test
    public void ownRequestsFilteredDeletedAndAddOpensTheForms() throws Exception {
        TrainingDelegationHomeActivity home = home("trainer");
        // The trainer sees 2 requests and no trainer filter.
        assertEquals(2, rows(home));
        assertEquals(View.GONE, home.findViewById(R.id.llTeacher).getVisibility());
        Ws.click(Ws.root(home), R.id.tvStatus);
        // Status option 3 leaves one request, the 大会 one.
        pick(3);
        Backend.await(() -> rows(home) == 1);
        assertEquals("大会", Ws.text(row(home, 0), R.id.tv_title));

        // The row's right-hand action asks for confirmation. Once it is confirmed, 9002 is gone
        // from both the list and the table.
        Ws.click(row(home, 0), R.id.tv_right);
        Ws.click(Ws.dialog(), R.id.views_confirm_positive_btn);
        Backend.await(() -> rows(home) == 0);
        assertNull(Backend.server.find("trainingdeclares", "recordid", "9002"));

        Ws.click(Ws.root(home), R.id.fbAdd);
        // Add's chooser entry 1 opens the conference request form; entry 0, used elsewhere, opens
        // the basic one.
        pick(1);
        assertEquals("CreateConferenceRequestActivity", Ws.screen(Ws.next()));
    }

    @Test
    public void adminFiltersByTrainerCategoryAreaAndDate() throws Exception {
        TrainingDelegationHomeActivity home = home("admin");
        Ws.click(Ws.root(home), R.id.tvTeacher);
        // Trainer row 4 leaves only 数学游戏基础培训.
        Ws.row(Ws.awaitDialog(R.id.recycleView).findViewById(R.id.recycleView), 4).performClick();
        Backend.await(() -> rows(home) == 1);
        assertEquals("数学游戏基础培训", Ws.text(row(home, 0), R.id.tvName));
        Ws.click(Ws.root(home), R.id.tvTrainingType);
        // Category 2 filters it out and category 1 brings it back.
        pick(2);
        Backend.await(() -> rows(home) == 0);
        Ws.click(Ws.root(home), R.id.tvTrainingType);
        pick(1);
        Backend.await(() -> rows(home) == 1);
        Ws.click(Ws.root(home), R.id.tvArea);
        // Province 1 filters it out; (0,0) brings it back.
        pickCity(1, 0);
        Backend.await(() -> rows(home) == 0);
        Ws.click(Ws.root(home), R.id.tvArea);
        pickCity(0, 0);
        Backend.await(() -> rows(home) == 1);
        // an end date a year back leaves the request out
        Ws.click(Ws.root(home), R.id.tvEndTime);
        Dialog dates = Ws.dialog();
        WheelView years = dates.findViewById(R.id.views_wheel_first);
        years.setCurrentItem(years.getCurrentItem() - 1);
        Ws.click(dates, R.id.views_wheel_confirm_tv);
        Backend.await(() -> rows(home) == 0);
    }

    @Test
    public void newBasicRequestIsSentAndListed() throws Exception {
        TrainingDelegationHomeActivity home = home("trainer");
        Ws.click(Ws.root(home), R.id.fbAdd);
        pick(0);
        Activity form = Ws.open(Ws.next());
        Ws.type(Ws.root(form), R.id.etName, "新园所培训");
        Ws.click(Ws.root(form), R.id.tvArea);
        pickCity(1, 1);
        // Both dates are set straight on the fields to the list's end day, so the new request
        // falls inside the list's range after the refresh.
        String day = Ws.text(home, R.id.tvEndTime);
        ((TextView) form.findViewById(R.id.tvStartTime)).setText(day);
        ((TextView) form.findViewById(R.id.tvEndTime)).setText(day);
        Ws.click(Ws.root(form), R.id.btnSubmit);
        Backend.await(form::isFinishing);
        // The new request is stored at index 0 of the table.
        JSONObject added = Backend.server.table("trainingdeclares").getJSONObject(0);
        assertEquals("新园所培训", added.getString("name"));
        assertEquals("370200", added.getJSONObject("address").getString("areaid"));
        // 3 rows: the trainer's 2 requests plus the new one, which is listed first.
        Backend.await(() -> rows(home) == 3);
        assertEquals("新园所培训", Ws.text(row(home, 0), R.id.tvName));
    }

    @Test
    public void formRefusesWithoutAreaOrWithReversedDates() throws Exception {
        TrainingDelegationHomeActivity home = home("trainer");
        Ws.click(Ws.root(home), R.id.fbAdd);
        pick(0);
        Activity form = Ws.open(Ws.next());
        Ws.type(Ws.root(form), R.id.etName, "新园所培训");
        Ws.click(Ws.root(form), R.id.btnSubmit);
        // With only a name filled, the missing area is what the form refuses.
        assertEquals("请选择地区", ShadowToast.getTextOfLatestToast());
        Ws.click(Ws.root(form), R.id.tvArea);
        pickCity(0, 0);
        ((TextView) form.findViewById(R.id.tvStartTime)).setText("2024-05-02");
        ((TextView) form.findViewById(R.id.tvEndTime)).setText("2024-05-01");
        Ws.click(Ws.root(form), R.id.btnSubmit);
        // A start date after the end date is refused, and the table still holds its 3 requests.
        assertEquals("开始时间不能晚于结束时间", ShadowToast.getTextOfLatestToast());
        assertEquals(3, Backend.server.table("trainingdeclares").size());
    }

    @Test
    public void adminRefusesWithReasonAndOwnerResubmits() throws Exception {
        TrainingDelegationHomeActivity home = home("admin");
        // The admin sees all 3 requests.
        assertEquals(3, rows(home));
        Ws.click(row(home, 0), R.id.llItem);
        Activity details = Ws.open(Ws.next());
        Backend.await(() -> "绘本阅读基础培训".equals(Ws.text(details, R.id.tvName)));
        // The pending request shows the approve button to the admin.
        assertEquals(View.VISIBLE, details.findViewById(R.id.btnConfirm).getVisibility());
        Ws.click(Ws.root(details), R.id.btnFail);
        Dialog input = Ws.dialog();
        // The reason field is reached through the dialog window's decor view.
        Ws.type(input.getWindow().getDecorView(), R.id.views_input_et, "时间冲突");
        Ws.click(input, R.id.views_input_confirm_tv);
        // Refusal stores status 3 and the reason. The details then show the reason and hide both
        // the approve and the resubmit buttons.
        Backend.await(() -> details.findViewById(R.id.tvReason).getVisibility() == View.VISIBLE);
        assertEquals("3", status("9001"));
        assertEquals("时间冲突", Backend.server.find("trainingdeclares", "recordid", "9001").getString("refusereason"));
        assertEquals(View.GONE, details.findViewById(R.id.btnConfirm).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.btnRequest).getVisibility());

        // its owner resubmits: a new form filled from the record
        App.signIn("1002");
        // After signing back in as the trainer, home moves the dates again and reloads the list.
        TrainingDelegationHomeActivity own = home("trainer");
        Ws.click(row(own, 0), R.id.llItem);
        Activity refused = Ws.open(Ws.next());
        // The owner sees the resubmit button on the refused request.
        Backend.await(() -> refused.findViewById(R.id.btnRequest).getVisibility() == View.VISIBLE);
        Ws.click(Ws.root(refused), R.id.btnRequest);
        Activity form = Ws.open(Ws.next());
        assertEquals("CreateBaseTrainingRequestActivity", form.getClass().getSimpleName());
        // The new form is filled from the record, area 北京市 included, and submitting it stores a
        // request with area 110100 at index 0.
        assertEquals("绘本阅读基础培训", Ws.text(form, R.id.etName));
        assertEquals("北京市", Ws.text(form, R.id.tvArea));
        Ws.click(Ws.root(form), R.id.btnSubmit);
        Backend.await(form::isFinishing);
        assertEquals("110100", Backend.server.table("trainingdeclares").getJSONObject(0).getJSONObject("address").getString("areaid"));
    }

    @Test
    public void refusedConferenceResubmittedWithItsTrainersAndAPhoto() throws Exception {
        TrainingDelegationHomeActivity home = home("trainer");
        Ws.click(row(home, 1), R.id.llItem);
        Activity details = Ws.open(Ws.next());
        Backend.await(() -> details.findViewById(R.id.btnRequest).getVisibility() == View.VISIBLE);
        Ws.click(Ws.root(details), R.id.btnRequest);
        Activity form = Ws.open(Ws.next());
        // The main trainer comes from the record.
        assertEquals("王老师", Ws.text(form, R.id.tvMaster));
        Ws.click(Ws.root(form), R.id.tvSecondList);
        Dialog trainers = Ws.awaitDialog(R.id.btn_input);
        // Ticking row 1 adds 赵老师 beside the record's 赵讲师, and the field shows both joined by a
        // comma.
        Ws.row(trainers.findViewById(R.id.recycleView), 1).performClick();
        Ws.click(trainers, R.id.btn_input);
        assertEquals("赵讲师,赵老师", Ws.text(form, R.id.tvSecondList));
        RecyclerView photos = form.findViewById(R.id.rvPhotos);
        ((android.view.ViewGroup) Ws.row(photos, 0)).getChildAt(0).performClick();
        // The add cell starts a picker, whose result comes back with the path list under "list",
        // the same way MeetingTest.addPhoto returns it.
        Intent pick = Ws.next();
        File f = new File(form.getCacheDir(), "a.png");
        Files.write(f.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("list", new ArrayList<>(List.of(f.getAbsolutePath()))));
        // The photo list starts with its add cell, so 2 rows means the photo was added.
        Backend.await(() -> photos.getAdapter().getItemCount() == 2);
        Ws.click(Ws.root(form), R.id.btnSubmit);
        Backend.await(form::isFinishing);
        JSONObject added = Backend.server.table("trainingdeclares").getJSONObject(0);
        // The stored request keeps master 1002, both second trainers in order, area 370100, and an
        // attachment path ending in -a.png.
        assertEquals("1002", added.getJSONObject("master").getString("userid"));
        assertEquals(List.of("2001", "1003"), added.getJSONArray("secondlist").stream().map(t -> ((JSONObject) t).getString("userid")).collect(Collectors.toList()));
        assertEquals("370100", added.getJSONObject("address").getString("areaid"));
        assertTrue(added.getJSONArray("attachlist").getJSONObject(0).getString("attachpath").endsWith("-a.png"));
        // The trainer's list refreshes to 3 rows.
        Backend.await(() -> rows(home) == 3);
    }

    @Test
    public void adminApprovesAndProcessedRequestsOfferNoAction() throws Exception {
        TrainingDelegationHomeActivity home = home("admin");
        // 9003 is someone else's approved request: no delete; details show no action
        Ws.click(row(home, 2), R.id.llItem);
        Activity details = Ws.open(Ws.next());
        Backend.await(() -> "数学游戏基础培训".equals(Ws.text(details, R.id.tvName)));
        assertEquals(View.GONE, row(home, 2).findViewById(R.id.right).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.btnConfirm).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.btnRequest).getVisibility());
        // the admin approves 9001: its actions go
        Ws.click(row(home, 0), R.id.llItem);
        Activity first = Ws.open(Ws.next());
        // The approve button appears once the details have loaded.
        Backend.await(() -> first.findViewById(R.id.btnConfirm).getVisibility() == View.VISIBLE);
        Ws.click(Ws.root(first), R.id.btnConfirm);
        Backend.await(() -> first.findViewById(R.id.btnConfirm).getVisibility() == View.GONE);
        // Approval stores status 2 and hides the resubmit button too.
        assertEquals("2", status("9001"));
        assertEquals(View.GONE, first.findViewById(R.id.btnRequest).getVisibility());
    }

    @Test
    public void historyByAreaAndCategory() throws Exception {
        Ws.record("5003").put("address", new JSONObject()); // no kindergarten bound yet: in no area
        TrainingDelegationHomeActivity home = home("admin");
        // The title bar's right button opens the training history.
        Ws.click(Ws.root(home), R.id.include_fragment_title_root_right_text_btn);
        Activity history = Ws.open(Ws.next());
        RecyclerView basic = history.findViewById(R.id.recyclerview);
        Backend.await(() -> basic.getAdapter() != null && ((BaseQuickAdapter<?, ?>) basic.getAdapter()).getData().size() > 0);
        // The basic history lists 5 records.
        assertEquals(5, ((BaseQuickAdapter<?, ?>) basic.getAdapter()).getData().size());
        Ws.click(Ws.root(history), R.id.tvAddress);
        pickCity(0, 0);
        // Choosing (0,0) must send getBasicTrainingHistoryList with areaid 110100; the test checks
        // the backend's recorded calls.
        Backend.await(() -> Backend.server.calls.stream().anyMatch(c -> "getBasicTrainingHistoryList".equals(c.get("method"))
                && "110100".equals(c.get("areaid"))));
        Ws.click(Ws.root(history), R.id.tvGardenName);
        // Kindergarten row 0 narrows the list to 阳光幼儿园's 2 records.
        Ws.row(Ws.awaitDialog(R.id.recycleView).findViewById(R.id.recycleView), 0).performClick();
        Backend.await(() -> ((BaseQuickAdapter<?, ?>) basic.getAdapter()).getData().size() == 2);
        assertEquals("阳光幼儿园", Ws.text(history, R.id.tvGardenName));

        // The second tab switches to the large-meeting history, which makes its own call.
        Ws.click(Ws.root(history), R.id.drawBookCatalogTitleBtn2);
        Backend.await(() -> Backend.server.calls.stream().anyMatch(c -> "getLargeMeetingTrainingHistoryList".equals(c.get("method"))));
        // a 大会 row reads its date and its trainer's name
        Backend.await(() -> App.withText(Ws.root(history), Ws.record("5006").getString("traindate") + " 王老师") != null);
    }

    @Test
    public void approvedRequestShowsTheHistoryOfItsArea() throws Exception {
        TrainingDelegationHomeActivity home = home("admin");
        // The approved request's row shows the history link.
        assertEquals(View.VISIBLE, row(home, 2).findViewById(R.id.llSeeHis).getVisibility());
        Ws.click(row(home, 2), R.id.llSeeHis);
        Activity person = Ws.open(Ws.next());
        // The history asks for the request's area 110100 and shows it as 北京市.
        Backend.await(() -> Backend.server.calls.stream().anyMatch(c -> "getBasicTrainingHistoryList".equals(c.get("method"))
                && "110100".equals(c.get("areaid"))));
        assertEquals("北京市", Ws.text(person, R.id.tvAddress));
    }
}
