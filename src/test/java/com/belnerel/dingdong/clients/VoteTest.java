/*
 * Robolectric tests drive the vote works screen, reached from the garden tab's menu, and check
 * both its views and the rows the test backend stores. works() opens that screen and waits for its
 * photo grid. photos() rereads work W1's stored image list after each action. click() and
 * sheetItem() turn taps into settled frames and bottom-sheet choices. One test edits the email,
 * moves the cover and deletes a photo; the other adds photos through the send screen, passes the
 * agreement gate and checks the upload and the reload.
 */
package com.belnerel.dingdong.clients;

import static com.belnerel.dingdong.clients.CommunityTest.gardenMenu;
import static com.belnerel.dingdong.clients.CommunityTest.gardenTab;
import static com.belnerel.dingdong.clients.CommunityTest.grantStorageAndCamera;
import static com.belnerel.dingdong.clients.CommunityTest.next;
import static com.belnerel.dingdong.clients.CommunityTest.pickFromAlbum;
import static com.belnerel.dingdong.clients.CommunityTest.picture;
import static com.belnerel.dingdong.clients.CommunityTest.row;
import static com.belnerel.dingdong.clients.CommunityTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.belnerel.dingdong.clients.activity.guide.MainActivity;
import com.belnerel.dingdong.clients.activity.image.ImageListBrowseActivity;
import com.belnerel.dingdong.clients.activity.vote.VoteAddWorksActivity;
import com.belnerel.dingdong.clients.activity.vote.VoteSendPicActivity;
import com.belnerel.dingdong.clients.activity.webbrowser.WebActivity;
import com.belnerel.dingdong.testing.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class VoteTest {

    @Before
    public void setUp() throws Exception {
        // Runs before each test and before any screen opens, because works() and photos() both
        // read from the backend it starts.
        Backend.start();
    }

    /**
     * Reads the W1 row again on every call instead of caching it, so conditions passed to
     * Backend.await see changes the app makes; indexes 0, 1 and 2 in the tests follow this list's
     * order.
     */
    static JSONArray photos() {
        return row("vote_works", "workid", "W1").getJSONArray("imagelist");
    }

    static VoteAddWorksActivity works() throws Exception {
        MainActivity main = gardenTab();
        gardenMenu(main, "园所作品");
        // next(main) turns the start queued by the menu tap into the built works screen.
        VoteAddWorksActivity works = next(main);
        GridView grid = works.findViewById(R.id.vote_add_works_pic_list_gv);
        Backend.await(() -> grid.getAdapter().getCount() == 3); // two photos and the add cell
        return works;
    }

    /** A tap, then the frame after it (ButterKnife takes one click per frame). */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Draining the main looper after each tap lets back-to-back calls, such as the agreement
        // box and then the send button, each register.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the n-th entry of the bottom sheet that is showing. */
    static void sheetItem(int n) {
        // Reads the latest dialog, so it must follow right after the tap that opened the sheet; n
        // counts rows from 0.
        tapRow(ShadowDialog.getLatestDialog().findViewById(R.id.views_bottom_sheet_rv), n);
    }

    @Test
    public void worksScreenEditsTheDataSetsTheCoverAndRemovesAPhoto() throws Exception {
        VoteAddWorksActivity works = works();
        assertEquals("阳光幼儿园", ((TextView) works.findViewById(R.id.vote_add_works_garden_name_tv)).getText().toString());
        assertEquals("K100", ((TextView) works.findViewById(R.id.vote_add_works_garden_id_tv)).getText().toString());

        // The edit button opens an input dialog, and only the confirm tap sends the new address,
        // so both the label and the stored row are checked after it.
        click(works, R.id.vote_add_works_garden_email_edit_btn);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.views_input_et)).setText("new@kinder.example");
        ShadowDialog.getLatestDialog().findViewById(R.id.views_input_confirm_tv).performClick();
        TextView email = works.findViewById(R.id.vote_add_works_garden_email_tv);
        Backend.await(() -> "new@kinder.example".contentEquals(email.getText()));
        assertEquals("new@kinder.example", row("vote_works", "workid", "W1").getString("email"));

        GridView grid = works.findViewById(R.id.vote_add_works_pic_list_gv);
        // Position 1 is the second photo; making it the cover also has to clear the flag on the
        // first photo, which is checked next.
        grid.performItemClick(null, 1, 0);
        sheetItem(0); // 设为封面
        Backend.await(() -> photos().getJSONObject(1).getIntValue("iscover") == 1);
        assertEquals(0, photos().getJSONObject(0).getIntValue("iscover"));

        // Deleting the photo at position 0 takes the grid from 3 cells to 2 (one photo plus the
        // add cell) and leaves I2 as the only stored entry.
        grid.performItemClick(null, 0, 0);
        sheetItem(1); // 删除图片
        Backend.await(() -> grid.getAdapter().getCount() == 2);
        assertEquals("I2", photos().getJSONObject(0).getString("imageid"));
        assertEquals(1, photos().size());
    }

    @Test
    public void photosPickedForTheWorkAreSentAndTheWorksScreenReloads() throws Exception {
        VoteAddWorksActivity works = works();
        // Permissions are granted before the add cell is tapped, because the album pick follows
        // from that tap.
        grantStorageAndCamera();
        GridView grid = works.findViewById(R.id.vote_add_works_pic_list_gv);
        grid.performItemClick(null, 2, 0); // the add cell
        pickFromAlbum(works, picture("w1.png"));
        // The send screen receives the work's id as the "workid" extra, so its upload goes to W1.
        VoteSendPicActivity send = next(works);
        assertEquals("W1", send.getIntent().getStringExtra("workid"));
        GridView pics = send.findViewById(R.id.vote_send_pic_list_gv);
        // Two cells: the picked picture plus the send screen's own add cell; tapping position 1
        // below adds w2.png and gives 3.
        assertEquals(2, pics.getAdapter().getCount());

        pics.performItemClick(null, 1, 0);
        pickFromAlbum(send, picture("w2.png"));
        assertEquals(3, pics.getAdapter().getCount());
        // preview, where the second photo is deleted
        pics.performItemClick(null, 1, 0);
        // The browser start is read from the for-result list, and getNextStartedActivity also
        // drains it from the plain started list, so the next check there sees the WebActivity.
        Intent browse = shadowOf(send).getNextStartedActivityForResult().intent;
        shadowOf(send).getNextStartedActivity();
        assertEquals(ImageListBrowseActivity.class.getName(), browse.getComponent().getClassName());
        // The browser's reply keeps only the path at position 0, so the grid falls from 3 cells
        // back to 2 and w1.png is the one sent.
        shadowOf(send).receiveResult(browse, Activity.RESULT_OK, new Intent().putStringArrayListExtra("pathList",
                new ArrayList<>(Collections.singletonList((String) pics.getAdapter().getItem(0)))));
        assertEquals(2, pics.getAdapter().getCount());

        // The agreement link opens a WebActivity, while sending before the box is ticked only
        // shows the toast.
        click(send, R.id.vote_send_pic_agreement_tv);
        assertEquals(WebActivity.class.getName(), shadowOf(send).getNextStartedActivity().getComponent().getClassName());
        click(send, R.id.vote_send_pic_send_btn);
        assertEquals("请先阅读并同意用户协议", ShadowToast.getTextOfLatestToast());
        click(send, R.id.vote_send_pic_agreement_cb);
        click(send, R.id.vote_send_pic_send_btn);
        Backend.await(send::isFinishing);
        // The upload becomes the third entry of W1's image list, after the two existing photos,
        // and its upload row keeps the first picked file name.
        JSONObject added = photos().getJSONObject(2);
        assertEquals("P1", added.getString("imageid"));
        assertEquals("w1.png", row("vote_uploads", "photoid", "P1").getString("filename"));
        // Four cells means three photos plus the add cell.
        Backend.await(() -> grid.getAdapter().getCount() == 4); // the works screen reloaded
    }
}
