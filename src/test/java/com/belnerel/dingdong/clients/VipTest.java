/*
 * Robolectric tests that drive the VIP screens against the server data in Backend.server, checking
 * both what the screens show and the rows the server holds afterwards. Each test signs a user in
 * through openVip and moves forward screen by screen. A click only records the intent it started,
 * so the next activity is built from started(...) by hand. Dialog helpers act on ShadowDialog's
 * latest dialog, so they must run after the action that opens that dialog. Tests read kindergarten
 * K1, users and vipauthrecords from the server tables, and some change them before a screen loads
 * to set up a case.
 */
package com.belnerel.dingdong.clients;

import static com.belnerel.dingdong.clients.MoreTest.layOut;
import static com.belnerel.dingdong.clients.MoreTest.openCell;
import static com.belnerel.dingdong.clients.MoreTest.startApp;
import static com.belnerel.dingdong.clients.MoreTest.started;
import static com.belnerel.dingdong.clients.MoreTest.tapRow;
import static com.belnerel.dingdong.clients.MoreTest.text;
import static com.belnerel.dingdong.clients.MoreTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.belnerel.dingdong.clients.activity.image.ImageListBrowseActivity;
import com.belnerel.dingdong.clients.activity.image.PhotoListForThreeActivity;
import com.belnerel.dingdong.clients.activity.vip.MoreVipActivity;
import com.belnerel.dingdong.clients.activity.vip.MoreVipAddMemberActivity;
import com.belnerel.dingdong.clients.activity.vip.MoreVipAuthRecordActivity;
import com.belnerel.dingdong.clients.activity.vip.MoreVipContactActivity;
import com.belnerel.dingdong.clients.activity.vip.MoreVipGardenHomeActivity;
import com.belnerel.dingdong.clients.activity.vip.MoreVipGardenInfoActivity;
import com.belnerel.dingdong.clients.activity.vip.MoreVipMemberReviewActivity;
import com.belnerel.dingdong.clients.activity.vip.MoreVipVerifyGardenActivity;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetVipMemberInfoBean;
import com.belnerel.dingdong.testing.App;
import com.belnerel.dingdong.stubserver.StubServer;
import com.belnerel.dingdong.testing.Backend;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/** The VIP (member kindergarten) screens, opened from the personal center's "会员" cell. */
@RunWith(RobolectricTestRunner.class)
public class VipTest {

    /**
     * Runs before each test. Starting the backend provides the tables the tests count on, such as
     * K1 with three members, two pending applicants and one auth record.
     */
    @Before
    public void setUp() throws Exception {
        Backend.start();
        // ButterKnife's click debounce re-enables itself from the main looper, whose queue the
        // previous test may have left unrun.
    }

    /**
     * Looks up K1 afresh on every call, so assertions see the server's current row. Tests also
     * edit the returned object in place before opening a screen, and the app then loads those
     * edits.
     */
    static JSONObject k1() {
        return Backend.server.find("kindergartens", "kinderid", "K1");
    }

    /**
     * Scans K1's members in order and returns the first entry whose memberid matches. It returns
     * null when there is none, which is how the removal and refusal tests prove a member is gone.
     * The argument must not be null, since equals is called on it.
     */
    static JSONObject member(String memberid) {
        for (Object o : k1().getJSONArray("members")) {
            if (memberid.equals(((JSONObject) o).getString("memberid"))) return (JSONObject) o;
        }
        return null;
    }

    /**
     * Waits for the loading layout to be GONE so the branch the screen settled on is final before
     * a test reads it. That branch is the not-yet-member form for user 1001 and the kindergarten
     * card for user 1002.
     */
    static MoreVipActivity openVip(String userid) throws InterruptedException {
        App.signIn(userid);
        MoreVipActivity vip = openCell("会员", MoreVipActivity.class);
        Backend.await(() -> vip.findViewById(R.id.loading_layout).getVisibility() == View.GONE);
        return vip;
    }

    /** The member's kindergarten home, opened from the VIP screen's kindergarten card. */
    static MoreVipGardenHomeActivity openGardenHome(MoreVipActivity vip) throws InterruptedException {
        // performClick only records the started intent, so the next line builds the garden home
        // from it. Waiting for at least one member row lets callers tap rows by position straight
        // away.
        vip.findViewById(R.id.more_vip_already_garden_info_root).performClick();
        MoreVipGardenHomeActivity home = Robolectric.buildActivity(MoreVipGardenHomeActivity.class, started(vip)).setup().get();
        ListView members = home.findViewById(R.id.more_vip_gardenhome_member_lv);
        Backend.await(() -> members.getAdapter().getCount() > 0);
        return home;
    }

    /** Taps a toolbar menu item as the user would (its click listener runs). */
    static void tapMenu(Activity a, int id) {
        // Invalidating the menu and idling the looper rebuilds the menu, so items shown or hidden
        // by role are current. The garden home uses the transparent toolbar and other screens use
        // the plain one. performIdentifierAction returns false when no such item can run, and the
        // assert fails.
        a.invalidateOptionsMenu();
        shadowOf(Looper.getMainLooper()).idle();
        Toolbar bar = a.findViewById(a.findViewById(R.id.toolbar) != null ? R.id.toolbar : R.id.transparency_toolbar);
        assertTrue(bar.getMenu().performIdentifierAction(id, 0));
    }

    /** Whether the toolbar offers 上传封面, once the screen has drawn its menu. */
    static boolean coverUploadShown(Activity a) {
        // Idles first so a pending menu rebuild, such as after an admin hand-over, is applied
        // before visibility is read. It only looks at the transparent toolbar, so it fits the
        // garden home only.
        shadowOf(Looper.getMainLooper()).idle();
        Toolbar bar = a.findViewById(R.id.transparency_toolbar);
        return bar.getMenu().findItem(R.id.menu_vip_more).isVisible();
    }

    static void tapSheet(int position) {
        // Positions index the options of the latest bottom sheet. On another member's sheet the
        // tests use 0 to rename, 1 to hand over admin, 2 to set ismaster and 3 to remove. On one's
        // own row, 1 means leave or dismiss.
        tapRow(ShadowDialog.getLatestDialog().findViewById(R.id.views_bottom_sheet_rv), position);
    }

    static void confirm() throws InterruptedException {
        // Waiting for the message view first matters because the confirm dialog often appears only
        // after a server reply. Clicking too early would hit an older dialog or nothing.
        dialogMessage(R.id.views_confirm_message_tv);
        ShadowDialog.getLatestDialog().findViewById(R.id.views_confirm_positive_btn).performClick();
    }

    /** The text of view id in the latest dialog, once a dialog holding it is shown. */
    static String dialogMessage(int id) throws InterruptedException {
        // If an earlier dialog holding the same id is still the latest, this returns that dialog's
        // text at once. Callers that expect a fresh dialog therefore await the server change
        // first, as the joining test does before reading its success message.
        Backend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    /**
     * Advancing the main looper one virtual second lets queued work run before the tap, such as
     * the click debounce re-enabling itself. Without it, a second submit in the same test could be
     * ignored.
     */
    static void apply(MoreVipActivity vip, String name, String phone) {
        ((EditText) vip.findViewById(R.id.more_vip_add_member_name_input_et)).setText(name);
        ((EditText) vip.findViewById(R.id.more_vip_not_director_phone_input_et)).setText(phone);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        vip.findViewById(R.id.more_vip_submit_apply_btn).performClick();
    }

    /**
     * A wrong director name with 13900000009 is refused with the mismatch message. 李园长 with the
     * same phone joins K1, whose card then reads 4 members: the three seeded ones plus m1001.
     */
    @Test
    public void applyingWithTheDirectorsNameAndPhoneJoinsTheGarden() throws Exception {
        MoreVipActivity vip = openVip("1001");
        assertEquals(View.VISIBLE, vip.findViewById(R.id.more_vip_not_root_ll).getVisibility());
        apply(vip, "王园长", "13900000009");
        assertEquals("园长姓名与手机号不符，请核对后再提交", dialogMessage(R.id.views_one_btn_message_tv));

        apply(vip, "李园长", "13900000009");
        Backend.await(() -> user("1001").getIntValue("isvip") == 1);
        assertTrue(dialogMessage(R.id.views_one_btn_message_tv).startsWith("您已成功加入"));
        assertTrue(member("m1001") != null);
        // Dismissing the success dialog is what sends the VIP screen to its kindergarten card, so
        // the card is awaited only after this click.
        ShadowDialog.getLatestDialog().findViewById(R.id.views_one_btn_btn).performClick();
        Backend.await(() -> vip.findViewById(R.id.more_vip_already_root_ll).getVisibility() == View.VISIBLE);
        assertEquals("阳光幼儿园", text(vip, R.id.more_vip_already_garden_info_name_tv));
        assertEquals("4位会员", text(vip, R.id.more_vip_already_garden_info_member_tv));
        assertTrue(App.prefs().getBoolean("isvip", false));
    }

    /**
     * A director phone that matches no garden offers verification instead. The verify screen is
     * built from the started intent and arrives prefilled with the typed name and phone.
     */
    @Test
    public void anUnknownGardenIsVerifiedWithItsCourses() throws Exception {
        MoreVipActivity vip = openVip("1001");
        apply(vip, "钱园长", "13900000077");
        assertEquals("未找到该园长的会员园所，是否继续认证园所？", dialogMessage(R.id.views_confirm_message_tv));
        confirm();
        Intent next = started(vip);
        assertEquals("13900000077", next.getStringExtra("phone"));
        MoreVipVerifyGardenActivity verify = Robolectric.buildActivity(MoreVipVerifyGardenActivity.class, next).setup().get();
        assertEquals("钱园长", ((EditText) verify.findViewById(R.id.more_vip_verify_garden_name_et)).getText().toString());
        ((EditText) verify.findViewById(R.id.more_vip_verify_garden_garden_name_et)).setText("月亮幼儿园");
        ((EditText) verify.findViewById(R.id.more_vip_verify_garden_address_et)).setText("月亮路2号");
        ((EditText) verify.findViewById(R.id.more_vip_verify_garden_count_et)).setText("90");
        // All text fields are filled but no course is picked, so submitting stops at the course
        // toast and nothing is sent.
        verify.findViewById(R.id.more_vip_verify_garden_submit_btn).performClick();
        assertEquals("请选择使用课程", ShadowToast.getTextOfLatestToast());

        // The course choices come from the server, so the field is tapped again on each check
        // until the multiple-choice dialog exists.
        Backend.await(() -> {
            verify.findViewById(R.id.more_vip_verify_garden_course_tv).performClick();
            return ShadowDialog.getLatestDialog().findViewById(R.id.views_multiple_choice_rv) != null;
        });
        RecyclerView courses = ShadowDialog.getLatestDialog().findViewById(R.id.views_multiple_choice_rv);
        // Three courses are offered. Ticking row 1 gives one course, which the field shows as
        // "1门课程" and which is stored as coursecode c2.
        assertEquals(3, courses.getAdapter().getItemCount());
        tapRow(courses, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.views_multiple_choice_confirm_tv).performClick();
        assertEquals("1门课程", text(verify, R.id.more_vip_verify_garden_course_tv));
        // The submit button was already tapped once, so idling again lets its debounce lift before
        // the second tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        verify.findViewById(R.id.more_vip_verify_garden_submit_btn).performClick();
        // The table holds one record beforehand, so the new submission is the second entry. Its
        // status "1" is what later makes the same director's application report 审核中.
        Backend.await(() -> Backend.server.table("vipauthrecords").size() == 2);
        JSONObject record = Backend.server.table("vipauthrecords").getJSONObject(1);
        assertEquals("月亮幼儿园", record.getString("kindergardenname"));
        assertEquals("c2", record.getString("coursecode"));
        assertEquals("1", record.getString("status"));
        assertEquals("提交成功，请等待审核", dialogMessage(R.id.views_one_btn_message_tv));

        // The same director again: his garden is under review.
        apply(vip, "钱园长", "13900000077");
        assertTrue(dialogMessage(R.id.views_one_btn_message_tv).contains("审核中"));
    }

    /**
     * Native graphics mode draws real pixels, which the colour check on the record's status image
     * at the end relies on.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void verifyingNeedsTrainerPowerAndRecordsAreListed() throws Exception {
        // User 1001 has no trainer power. The menu item only shows the refusal dialog, and no
        // activity is started.
        MoreVipActivity parent = openVip("1001");
        tapMenu(parent, R.id.menu_homework_rule);
        assertEquals("您没有操作权限,此功能仅对培训师开放", dialogMessage(R.id.views_one_btn_message_tv));
        assertEquals(null, shadowOf(parent).getNextStartedActivity());

        // User 1002 passes the same check, so the identical tap starts the verify screen. Its
        // floating button's sheet row 0 leads to the auth record list, which holds one record.
        MoreVipActivity trainer = openVip("1002");
        tapMenu(trainer, R.id.menu_homework_rule);
        assertEquals(MoreVipVerifyGardenActivity.class.getName(), started(trainer).getComponent().getClassName());
        trainer.findViewById(R.id.more_vip_fab).performClick();
        tapSheet(0);
        Intent next = started(trainer);
        assertEquals(MoreVipAuthRecordActivity.class.getName(), next.getComponent().getClassName());
        MoreVipAuthRecordActivity records = Robolectric.buildActivity(MoreVipAuthRecordActivity.class, next).setup().get();
        ListView list = records.findViewById(R.id.more_vip_auth_record_listview);
        Backend.await(() -> list.getAdapter().getCount() == 1);
        // the passed record's status mark is green
        layOut(list);
        ImageView status = list.getChildAt(0).findViewById(R.id.more_vip_auth_record_list_item_audit_status);
        Backend.await(() -> App.shows(status, 0xFF3DBB6C));
    }

    /** Stands in for the phone's contacts: the rows of data/phones the picker asks for. */
    public static class Contacts extends ContentProvider {
        /**
         * Returning true marks the provider as loaded. Only query is used by the picker; the other
         * operations do nothing.
         */
        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor c = new MatrixCursor(projection);
            c.addRow(new Object[]{1, "张三", "138 0000 0003", "zhang"});
            c.addRow(new Object[]{2, "李四", "+86 138-0000-0004", "li"});
            c.addRow(new Object[]{3, "阿明", "13800000005", "a"});
            return c;
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void contactPickerSortsFiltersAndFillsTheApplication() throws Exception {
        // The provider is registered under the contacts authority and READ_CONTACTS is granted
        // before the VIP screen opens, so the picker can read the rows.
        Robolectric.setupContentProvider(Contacts.class, "com.android.contacts");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        MoreVipActivity vip = openVip("1001");
        vip.findViewById(R.id.more_vip_not_director_name_contact_btn).performClick();
        Intent pick = started(vip);
        MoreVipContactActivity contacts = Robolectric.buildActivity(MoreVipContactActivity.class, pick).setup().get();
        ListView list = contacts.findViewById(R.id.more_vip_contact_listview);
        Backend.await(() -> list.getAdapter().getCount() == 3);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < 3; i++) names.add(((GetVipMemberInfoBean.InfoBean) list.getAdapter().getItem(i)).getName());
        // The expected order matches the fourth column of each row, a, li and zhang, in ascending
        // order, not the order the rows were added.
        assertEquals(Arrays.asList("阿明", "李四", "张三"), names);
        View bar = contacts.findViewById(R.id.more_vip_contact_side_bar);
        // Touching at 25.5/27 of the bar's height lands in the middle of the 26th of 27 equal
        // bands, which the test expects to show the letter Z in the overlay.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, bar.getHeight() * 25.5f / 27, 0));
        assertEquals("Z", text(contacts, R.id.more_vip_contact_dialog));
        assertEquals(View.VISIBLE, contacts.findViewById(R.id.more_vip_contact_dialog).getVisibility());

        ((EditText) contacts.findViewById(R.id.more_vip_contact_edit)).setText("li");
        assertEquals(1, list.getAdapter().getCount());
        // Clicking with a null view still reaches the item listener. The picker then finishes with
        // RESULT_OK and the normalised phone.
        list.performItemClick(null, 0, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(contacts).getResultCode());
        Intent result = shadowOf(contacts).getResultIntent();
        assertEquals("13800000004", result.getStringExtra("phone"));
        // Feeding the picker's result back to the VIP screen fills both application fields with
        // the chosen contact.
        shadowOf(vip).receiveResult(pick, Activity.RESULT_OK, result);
        assertEquals("李四", ((EditText) vip.findViewById(R.id.more_vip_add_member_name_input_et)).getText().toString());
        assertEquals("13800000004", ((EditText) vip.findViewById(R.id.more_vip_not_director_phone_input_et)).getText().toString());
    }

    @Test
    public void adminRenamesPromotesRemovesAndHandsOver() throws Exception {
        // In the admin's member list, row 2 is m1004 and, once m1004 is gone, row 1 is m1003.
        // Positions shift after each removal.
        MoreVipGardenHomeActivity home = openGardenHome(openVip("1002"));
        ListView members = home.findViewById(R.id.more_vip_gardenhome_member_lv);
        assertEquals(3, members.getAdapter().getCount());
        assertEquals("阳光幼儿园", text(home, R.id.more_vip_gardenhome_name_tv));

        members.performItemClick(null, 2, 2);
        tapSheet(0);
        // Sheet option 0 opens a text-entry dialog. Its confirm sends the new name, which is
        // awaited on the server row.
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.more_dialog_edit_text_et)).setText("赵爸爸");
        rename.findViewById(R.id.more_dialog_edit_text_confirm_tv).performClick();
        Backend.await(() -> "赵爸爸".equals(member("m1004").getString("name")));

        members.performItemClick(null, 2, 2);
        tapSheet(2);
        confirm();
        Backend.await(() -> member("m1004").getIntValue("ismaster") == 1);

        members.performItemClick(null, 2, 2);
        tapSheet(3);
        confirm();
        // Removal is awaited on both the server and the on-screen list, which drops from 3 to 2
        // rows. The admin stays a VIP and the home stays open.
        Backend.await(() -> member("m1004") == null);
        Backend.await(() -> members.getAdapter().getCount() == 2);
        assertTrue(App.prefs().getBoolean("isvip", false));
        assertFalse(home.isFinishing());

        // Handing admin to m1003 clears isadmin on m1002. The home then rebuilds its menu without
        // the cover upload, because user 1002 is no longer admin.
        members.performItemClick(null, 1, 1);
        tapSheet(1);
        confirm();
        Backend.await(() -> member("m1003").getIntValue("isadmin") == 1);
        assertEquals(0, member("m1002").getIntValue("isadmin"));
        Backend.await(() -> !coverUploadShown(home)); // the former admin loses 上传封面
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aMemberLeavingEndsHisMembershipAndTheVipScreenFollows() throws Exception {
        // Adding user 1001 to K1 before any screen loads makes him a plain member, shown as the
        // fourth row of the list.
        JSONObject me = new JSONObject();
        me.put("memberid", "m1001");
        me.put("userid", "1001");
        me.put("name", "小明妈妈");
        k1().getJSONArray("members").add(me);
        MoreVipActivity vip = openVip("1001");
        MoreVipGardenHomeActivity home = openGardenHome(vip);
        ListView members = home.findViewById(R.id.more_vip_gardenhome_member_lv);
        // Adding and reviewing members are the admin's, and so is the cover upload.
        assertEquals(1, ((LinearLayout) home.findViewById(R.id.more_vip_gardenhome_menu_root)).getChildCount());
        assertFalse(coverUploadShown(home));
        // Each role's mark in its own colour: admin, director (负责人), none, self.
        layOut(members);
        // One expected colour per row in list order. Zero means the row must have no mark, so its
        // image is GONE and no colour is checked.
        int[] marks = {0xFFF5A623, 0xFF2D8CF0, 0, 0xFF3DBB6C};
        for (int i = 0; i < marks.length; i++) {
            ImageView mark = members.getChildAt(i).findViewById(R.id.more_vip_gardenhome_member_list_item_tag_iv);
            assertEquals(marks[i] == 0 ? View.GONE : View.VISIBLE, mark.getVisibility());
            int colour = marks[i];
            if (colour != 0) Backend.await(() -> App.shows(mark, colour));
        }

        // A plain member's banner tap opens the view-only browser with the image addresses.
        tapBanner(home);
        // The browser's title "1/2" means the first of the garden's two cover images is shown.
        Intent browse = started(home);
        ImageListBrowseActivity browser = Robolectric.buildActivity(ImageListBrowseActivity.class, browse).setup().get();
        assertEquals("https://img.example/kinder/k1-1.jpg", browse.getStringArrayListExtra("list").get(0));
        assertEquals("1/2", browser.getSupportActionBar().getTitle());

        // Row 3 is the user's own entry, and sheet option 1 there is leaving. The home finishes,
        // the member row and the isvip pref are cleared, and the VIP screen falls back to the
        // application form.
        members.performItemClick(null, 3, 3);
        tapSheet(1);
        confirm();
        Backend.await(home::isFinishing);
        assertEquals(null, member("m1001"));
        assertFalse(App.prefs().getBoolean("isvip", true));
        Backend.await(() -> vip.findViewById(R.id.more_vip_not_root_ll).getVisibility() == View.VISIBLE);
    }

    @Test
    public void adminDeletesABannerAndUploadsACover() throws Exception {
        // The user is signed in and the app started before the VIP screen opens. openVip then
        // signs the same user in again.
        App.signIn("1002");
        startApp();
        MoreVipGardenHomeActivity home = openGardenHome(openVip("1002"));
        assertTrue(coverUploadShown(home));
        tapBanner(home);
        Intent browse = started(home);
        ImageListBrowseActivity browser = Robolectric.buildActivity(ImageListBrowseActivity.class, browse).setup().get();
        // The browser's confirm item, after the confirm dialog, deletes the shown cover, leaving
        // one of K1's two images.
        shadowOf(browser).clickMenuItem(R.id.menu_confim);
        confirm();
        Backend.await(() -> k1().getJSONArray("imagelist").size() == 1);

        // Storage permissions are granted before the menu tap, because that path leads to the
        // photo picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tapMenu(home, R.id.menu_vip_more);
        tapSheet(0);
        Intent pick = started(home);
        assertEquals(PhotoListForThreeActivity.class.getName(), pick.getComponent().getClassName());
        // A real 360×220 PNG is written to the cache directory. The picker's result carries its
        // path in the "list" extra, just as the photo screen would return it.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cover.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(360, 220, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("list", new ArrayList<>(Arrays.asList(photo.getPath()))));
        // The upload adds a second image back to K1. The server holds exactly one stored file, and
        // it is not empty.
        Backend.await(() -> k1().getJSONArray("imagelist").size() == 2);
        Backend.await(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, Backend.server.files.size());
        assertTrue(Backend.server.files.values().iterator().next().length > 0);
    }

    @Test
    public void anAdminLeftAloneDismissesTheGarden() throws Exception {
        // removeIf keeps only m1002, so the admin is the garden's sole member when the home loads.
        k1().getJSONArray("members").removeIf(m -> !"m1002".equals(((JSONObject) m).getString("memberid")));
        MoreVipGardenHomeActivity home = openGardenHome(openVip("1002"));
        ListView members = home.findViewById(R.id.more_vip_gardenhome_member_lv);
        assertEquals(1, members.getAdapter().getCount());
        // For a lone admin, sheet option 1 dismisses the whole garden. The kindergartens table
        // ends up empty and user 1002's isvip becomes "0".
        members.performItemClick(null, 0, 0);
        tapSheet(1);
        confirm();
        Backend.await(home::isFinishing);
        assertTrue(Backend.server.table("kindergartens").isEmpty());
        assertEquals("0", user("1002").getString("isvip"));
    }

    @Test
    public void theFirstLoadShowsTheLoadingPageUntilTheAnswer() throws Exception {
        MoreVipActivity vip = openVip("1002");
        CountDownLatch answer = new CountDownLatch(1);
        // The replacement handler blocks until the latch opens and then refuses the call. This
        // keeps the member list's answer pending while the test checks that the loading page is
        // showing. The interrupt flag is restored rather than swallowed.
        Backend.server.method("getVipMemberList", p -> {
            try {
                answer.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            throw new StubServer.Refused("网络繁忙");
        });
        vip.findViewById(R.id.more_vip_already_garden_info_root).performClick();
        MoreVipGardenHomeActivity home = Robolectric.buildActivity(MoreVipGardenHomeActivity.class, started(vip)).setup().get();
        assertEquals(View.VISIBLE, home.findViewById(R.id.loading_layout).getVisibility());
        // Releasing the latch lets the refusal arrive. A failed answer must still hide the loading
        // page.
        answer.countDown();
        Backend.await(() -> home.findViewById(R.id.loading_layout).getVisibility() == View.GONE);
    }

    @Test
    public void gardenInfoShowsTheKindergartenAndItsCourses() throws Exception {
        MoreVipGardenHomeActivity home = openGardenHome(openVip("1002"));
        LinearLayout menu = home.findViewById(R.id.more_vip_gardenhome_menu_root);
        // The admin's home menu has three entries. The first opens the garden info screen with
        // kinderid K1.
        assertEquals(3, menu.getChildCount());
        menu.getChildAt(0).performClick();
        Intent next = started(home);
        assertEquals("K1", next.getStringExtra("kinderid"));
        MoreVipGardenInfoActivity info = Robolectric.buildActivity(MoreVipGardenInfoActivity.class, next).setup().get();
        Backend.await(() -> "阳光幼儿园".equals(text(info, R.id.more_vip_garden_info_garden_name_tv)));
        assertEquals("李园长", text(info, R.id.more_vip_garden_info_director_name_tv));
        assertEquals("260", text(info, R.id.more_vip_garden_info_students_count_tv));
        assertEquals("合作园所", text(info, R.id.tv_director_type));
        // K1 uses two courses, which appear both in this summary and as the two rows of the sheet
        // tapped open next.
        assertEquals("2门课程", text(info, R.id.more_vip_garden_info_use_course_tv));
        info.findViewById(R.id.more_vip_garden_info_use_course_tv).performClick();
        assertEquals("使用课程如下", dialogMessage(R.id.views_bottom_sheet_title_tv));
        RecyclerView courses = ShadowDialog.getLatestDialog().findViewById(R.id.views_bottom_sheet_rv);
        assertEquals(2, courses.getAdapter().getItemCount());
    }

    /** The screen behind the admin's garden home menu item with this title. */
    static <T extends Activity> T openMenu(MoreVipGardenHomeActivity home, String title, Class<T> screen) throws InterruptedException {
        // Finds the menu row by its title rather than its position, checks that the intended
        // screen was started for K1, and builds it from that intent.
        App.clickRow(home.findViewById(R.id.more_vip_gardenhome_menu_root), title);
        Intent next = started(home);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertEquals("K1", next.getStringExtra("kinderid"));
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** Types a name and a phone on the add-members screen and taps 添加. */
    static void addMember(MoreVipAddMemberActivity add, String name, String phone) {
        ((EditText) add.findViewById(R.id.more_vip_add_member_name_input_et)).setText(name);
        ((EditText) add.findViewById(R.id.more_vip_add_member_phone_input_et)).setText(phone);
        // Idling first runs pending looper work so the add tap is not lost. Rows are only
        // collected on screen; nothing reaches the server until import.
        shadowOf(Looper.getMainLooper()).idle();
        add.findViewById(R.id.more_vip_add_member_add_btn).performClick();
    }

    @Test
    public void adminImportsMembersAndUnregisteredPhonesAreReported() throws Exception {
        // A registered but non-VIP father with phone 13800000006 is added to users. His row object
        // is the one the test later reads, so isvip turning "1" shows the server updated it in
        // place.
        JSONObject father = new JSONObject();
        father.put("userid", "1005");
        father.put("phone", "13800000006");
        father.put("avatar", "");
        father.put("isvip", "0");
        Backend.server.table("users").add(father);
        MoreVipGardenHomeActivity home = openGardenHome(openVip("1002"));
        MoreVipAddMemberActivity add = openMenu(home, "添加成员", MoreVipAddMemberActivity.class);
        addMember(add, "小明妈妈", "13800000001");
        addMember(add, "小红爸爸", "13800000006");
        addMember(add, "钱妈妈", "13800000099");
        ListView list = add.findViewById(R.id.more_vip_add_member_listview);
        assertEquals(3, list.getAdapter().getCount());
        layOut(list);
        assertEquals("小红爸爸 - 13800000006", ((TextView) list.getChildAt(1).findViewById(R.id.more_vip_add_member_item_name_tv)).getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        add.findViewById(R.id.more_vip_add_member_import_btn).performClick();
        Backend.await(add::isFinishing);
        // The unregistered phone 13800000099 is reported and skipped. The other two join, raising
        // the home's list from 3 to 5.
        assertEquals("以下手机号未注册或已是会员，没有添加：13800000099", ShadowToast.getTextOfLatestToast());
        assertEquals("小明妈妈", member("m1001").getString("name"));
        assertEquals("小红爸爸", member("m1005").getString("name"));
        assertEquals("1", user("1001").getString("isvip"));
        assertEquals("1", father.getString("isvip"));
        ListView members = home.findViewById(R.id.more_vip_gardenhome_member_lv);
        Backend.await(() -> members.getAdapter().getCount() == 5);
    }

    @Test
    public void adminImportsCheckedContactsWithATypedEntry() throws Exception {
        Robolectric.setupContentProvider(Contacts.class, "com.android.contacts");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        MoreVipGardenHomeActivity home = openGardenHome(openVip("1002"));
        MoreVipAddMemberActivity add = openMenu(home, "添加成员", MoreVipAddMemberActivity.class);
        addMember(add, "小明妈妈", "13800000001");
        shadowOf(Looper.getMainLooper()).idle();
        add.findViewById(R.id.more_vip_add_member_contact_btn).performClick();
        Intent pick = started(add);
        MoreVipContactActivity contacts = Robolectric.buildActivity(MoreVipContactActivity.class, pick).setup().get();
        ListView rows = contacts.findViewById(R.id.more_vip_contact_listview);
        Backend.await(() -> rows.getAdapter().getCount() == 3);
        layOut(rows);
        // Rows 0 and 1 of the sorted picker are 阿明 and 李四. Ticking both and confirming returns
        // them, so they follow the typed row as entries 1 and 2.
        rows.getChildAt(0).performClick();
        rows.getChildAt(1).performClick();
        shadowOf(contacts).clickMenuItem(R.id.menu_confim);
        shadowOf(add).receiveResult(pick, shadowOf(contacts).getResultCode(), shadowOf(contacts).getResultIntent());
        ListView list = add.findViewById(R.id.more_vip_add_member_listview);
        assertEquals(3, list.getAdapter().getCount());
        layOut(list);
        assertEquals("李四 - 13800000004", ((TextView) list.getChildAt(2).findViewById(R.id.more_vip_add_member_item_name_tv)).getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        add.findViewById(R.id.more_vip_add_member_import_btn).performClick();
        Backend.await(add::isFinishing);
        // 李四's phone 13800000004 is not a registered user, so only he is reported. 阿明 joins as
        // m1100.
        assertEquals("以下手机号未注册或已是会员，没有添加：13800000004", ShadowToast.getTextOfLatestToast());
        assertEquals("小明妈妈", member("m1001").getString("name"));
        assertEquals("阿明", member("m1100").getString("name"));
    }

    @Test
    public void addingNeedsANameAndAPhoneAndARowCanBeDeleted() throws Exception {
        MoreVipAddMemberActivity add = openMenu(openGardenHome(openVip("1002")), "添加成员", MoreVipAddMemberActivity.class);
        ListView list = add.findViewById(R.id.more_vip_add_member_listview);
        // An empty name is refused. A phone of a single space is refused too, so whitespace counts
        // as empty, and no row is added either time.
        addMember(add, "", "13800000001");
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        addMember(add, "小明妈妈", " ");
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(0, list.getAdapter().getCount());

        addMember(add, "小明妈妈", "13800000001");
        assertEquals(1, list.getAdapter().getCount());
        layOut(list);
        // Each row's delete button removes it on screen. With no rows left, import only shows the
        // "请先添加成员" toast, and K1 keeps its three members.
        list.getChildAt(0).findViewById(R.id.more_vip_add_member_item_delete_btn).performClick();
        assertEquals(0, list.getAdapter().getCount());
        shadowOf(Looper.getMainLooper()).idle();
        add.findViewById(R.id.more_vip_add_member_import_btn).performClick();
        assertEquals("请先添加成员", ShadowToast.getTextOfLatestToast());
        assertEquals(3, k1().getJSONArray("members").size());
    }

    @Test
    public void adminAcceptsOneRequestAndRefusesAnother() throws Exception {
        MoreVipGardenHomeActivity home = openGardenHome(openVip("1002"));
        MoreVipMemberReviewActivity review = openMenu(home, "成员审核", MoreVipMemberReviewActivity.class);
        ListView list = review.findViewById(R.id.more_vip_member_review_listview);
        // The two seeded applicants are listed in order, 孙妈妈 then 周爸爸.
        Backend.await(() -> list.getAdapter().getCount() == 2);
        layOut(list);
        assertEquals("孙妈妈", ((TextView) list.getChildAt(0).findViewById(R.id.more_vip_member_review_list_item_name_tv)).getText().toString());
        list.getChildAt(0).findViewById(R.id.more_vip_member_review_list_item_accept_btn).performClick();
        Backend.await(() -> list.getAdapter().getCount() == 1);
        assertEquals("已同意", ShadowToast.getTextOfLatestToast());
        assertEquals("孙妈妈", member("m1006").getString("name"));
        ListView members = home.findViewById(R.id.more_vip_gardenhome_member_lv);
        // Accepting makes 孙妈妈 member m1006 and drops the review list to one row. The garden home,
        // still open behind, refreshes to four members.
        Backend.await(() -> members.getAdapter().getCount() == 4);

        // The list rebuilt after the accept, so it is laid out again before reading row 0, now
        // 周爸爸.
        layOut(list);
        assertEquals("周爸爸", ((TextView) list.getChildAt(0).findViewById(R.id.more_vip_member_review_list_item_name_tv)).getText().toString());
        list.getChildAt(0).findViewById(R.id.more_vip_member_review_list_item_refuse_btn).performClick();
        // Refusing empties both the review list and K1's applicants without creating m1007,
        // leaving four members.
        Backend.await(() -> list.getAdapter().getCount() == 0);
        assertEquals("已拒绝", ShadowToast.getTextOfLatestToast());
        assertTrue(k1().getJSONArray("applicants").isEmpty());
        assertEquals(null, member("m1007"));
        assertEquals(4, k1().getJSONArray("members").size());
    }

    /** Taps the first cover of the garden home's banner. */
    static void tapBanner(MoreVipGardenHomeActivity home) {
        // The pager creates page views only when laid out. Page 0 is the first cover, whose click
        // opens the image browser.
        ViewPager pager = home.findViewById(R.id.more_vip_gardenhome_vp);
        layOut(pager);
        pager.getChildAt(0).performClick();
    }
}
