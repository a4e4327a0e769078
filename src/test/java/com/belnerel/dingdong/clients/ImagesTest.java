/*
 * Robolectric tests of the image flows: picking photos through the platform picker into a vote
 * entry, previewing picked photos and deleting them locally, deleting a kindergarten's images on
 * the server, and opening a browse-only image link. Each test starts the backend and signs a user
 * in. It then builds each next screen from the intent the previous one started, and feeds results
 * back with receiveResult the way the framework would. The local helpers read the browse screen's
 * title, which shows position and total, press back, or confirm a delete. Shared helpers such as
 * build, next, open and picture come from CommunityTest.
 */
package com.belnerel.dingdong.clients;

import static com.belnerel.dingdong.clients.CommunityTest.build;
import static com.belnerel.dingdong.clients.CommunityTest.grantStorageAndCamera;
import static com.belnerel.dingdong.clients.CommunityTest.next;
import static com.belnerel.dingdong.clients.CommunityTest.open;
import static com.belnerel.dingdong.clients.CommunityTest.pickFromAlbum;
import static com.belnerel.dingdong.clients.CommunityTest.picture;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.GridView;

import androidx.appcompat.widget.Toolbar;

import com.alibaba.fastjson.JSON;
import com.belnerel.dingdong.clients.activity.image.ImageListBrowseActivity;
import com.belnerel.dingdong.clients.activity.image.PhotoListForThreeActivity;
import com.belnerel.dingdong.clients.activity.vote.VoteAddWorksActivity;
import com.belnerel.dingdong.clients.activity.vote.VoteSendPicActivity;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetVipMemberListBean;
import com.belnerel.dingdong.testing.App;
import com.belnerel.dingdong.testing.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ImagesTest {

    /**
     * Runs before each test, so each test starts from the backend's initial rows, such as the two
     * images of kindergarten K1 that the tests below count on.
     */
    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    /**
     * The title is read as "current/total", e.g. "2/2" when the second of two images is shown; any
     * activity other than ImageListBrowseActivity throws ClassCastException here.
     */
    static String title(Activity a) {
        return ((ImageListBrowseActivity) a).getSupportActionBar().getTitle().toString();
    }

    /**
     * Sends a back key-down straight to onKeyDown, so the activity's own handling of back is what
     * runs; the tests then check whether it finished and which result it set.
     */
    static void back(Activity a) {
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    /** The stand-in's images of kindergarten K1, whose admin is 1002. */
    static com.alibaba.fastjson.JSONArray kinderImageRows() {
        // The tests read this again after a delete and remove from it directly, so they rely on it
        // reflecting the server's current rows.
        return Backend.server.find("kindergartens", "kinderid", "K1").getJSONArray("imagelist");
    }

    /** The kindergarten's images, as MoreVipGardenHomeActivity hands them to an admin. */
    static ImageListBrowseActivity kinderImages(int position) throws Exception {
        // The rows are round-tripped through a JSON string so fastjson maps each one to an
        // ImagelistBean; an ArrayList is used because it is Serializable and can go into the
        // intent.
        ArrayList<GetVipMemberListBean.ImagelistBean> images = new ArrayList<>(
                JSON.parseArray(kinderImageRows().toJSONString(), GetVipMemberListBean.ImagelistBean.class));
        // position is 0-based, so 1 of two images gives the title "2/2"; the "categroy" value
        // artworksForKinder selects the mode whose deletes the tests see reach the server as
        // deleteImage calls.
        return Robolectric.buildActivity(ImageListBrowseActivity.class, new Intent().putExtra("imagelist", images)
                .putExtra("position", position).putExtra("categroy", "artworksForKinder")).setup().get();
    }

    /**
     * In this mode the menu item only opens a confirmation dialog, and the delete starts when its
     * positive button is tapped; the local preview below deletes on a single menu tap instead.
     */
    static void deleteAndConfirm(ImageListBrowseActivity browse) {
        shadowOf(browse).clickMenuItem(R.id.menu_confim);
        ShadowDialog.getLatestDialog().findViewById(R.id.views_confirm_positive_btn).performClick();
    }

    @Test
    public void photosPickedInThePlatformPickerComeBackAsPaths() throws Exception {
        App.signIn("1002");
        grantStorageAndCamera();
        VoteAddWorksActivity works = VoteTest.works();
        ((GridView) works.findViewById(R.id.vote_add_works_pic_list_gv)).performItemClick(null, 2, 0); // the add cell
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_person_data_head_img_photo_album_tv).performClick();
        // Choosing the album starts the in-app picker for a result, and its limit extra caps a
        // vote entry at 9 photos.
        Intent album = shadowOf(works).getNextStartedActivityForResult().intent;
        assertEquals(9, album.getIntExtra("limit", 0));
        // The picker in turn hands off to the platform's ACTION_GET_CONTENT chooser with multiple
        // selection allowed.
        PhotoListForThreeActivity picker = build(album);
        Intent pick = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertTrue(pick.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));

        String a = picture("a.png");
        String b = picture("b.png");
        // Two files chosen at once come back as ClipData items rather than as a single data Uri,
        // so the picker has to read every item; its result keeps them in the order picked.
        ClipData chosen = ClipData.newRawUri("", Uri.fromFile(new File(a)));
        chosen.addItem(new ClipData.Item(Uri.fromFile(new File(b))));
        Intent picked = new Intent();
        picked.setClipData(chosen);
        // RESULT_OK makes the picker finish with a "list" extra of plain file paths, as the next
        // lines assert.
        shadowOf(picker).receiveResult(pick, Activity.RESULT_OK, picked);
        assertTrue(picker.isFinishing());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals("[" + a + ", " + b + "]", result.getStringArrayListExtra("list").toString());

        // Handing the picker's result back to the works screen moves on to VoteSendPicActivity
        // with both paths.
        shadowOf(works).receiveResult(album, Activity.RESULT_OK, result);
        VoteSendPicActivity send = next(works);
        assertEquals(3, ((GridView) send.findViewById(R.id.vote_send_pic_list_gv)).getAdapter().getCount()); // two and the add cell
    }

    @Test
    public void previewOfPickedPhotosDeletesLocallyAndReturnsTheRest() throws Exception {
        App.signIn("1002");
        grantStorageAndCamera();
        VoteAddWorksActivity works = VoteTest.works();
        ((GridView) works.findViewById(R.id.vote_add_works_pic_list_gv)).performItemClick(null, 2, 0);
        // After one photo, the send screen's grid holds the photo at position 0 and the add cell
        // at 1.
        pickFromAlbum(works, picture("p1.png"));
        VoteSendPicActivity send = next(works);
        GridView pics = send.findViewById(R.id.vote_send_pic_list_gv);
        pics.performItemClick(null, 1, 0);
        // A second photo is added from the send screen, so the grid becomes photo, photo, add
        // cell, and position 1 is now the second photo.
        pickFromAlbum(send, picture("p2.png"));
        pics.performItemClick(null, 1, 0); // the second photo, in the preview
        Intent preview = shadowOf(send).getNextStartedActivityForResult().intent;
        // Robolectric records a for-result start in its plain queue as well, so this consumes that
        // same start.
        shadowOf(send).getNextStartedActivity();
        ImageListBrowseActivity browse = build(preview);
        assertEquals("2/2", title(browse));

        shadowOf(browse).clickMenuItem(R.id.menu_confim); // 删除
        // Idling lets the posted UI work run after the local delete before the title is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1/1", title(browse));
        assertFalse(browse.isFinishing());
        // With one photo left, a delete leaves nothing to show, so the screen finishes with
        // RESULT_OK and an empty pathList instead of updating its title.
        shadowOf(browse).clickMenuItem(R.id.menu_confim);
        assertTrue(browse.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(browse).getResultCode());
        assertTrue(shadowOf(browse).getResultIntent().getStringArrayListExtra("pathList").isEmpty());
        // Returning that empty list makes the send screen drop its photos.
        shadowOf(send).receiveResult(preview, Activity.RESULT_OK, shadowOf(browse).getResultIntent());
        assertEquals(1, pics.getAdapter().getCount()); // only the add cell
    }

    @Test
    public void imageListDeletesOnTheServerAndReturnsTheNewList() throws Exception {
        App.signIn("1002");
        // Opens at the second of the two images.
        ImageListBrowseActivity browse = kinderImages(1);
        assertEquals("2/2", title(browse));
        deleteAndConfirm(browse);
        // The delete is asynchronous, so the test waits until the pager shows the single remaining
        // image before checking the server row count.
        Backend.await(() -> "1/1".equals(title(browse)));
        assertEquals(1, kinderImageRows().size());
        // Back after a server delete finishes with the shortened list under "imagelist"; the image
        // left is the first row, whose bannerid is b1.
        back(browse);
        assertTrue(browse.isFinishing());
        @SuppressWarnings("unchecked")
        ArrayList<GetVipMemberListBean.ImagelistBean> left = (ArrayList<GetVipMemberListBean.ImagelistBean>)
                shadowOf(browse).getResultIntent().getSerializableExtra("imagelist");
        assertEquals(1, left.size());
        assertEquals("b1", left.get(0).getBannerid());
    }

    @Test
    public void imageTheServerRefusesToDeleteStaysInTheList() throws Exception {
        App.signIn("1002");
        // Opens at the first image and then removes its row from the server data, so the delete
        // request for it fails.
        ImageListBrowseActivity browse = kinderImages(0);
        kinderImageRows().remove(0); // deleted meanwhile elsewhere
        deleteAndConfirm(browse);
        // Right after the confirm, the latest dialog is the loading indicator, and its dismissal
        // marks the end of the request.
        Dialog loading = ShadowDialog.getLatestDialog();
        Backend.await(() -> !loading.isShowing());
        // The request was sent, yet after the failure the image stays, the title still reads 1/2
        // and the screen stays open.
        assertTrue(Backend.server.calls.stream().anyMatch(c -> "deleteImage".equals(c.get("method"))));
        assertEquals("1/2", title(browse));
        assertFalse(browse.isFinishing());
    }

    @Test
    public void imageBrowseLinkOnlyShowsTheImages() throws Exception {
        App.signIn("1001");
        // A deep link with type multiple and subtype imagebrowse opens the browser on the
        // comma-separated list; position 2 is the third URL, hence "3/3".
        ImageListBrowseActivity browse = open("tiandilixin://action?type=multiple&subtype=imagebrowse"
                + "&list=https://img.dingdong.example/a.jpg,https://img.dingdong.example/b.jpg,https://img.dingdong.example/c.jpg&position=2");
        assertEquals("3/3", title(browse));
        // Idling lets pending menu setup run before the check that the delete item is hidden for
        // images opened from a link.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(((Toolbar) browse.findViewById(R.id.toolbar)).getMenu().findItem(R.id.menu_confim).isVisible());
        // Nothing was changed, so back finishes with RESULT_CANCELED.
        back(browse);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(browse).getResultCode());
    }
}
