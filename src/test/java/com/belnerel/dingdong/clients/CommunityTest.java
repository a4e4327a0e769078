/*
 * Exercises the community screens under Robolectric against the Backend server. The screens
 * covered are the module tabs in the main screen and in CommunityActivity, the post list and its
 * tag chips, the post page with its menu actions and reply link, authors' pages, the favourites
 * collection, and publishing topics and replies. Screens are chained by next, which waits until an
 * activity records a started intent, removes that intent and builds the named class from it. open
 * does the same for action URLs through the app's UrlUtil. Results are checked both on screen and
 * in the server's tables and recorded calls, through row and Backend.server.
 */
package com.belnerel.dingdong.clients;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.belnerel.dingdong.clients.activity.community.CommunityActivity;
import com.belnerel.dingdong.clients.activity.community.CommunityPostDetailActivity;
import com.belnerel.dingdong.clients.activity.community.CommunityPostMyMainPageActivity;
import com.belnerel.dingdong.clients.activity.community.CommunityPostPublishActivity;
import com.belnerel.dingdong.clients.activity.guide.MainActivity;
import com.belnerel.dingdong.clients.activity.loginregist.ThirdPartyLoginActivity;
import com.belnerel.dingdong.clients.activity.more.MoreCollectionActivity;
import com.belnerel.dingdong.clients.util.UrlUtil;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.TopicFavoriteListData;
import com.belnerel.dingdong.module_common.utils.RxBus;
import com.belnerel.dingdong.testing.App;
import com.belnerel.dingdong.testing.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class CommunityTest {

    @Before
    public void setUp() throws Exception {
        // The server is started before each test, ahead of any sign-in or screen, since tests such
        // as aNewTopicUploadsItsPictureAndOpensItsPage read row 0 of community_topics as their own
        // topic.
        Backend.start();
    }

    /** The screen an activity started, created from the intent it started it with. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from) throws Exception {
        // peek leaves the intent queued while waiting; getNextStartedActivity then removes it, so
        // a later next or assertion does not see the same start again.
        Backend.await(() -> shadowOf(from).peekNextStartedActivity() != null);
        return build(shadowOf(from).getNextStartedActivity());
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T build(Intent intent) throws Exception {
        // The class is loaded from the intent's component name, and the cast to T is unchecked: a
        // mismatch surfaces only where the caller assigns the result. setup drives the activity
        // through create, start and resume with that intent.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The screen an action URL of the stand-in's data leads to. */
    static <T extends Activity> T open(String actionUrl) throws Exception {
        // The app's UrlUtil turns the action URL into an Intent when given false as its last
        // argument. The screen is built directly from that intent instead of being started from
        // another activity.
        return build(UrlUtil.handelUrl(App.context(), actionUrl, false));
    }

    static JSONObject row(String table, String field, String value) {
        // Reads a server row whose field holds the given value. Tests use it to fetch a topic's
        // replyurl and to check saved favourites, attachments and replies.
        return Backend.server.find(table, field, value);
    }

    /** The platform web view inside the X5 stand-in, its page finished loading. */
    static android.webkit.WebView loaded(Activity a, int id) {
        android.webkit.WebView page = (android.webkit.WebView) ((ViewGroup) a.findViewById(id)).getChildAt(0);
        // Robolectric never finishes a page load by itself, so onPageFinished is called by hand on
        // the screen's own WebViewClient with the last loaded URL. The callers then wait for the
        // screen's progress bar to go.
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        return page;
    }

    /** An image file on the device, as the album picker returns it. */
    static String picture(String name) throws Exception {
        File f = new File(App.context().getCacheDir(), name);
        // The file starts like a PNG signature followed by three filler bytes and sits in the app
        // cache dir; the album result passes its absolute path.
        Files.write(f.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        return f.getAbsolutePath();
    }

    static void grantStorageAndCamera() {
        // The publish test grants these permissions before tapping any picture cell.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /** Picks a picture in the album the screen opened (PhotoListActivity answers "list"). */
    static void pickFromAlbum(Activity screen, String path) {
        // Chooses the album entry in the latest dialog. The start the screen records for a result
        // also sits in the plain started queue, so it is removed there as well; otherwise
        // next(publish) would later build the album. The result then returns RESULT_OK with the
        // path as the single entry of list.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_person_data_head_img_photo_album_tv).performClick();
        Intent album = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).getNextStartedActivity();
        shadowOf(screen).receiveResult(album, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("list", new ArrayList<>(Collections.singletonList(path))));
    }

    /** The signed-in teacher's garden-service tab, its page loaded. */
    static MainActivity gardenTab() throws Exception {
        // The garden tab is a teacher's, so this helper always signs in as 1002 before building
        // the main screen.
        App.signIn("1002");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.tab_group)).getChildAt(2).performClick();
        // The tap before this selects cell 2 of the bottom tab group. Idling runs the tab switch,
        // and the wait holds until the top menu has more than one item from the server.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup menu = main.findViewById(R.id.garden_service_top_menu_root_ll);
        Backend.await(() -> menu.getChildCount() > 1);
        return main;
    }

    /** Taps the garden tab's menu item of that name. */
    static void gardenMenu(MainActivity main, String name) {
        ViewGroup menu = main.findViewById(R.id.garden_service_top_menu_root_ll);
        // Titles are compared with contentEquals because getText returns a CharSequence. Every
        // matching item is clicked; a name that matches nothing clicks nothing and starts no
        // screen.
        for (int i = 0; i < menu.getChildCount(); i++) {
            View item = menu.getChildAt(i);
            if (name.contentEquals(((TextView) item.findViewById(R.id.garden_service_menu_item_title_tv)).getText())) item.performClick();
        }
    }

    /** Taps the row at that position of a list. */
    static void tapRow(RecyclerView list, int position) {
        // Scrolling and idling first lays the row out, so findViewHolderForAdapterPosition returns
        // a holder for an off-screen position instead of null.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** MainActivity builds a CommunityFragment but gives it no tab: it is shown here in the main screen. */
    static Fragment communityFragment(MainActivity main) throws Exception {
        // The field is private, so reflection reads it. commitNow adds the fragment over
        // android.R.id.content synchronously, so its view exists as soon as this helper returns.
        Field f = MainActivity.class.getDeclaredField("communityFragment");
        f.setAccessible(true);
        Fragment fragment = (Fragment) f.get(main);
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    static ViewPager pages(View root) throws InterruptedException {
        ViewPager pager = root.findViewById(R.id.fragment_community_pager);
        // The pager has no adapter until the module reply arrives; waiting for one with pages
        // keeps titles and posts from reading an empty pager.
        Backend.await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0);
        return pager;
    }

    static String titles(ViewPager pager) {
        StringBuilder s = new StringBuilder();
        // Each title is followed by a space and the final one is trimmed, so the two modules read
        // as 育儿交流 园所动态.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) s.append(pager.getAdapter().getPageTitle(i)).append(' ');
        return s.toString().trim();
    }

    /** The post list of the community's first module, once it shows posts. */
    static ListView posts(ViewPager pager) throws InterruptedException {
        // getView is used at once, so this relies on getItem(0) returning the fragment already
        // attached. A count above two means posts have arrived beyond the list's chips and pinned
        // header.
        Fragment first = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        ListView list = first.getView().findViewById(R.id.fragment_community_post_listview);
        Backend.await(() -> list.getAdapter().getCount() > 2);
        return list;
    }

    @Test
    public void modulesBecomeTabsAndARetryReplacesThem() throws Exception {
        App.signIn("1001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager tab = pages(communityFragment(main).getView());
        assertEquals("育儿交流 园所动态", titles(tab));
        // The adapter in place is kept so the reload can be detected by identity, since the titles
        // are the same afterwards.
        PagerAdapter loaded = tab.getAdapter();
        RxBus.get().post("network_state_change", 1); // back on Wi-Fi: the fragment reloads
        Backend.await(() -> tab.getAdapter() != loaded);
        assertEquals("育儿交流 园所动态", titles(tab));

        // The same check repeats in CommunityActivity, opened from the teacher's 社区 menu item,
        // where btn_refresh must likewise swap the adapter.
        MainActivity teacher = gardenTab();
        gardenMenu(teacher, "社区");
        CommunityActivity community = next(teacher);
        ViewPager pager = pages(community.getWindow().getDecorView());
        assertEquals("育儿交流 园所动态", titles(pager));
        PagerAdapter first = pager.getAdapter();
        community.findViewById(R.id.btn_refresh).performClick();
        Backend.await(() -> pager.getAdapter() != first);
        assertEquals("育儿交流 园所动态", titles(pager));
    }

    @Test
    public void tagChipsFilterThePostsWhichOpenTheirPageAndAuthor() throws Exception {
        App.signIn("1001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = posts(pages(communityFragment(main).getView()));
        assertEquals(5, list.getAdapter().getCount()); // chips, pinned header, three posts

        ViewGroup chips = list.findViewById(R.id.cviews_topic_tagview_flowtag);
        chips.getChildAt(2).performClick(); // 求助
        // Filtering by 求助 leaves three items: the chips, the pinned header and one post, so
        // position 2 is topic 302.
        Backend.await(() -> list.getAdapter().getCount() == 3);
        // A null view is enough for the list's item-click listener. The post page's URL carries
        // the reader 1001, not the author.
        list.performItemClick(null, 2, 0);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(CommunityPostDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("302", detail.getStringExtra("topicid"));
        assertTrue(detail.getStringExtra("URL").contains("post302.html?userid=1001&"));

        // getWrappedAdapter skips the ListView's header views, so position 1 counts only the
        // adapter's own rows. The row is built off-screen just to reach its avatar.
        View row = ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getView(1, null, list);
        row.findViewById(R.id.item_post_head_img_view).performClick();
        Intent author = shadowOf(main).getNextStartedActivity();
        assertEquals(CommunityPostMyMainPageActivity.class.getName(), author.getComponent().getClassName());
        assertEquals("1002", author.getStringExtra("userid"));

        // Once isLogined is false, the same avatar tap leads to ThirdPartyLoginActivity instead of
        // the author page.
        App.prefs().edit().putBoolean("isLogined", false).commit();
        row.findViewById(R.id.item_post_head_img_view).performClick();
        assertEquals(ThirdPartyLoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void postPageFavouritesAndItsReplyLinkPublishesAReply() throws Exception {
        App.signIn("1001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Position 3 of the unfiltered list (chips, header, then posts) opens topic 302.
        posts(pages(communityFragment(main).getView())).performItemClick(null, 3, 0);
        CommunityPostDetailActivity detail = next(main);
        android.webkit.WebView page = loaded(detail, R.id.community_post_detail_webview);
        Backend.await(() -> detail.findViewById(R.id.community_post_detail_progressbar).getVisibility() == View.GONE);
        // Menu actions go straight through onOptionsItemSelected with RoboMenuItem ids, so no menu
        // needs inflating. Praise stores actionid 1 for topic 302 and calls the page's
        // dingdong.like with the reader's id and name.
        detail.onOptionsItemSelected(new RoboMenuItem(R.id.screens_menu_post_praise));
        Backend.await(() -> shadowOf(page).getLastLoadedUrl().startsWith("javascript:dingdong.like('1001','小明妈妈')"));
        assertEquals("1", row("community_favorites", "topicid", "302").getString("actionid"));
        // Clearing the praise row lets the favourite check read index 0 as its own row, and lets
        // the second favourite tap leave the table empty.
        Backend.server.table("community_favorites").clear();
        detail.onOptionsItemSelected(new RoboMenuItem(R.id.screens_menu_post_share));
        // Share starts a chooser; the wrapped EXTRA_INTENT carries text ending with the post's
        // share URL.
        Intent share = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://h5.dingdong.example/share/post302.html"));
        // Favourite toggles: the first tap adds a 302 row and toasts 已收藏, and the second removes
        // the row.
        detail.onOptionsItemSelected(new RoboMenuItem(R.id.screens_menu_post_favorite));
        Backend.await(() -> "已收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("302", Backend.server.table("community_favorites").getJSONObject(0).getString("topicid"));
        detail.onOptionsItemSelected(new RoboMenuItem(R.id.screens_menu_post_favorite));
        Backend.await(() -> Backend.server.table("community_favorites").isEmpty());

        // the page's reply link
        detail.shouldOverrideUrl(row("community_topics", "topicid", "302").getString("replyurl"));
        // The stored replyurl is handed to shouldOverrideUrl as the page's link would be, and the
        // detail screen starts the reply publisher.
        CommunityPostPublishActivity reply = next(detail);
        ((EditText) reply.findViewById(R.id.act_community_post_publish_paragraph_edit_et)).setText("试试绘本");
        reply.findViewById(R.id.community_post_publish_bottom_root_send_btn).performClick();
        // Sending saves the reply under topic 302, finishes the screen and returns the new reply
        // id R1 as postid.
        Backend.await(reply::isFinishing);
        assertEquals("试试绘本", row("community_replies", "topicid", "302").getString("content"));
        assertEquals("R1", shadowOf(reply).getResultIntent().getStringExtra("postid"));
    }

    @Test
    public void aFavouritedPostShowsInTheCollection() throws Exception {
        App.signIn("1002");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The same post is favourited, this time by 1002. MoreTest.openCell then reaches 我的收藏,
        // where the collection's single item carries that post's title.
        posts(pages(communityFragment(main).getView())).performItemClick(null, 3, 0);
        CommunityPostDetailActivity detail = next(main);
        loaded(detail, R.id.community_post_detail_webview);
        Backend.await(() -> detail.findViewById(R.id.community_post_detail_progressbar).getVisibility() == View.GONE);
        detail.onOptionsItemSelected(new RoboMenuItem(R.id.screens_menu_post_favorite));
        Backend.await(() -> "已收藏".equals(ShadowToast.getTextOfLatestToast()));
        MoreCollectionActivity collection = MoreTest.openCell("我的收藏", MoreCollectionActivity.class);
        ListView list = collection.findViewById(R.id.more_collection_listview);
        Backend.await(() -> list.getAdapter().getCount() == 1);
        assertEquals("入园焦虑求建议", ((TopicFavoriteListData) list.getAdapter().getItem(0)).getTitle());
    }

    @Test
    public void authorPageListsTheirPostsWhichOpenTheirPage() throws Exception {
        App.signIn("1001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView posts = posts(pages(communityFragment(main).getView()));
        // Wrapped row 2's avatar opens an author page listing three posts, one of them from the
        // other module.
        View row = ((android.widget.HeaderViewListAdapter) posts.getAdapter()).getWrappedAdapter().getView(2, null, posts);
        row.findViewById(R.id.item_post_head_img_view).performClick();
        CommunityPostMyMainPageActivity author = next(main);
        ListView list = author.findViewById(R.id.community_post_my_main_page_listview);
        Backend.await(() -> list.getAdapter().getCount() == 3); // 302, 303 and 304 of the other module
        // List position 2 is topic 304, and its URL carries the reader 1001.
        list.performItemClick(null, 2, 0);
        Intent page = shadowOf(author).getNextStartedActivity();
        assertEquals("304", page.getStringExtra("topicid"));
        assertTrue(page.getStringExtra("URL").contains("post304.html?userid=1001&"));
    }

    @Test
    public void aNewTopicUploadsItsPictureAndOpensItsPage() throws Exception {
        MainActivity teacher = gardenTab();
        grantStorageAndCamera();
        gardenMenu(teacher, "发帖");
        CommunityPostPublishActivity publish = next(teacher);
        ((EditText) publish.findViewById(R.id.community_post_publish_title_et)).setText("开学第一天");
        ((EditText) publish.findViewById(R.id.act_community_post_publish_paragraph_edit_et)).setText("大家好");
        // Idling lets layout run, so the edit field's right edge and the delete button's left edge
        // hold measured values.
        shadowOf(Looper.getMainLooper()).idle();
        // the paragraph's text stops where its 删除 button starts
        assertTrue(publish.findViewById(R.id.act_community_post_publish_paragraph_edit_et).getRight()
                <= publish.findViewById(R.id.act_community_post_publish_paragraph_del_tv).getLeft());
        // the paragraph's add-picture cell, then the album
        ViewGroup pics = publish.findViewById(R.id.act_community_post_publish_paragraph_pic_rv);
        // Child 0 of the paragraph's picture grid is its add cell; p1.png becomes that paragraph's
        // picture.
        pics.getChildAt(0).performClick();
        pickFromAlbum(publish, picture("p1.png"));
        // then a paragraph of text only, and one of a picture only
        ViewGroup paragraphs = publish.findViewById(R.id.community_post_publish_paragaraph_ll);
        // Two add-paragraph taps create paragraphs 1 and 2: paragraph 1 gets only the text 看 and
        // paragraph 2 only the picture p2.png.
        publish.findViewById(R.id.community_post_publish_bottom_root_add_paragraph).performClick();
        publish.findViewById(R.id.community_post_publish_bottom_root_add_paragraph).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) paragraphs.getChildAt(1).findViewById(R.id.act_community_post_publish_paragraph_edit_et)).setText("看");
        ((ViewGroup) paragraphs.getChildAt(2).findViewById(R.id.act_community_post_publish_paragraph_pic_rv)).getChildAt(0).performClick();
        pickFromAlbum(publish, picture("p2.png"));

        // Send opens the tag dialog; choosing chip 0 and pressing its send button uploads the
        // pictures and publishes the topic.
        publish.findViewById(R.id.community_post_publish_bottom_root_send_btn).performClick();
        ViewGroup tags = ShadowDialog.getLatestDialog().findViewById(R.id.act_community_publish_topic_tagview_flowtag);
        tags.getChildAt(0).performClick(); // 经验
        ShadowDialog.getLatestDialog().findViewById(R.id.my_dialog_tag_select_send_btn).performClick();
        Backend.await(() -> shadowOf(publish).peekNextStartedActivity() != null);
        Intent page = shadowOf(publish).getNextStartedActivity();
        JSONObject topic = Backend.server.table("community_topics").getJSONObject(0);
        assertEquals("开学第一天", topic.getString("title"));
        assertEquals("[\"T1\"]", topic.getJSONArray("tagids").toJSONString());
        // Paragraphs are joined with \r\n, and each picture is written as
        // [attachimg]id[/attachimg]. The three paragraphs give 大家好[attachimg]A1[/attachimg], then
        // 看, then [attachimg]A2[/attachimg]. The publish call lists A1,A2 in that order, and A1 is
        // stored under module M1.
        assertEquals("大家好[attachimg]A1[/attachimg]\r\n看\r\n[attachimg]A2[/attachimg]", topic.getString("content"));
        assertEquals("A1,A2", Backend.server.calls.stream().filter(c -> "community_publishTopic".equals(c.get("method"))).findFirst().get().get("attachids"));
        assertEquals("M1", row("community_attachments", "attachid", "A1").getString("modularid"));
        // The started page is for the topicid just saved, and the publisher finishes itself.
        assertEquals(topic.getString("topicid"), page.getStringExtra("topicid"));
        assertTrue(publish.isFinishing());
    }

    @Test
    public void aNewTopicGoesToTheModuleChosenInTheTitleAndItsChosenTagShows() throws Exception {
        MainActivity teacher = gardenTab();
        gardenMenu(teacher, "发帖");
        CommunityPostPublishActivity publish = next(teacher);
        TextView title = publish.findViewById(R.id.community_post_publish_toolbar_title_tv);
        // Tapping the title opens a list dialog of the two modules. Picking position 1 rewrites
        // the title, and the topic is saved with modularid M2.
        title.performClick();
        ListView modules = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(2, modules.getCount());
        modules.performItemClick(null, 1, 1);
        assertEquals("发布到「园所动态」▼", title.getText().toString());
        ((EditText) publish.findViewById(R.id.community_post_publish_title_et)).setText("新学期");
        ((EditText) publish.findViewById(R.id.act_community_post_publish_paragraph_edit_et)).setText("开学了");
        publish.findViewById(R.id.community_post_publish_bottom_root_send_btn).performClick();
        ViewGroup tags = ShadowDialog.getLatestDialog().findViewById(R.id.act_community_publish_topic_tagview_flowtag);
        // Idling lets the flow layout measure at the dialog's width, so the chips' tops can be
        // compared.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(tags.getChildAt(0).getTop(), tags.getChildAt(1).getTop()); // the chips share a row, at the dialog's width
        TextView tag = tags.getChildAt(1).findViewById(R.id.item_tag_view_name_tv);
        // The current drawable is kept to compare by identity: selecting the chip switches the
        // background to a different state drawable.
        android.graphics.drawable.Drawable plain = tag.getBackground().getCurrent();
        tags.getChildAt(1).performClick(); // 求助
        assertTrue(tag.isSelected());
        assertFalse(plain == tag.getBackground().getCurrent());
        ShadowDialog.getLatestDialog().findViewById(R.id.my_dialog_tag_select_send_btn).performClick();
        Backend.await(() -> shadowOf(publish).peekNextStartedActivity() != null);
        JSONObject topic = Backend.server.table("community_topics").getJSONObject(0);
        assertEquals("新学期", topic.getString("title"));
        assertEquals("M2", topic.getString("modularid"));
    }

    @Test
    public void aRefusedReplyStaysAndSaysSendFailed() throws Exception {
        App.signIn("1001");
        // Topic 303's replyurl is opened directly. This reply is refused, so the 发送失败 toast
        // appears, the screen stays open and no reply row is saved.
        CommunityPostPublishActivity reply = open(row("community_topics", "topicid", "303").getString("replyurl"));
        ((EditText) reply.findViewById(R.id.act_community_post_publish_paragraph_edit_et)).setText("顶");
        reply.findViewById(R.id.community_post_publish_bottom_root_send_btn).performClick();
        Backend.await(() -> "发送失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(reply.isFinishing());
        assertTrue(Backend.server.table("community_replies").isEmpty());
    }
}
