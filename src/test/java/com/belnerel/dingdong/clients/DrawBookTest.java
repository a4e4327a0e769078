/*
 * Exercises the picture-book screens under Robolectric: the catalogue tab and its age filter,
 * series lists, the detail page with reading, sharing and buying, downloads and version updates,
 * the user's own book shelf, and the comment list and input screens. Screens are reached through
 * MainActivity tabs, through intents taken by started, or through action URLs in the backend's
 * records resolved by UrlUtil.handelUrl. State is shared through the backend's tables, which tests
 * read and edit via Backend.server, and through the local database and book directory, which
 * downloaded fills and saved reads back. Because replies and clicks land on the main looper later,
 * steps wait with Backend.await or idle.
 */
package com.belnerel.dingdong.clients;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.belnerel.dingdong.clients.activity.drawbook.DrawBookCatalogMainActivity;
import com.belnerel.dingdong.clients.activity.drawbook.DrawBookCatalogMoreActivity;
import com.belnerel.dingdong.clients.activity.drawbook.DrawBookDetailActivity;
import com.belnerel.dingdong.clients.activity.drawbook.DrawBookDetailCommentInputActivity;
import com.belnerel.dingdong.clients.activity.drawbook.DrawBookDetailCommentListActivity;
import com.belnerel.dingdong.clients.activity.drawbook.DrawBookMyCatalogActivity;
import com.belnerel.dingdong.clients.activity.drawbook.fragment.DrawBookCatalogFragment;
import com.belnerel.dingdong.clients.activity.guide.MainActivity;
import com.belnerel.dingdong.clients.activity.loginregist.ThirdPartyLoginActivity;
import com.belnerel.dingdong.clients.activity.webbrowser.OaGameActivity;
import com.belnerel.dingdong.clients.fragment.DrawBookCatalogMainPageFragment;
import com.belnerel.dingdong.clients.util.UrlUtil;
import com.belnerel.dingdong.module_common.application.BaseApplication;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.DrawBookCommentData;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.LocalGmaeInfo;
import com.belnerel.dingdong.module_common.utils.FileUtils;
import com.belnerel.dingdong.testing.App;
import com.belnerel.dingdong.testing.Backend;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DrawBookTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
        // ButterKnife ignores clicks until its re-enable runs on the main looper, which a test may end before
    }

    /**
     * Peeking first keeps the intent queued while waiting; getNextStartedActivity then removes it,
     * so each call returns the next activity started.
     */
    static Intent started(Activity from) throws InterruptedException {
        Backend.await(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** Opens the screen an action URL of the stand-in's data leads to. */
    static <T extends Activity> T open(Class<T> screen, String actionurl) {
        // handelUrl turns the record's action URL into the same intent the app would fire for it;
        // the assert fails if that URL routes to another screen.
        Intent intent = UrlUtil.handelUrl(App.context(), actionurl, false);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static MainActivity parentMain(int tab) {
        App.signIn("1001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.tab_group)).getChildAt(tab).performClick();
        // Lets the tab switch's queued work run so the new tab's views exist when the caller looks
        // them up.
        idle();
        return main;
    }

    static JSONObject book(String bookid) {
        // Tests put into or remove this record before opening a screen and then expect the screen
        // to reflect the change.
        return Backend.server.find("drawbooks", "bookid", bookid);
    }

    static DrawBookDetailActivity detail(String bookid) throws InterruptedException {
        DrawBookDetailActivity detail = open(DrawBookDetailActivity.class, book(bookid).getString("detailurl"));
        TextView title = detail.findViewById(R.id.draw_book_detail_book_title_tv);
        // A non-empty title is the sign that the detail reply has been applied, so callers can
        // assert on the rest of the page right away.
        Backend.await(() -> title.getText().length() > 0);
        return detail;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The books' names on a catalogue page, row by row. */
    static String shelf(ListView list) {
        // Each row holds up to three book cells; a cell is written with a trailing space only if
        // its parent is VISIBLE, and every row ends with a bar, so a row showing only 龟兔赛跑 gives
        // "龟兔赛跑 |".
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            for (int id : new int[]{R.id.item_draw_book_catalog_book_title_tv1, R.id.item_draw_book_catalog_book_title_tv2,
                    R.id.item_draw_book_catalog_book_title_tv3}) {
                TextView t = row.findViewById(id);
                // The cell's parent is hidden for empty slots, so its visibility decides inclusion
                // rather than the TextView's own.
                if (((View) t.getParent()).getVisibility() == View.VISIBLE) s.append(t.getText()).append(' ');
            }
            s.append('|');
        }
        return s.toString();
    }

    /** The list of catalogue page typeId (1 Chinese, 2 English) among a pager's fragments. */
    static ListView page(FragmentManager fm, int typeId) {
        // Returns null when no catalogue fragment with that typeId is attached, so a page's tab
        // has to be opened before looking it up; the fragment's view must exist too.
        for (Fragment f : fm.getFragments()) {
            if (f instanceof DrawBookCatalogFragment && f.getArguments().getInt("typeId") == typeId) {
                return f.getView().findViewById(R.id.draw_book_catalog_national_list);
            }
        }
        return null;
    }

    static void pickAge(int position) {
        RecyclerView items = ShadowDialog.getLatestDialog().findViewById(R.id.views_bottom_sheet_rv);
        // Lets the bottom sheet lay out its list; before that the view holder below would be null.
        idle();
        items.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The device's rows of a downloaded book. */
    static List<LocalGmaeInfo> saved(int bookid) {
        List<LocalGmaeInfo> rows = BaseApplication.db.findAll(LocalGmaeInfo.class);
        // Keeps only rows for this book id with type 1, the type that downloaded writes for books.
        rows.removeIf(row -> row.getPid() != bookid || row.getType() != 1);
        return rows;
    }

    /** A book this device downloaded earlier. */
    static void downloaded(int bookid, String version) throws Exception {
        // Builds a folder holding a minimal index.html under the book directory and records it
        // with the given version, so the detail screen treats the book as already downloaded; a
        // version below the server's, such as 0.9, is what the update tests use to get the update
        // dialog.
        File dir = new File(FileUtils.getDrwabookDirDirectory(), String.valueOf(bookid));
        dir.mkdirs();
        Files.write(new File(dir, "index.html").toPath(), "<html></html>".getBytes(StandardCharsets.UTF_8));
        LocalGmaeInfo info = new LocalGmaeInfo();
        info.setPid(bookid);
        info.setPname(book(String.valueOf(bookid)).getString("bookname"));
        info.setType(1);
        info.setVersion(version);
        info.setPath(dir.getAbsolutePath());
        BaseApplication.db.save(info);
    }

    static int comments(String bookid) {
        // Counts the comment rows the server holds for this book, which lets tests check whether a
        // post reached it.
        int n = 0;
        for (Object o : Backend.server.table("drawbookcomments")) {
            if (bookid.equals(((JSONObject) o).getString("bookid"))) n++;
        }
        return n;
    }

    /** Scrolls a paged list to its end. */
    static void loadMore(ListView lv) {
        // Selecting the last row scrolls the list to its end, and idle lets that layout pass
        // finish before the scroll notice below.
        lv.setSelection(lv.getAdapter().getCount() - 1);
        idle();
        // the frame after a scroll tells the tree's scroll listeners
        ReflectionHelpers.callInstanceMethod(lv.getViewTreeObserver(), "dispatchOnScrollChanged");
    }

    static void idle() {
        // Runs the tasks already queued on the main looper, such as posted clicks and reply
        // handlers.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void catalogueTabShowsSeriesByAgeAndOpensBooksAndSeries() throws Exception {
        MainActivity main = parentMain(3);
        Backend.await(() -> main.findViewById(R.id.draw_book_catalog_national_list) != null);
        FragmentManager pages = null;
        // The catalogue pages are children of DrawBookCatalogMainPageFragment, so page searches
        // that fragment's child manager; pages stays null if it is not attached.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof DrawBookCatalogMainPageFragment) pages = f.getChildFragmentManager();
        }
        ListView chinese = page(pages, 1);
        Backend.await(() -> chinese.getAdapter().getCount() > 0);
        assertEquals("小红帽 三只小猪 丑小鸭 |龟兔赛跑 |我爱刷牙 自己穿衣服 |", shelf(chinese));

        main.findViewById(R.id.draw_book_catalog_main_frag_classify_btn).performClick();
        // Age option at position 1 is 2-3岁 and leaves one Chinese book in each of two rows.
        pickAge(1);
        Backend.await(() -> "三只小猪 |我爱刷牙 |".equals(shelf(chinese)));
        assertEquals("2-3岁", text(main, R.id.draw_book_catalog_main_frag_classify_btn));
        // The English page's fragment only exists after its tab is chosen, so page is asked for
        // typeId 2 only now.
        main.findViewById(R.id.draw_book_catalog_title_btn2).performClick();
        ListView english = page(pages, 2);
        Backend.await(() -> english.getAdapter().getCount() > 0);
        assertEquals("Brown Bear |", shelf(english));

        // The row built with a null convertView is detached, but its cell and more-button clicks
        // still start activities from main.
        View row = english.getAdapter().getView(0, null, english);
        row.findViewById(R.id.item_draw_book_catalog_book_rl1).performClick();
        assertEquals("3102", started(main).getStringExtra("bookid"));
        row.findViewById(R.id.item_draw_book_catalog_tab_more_btn).performClick();
        Intent more = started(main);
        assertEquals(DrawBookCatalogMoreActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("61", more.getStringExtra("seriesid"));
    }

    @Test
    public void seriesListShowsItsBooksAndOpensOne() throws Exception {
        DrawBookCatalogMoreActivity more = open(DrawBookCatalogMoreActivity.class,
                Backend.server.find("drawbookseries", "typeid", "51").getString("moreactionurl"));
        RecyclerView rv = more.findViewById(R.id.draw_book_catalog_more_rv);
        // Waiting for more than one child as well as 4 items makes sure the item at position 1 has
        // a bound view.
        Backend.await(() -> rv.getAdapter().getItemCount() == 4 && rv.getChildCount() > 1);
        assertEquals("经典童话", more.getSupportActionBar().getTitle());
        View second = rv.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("三只小猪", ((TextView) second.findViewById(R.id.draw_book_catalog_more_item_title_tv)).getText());
        assertEquals("经典童话，2-3岁", ((TextView) second.findViewById(R.id.draw_book_catalog_more_item_type_tv)).getText());
        second.performClick();
        Intent next = started(more);
        assertEquals(DrawBookDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3002", next.getStringExtra("bookid"));
    }

    @Test
    public void detailShowsTheBookAndReadsSharesAndBuys() throws Exception {
        App.signIn("1001");
        // A saved copy at version 1.0 makes the button read 开始阅读 and shows no update dialog, which
        // the assertNull checks.
        downloaded(3001, "1.0");
        DrawBookDetailActivity detail = detail("3001");
        assertEquals("分类：经典童话", text(detail, R.id.draw_book_detail_type_tv));
        assertEquals("年龄：3-4岁", text(detail, R.id.draw_book_detail_age_tv));
        assertEquals("120次阅读", text(detail, R.id.draw_book_detail_read_times_tv));
        assertEquals("共2张", text(detail, R.id.draw_book_detail_book_pic_tv));
        assertEquals("12", text(detail, R.id.draw_book_detail_comment_title_times_tv));
        assertEquals(3, ((ListView) detail.findViewById(R.id.draw_book_detail_comment_list_lv)).getAdapter().getCount());
        assertEquals(3, ((RecyclerView) detail.findViewById(R.id.draw_book_detail_module_list)).getAdapter().getItemCount());
        assertEquals("¥29.8", text(detail, R.id.draw_book_detail_product_price_tv));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.draw_book_detail_top_root).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.webview).getVisibility());
        assertNull(ShadowDialog.getLatestDialog());

        assertEquals("开始阅读", text(detail, R.id.draw_book_detail_btn));
        detail.findViewById(R.id.draw_book_detail_btn).performClick();
        Intent read = started(detail);
        assertEquals(OaGameActivity.class.getName(), read.getComponent().getClassName());
        // The reader is given the local copy's index.html with the signed-in user's id 1001
        // appended.
        assertTrue(read.getStringExtra("URL").startsWith("http://0.0.0.0:7766/.drawbook/3001/index.html?userid=1001"));

        // 分享数据到了就显示分享，菜单再准备时仍显示
        android.view.Menu menu = ((Toolbar) detail.findViewById(R.id.toolbar)).getMenu();
        Backend.await(() -> menu.findItem(R.id.menu_drawbook_detial_share).isVisible());
        // invalidateOptionsMenu re-runs menu preparation; the share item must stay visible through
        // it.
        detail.invalidateOptionsMenu();
        idle();
        assertTrue(menu.findItem(R.id.menu_drawbook_detial_share).isVisible());
        shadowOf(detail).clickMenuItem(R.id.menu_drawbook_detial_share);
        // Sharing goes through a chooser, whose wrapped send intent sits in EXTRA_INTENT.
        Intent share = started(detail).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(book("3001").getString("shareurl")));
        detail.findViewById(R.id.draw_book_detail_product_root_ll).performClick();
        assertTrue(started(detail).getStringExtra("URL").startsWith("https://h5.dingdong.example/shop/3001.html"));
    }

    @Test
    public void downloadFetchesUnpacksAndSavesTheBookThenReadsIt() throws Exception {
        App.signIn("1001");
        DrawBookDetailActivity detail = detail("3001");
        // With no saved copy the button offers the download; one click fetches the archive,
        // unpacks it and saves a row, after which it reads 开始阅读.
        assertEquals("下载绘本", text(detail, R.id.draw_book_detail_btn));
        detail.findViewById(R.id.draw_book_detail_btn).performClick();
        Backend.await(() -> "开始阅读".equals(text(detail, R.id.draw_book_detail_btn)));
        LocalGmaeInfo saved = saved(3001).get(0);
        assertEquals("小红帽", saved.getPname());
        assertEquals("1.0", saved.getVersion());
        String page = new String(Files.readAllBytes(new File(saved.getPath(), "index.html").toPath()), StandardCharsets.UTF_8);
        // The unpacked page is the server's archive content, not the placeholder that downloaded
        // writes.
        assertTrue(page.contains("小红帽"));

        // The second click on the same button now opens the reader.
        detail.findViewById(R.id.draw_book_detail_btn).performClick();
        assertEquals(OaGameActivity.class.getName(), started(detail).getComponent().getClassName());
    }

    @Test
    public void mainPageModuleOpensTheCatalogueWithItsAgeMenuAndABook() throws Exception {
        MainActivity main = parentMain(0);
        RecyclerView modules = main.findViewById(R.id.main_page_module_rv);
        Backend.await(() -> modules.getChildCount() > 1);
        // Child 1 of the module list is the picture-book module in this data, holding the more
        // button and a book strip.
        View module = modules.getChildAt(1);
        module.findViewById(R.id.parent_main_page_module_item_more_btn).performClick();
        DrawBookCatalogMainActivity catalogue = open(DrawBookCatalogMainActivity.class, started(main));
        ListView chinese = page(catalogue.getSupportFragmentManager(), 1);
        // Unfiltered, the Chinese page of this screen has three rows.
        Backend.await(() -> chinese.getAdapter().getCount() == 3);
        TextView age = (TextView) ((Toolbar) catalogue.findViewById(R.id.toolbar)).getMenu()
                .findItem(R.id.menu_catalog_all).getActionView();
        age.performClick();
        // Position 4 of the age sheet is 5-6岁, which leaves the single book 自己穿衣服.
        pickAge(4);
        Backend.await(() -> "自己穿衣服 |".equals(shelf(chinese)));
        assertEquals("5-6岁", age.getText().toString());
        catalogue.findViewById(R.id.draw_book_catalog_title_btn2).performClick();
        ListView english = page(catalogue.getSupportFragmentManager(), 2);
        // The English page has no book for this age; the empty reply shows the 暂无数据 toast and
        // leaves the adapter at 0.
        Backend.await(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, english.getAdapter().getCount());

        // The module view from main is still attached, so its book strip can be clicked after the
        // catalogue test.
        RecyclerView books = module.findViewById(R.id.parent_main_page_module_item_book_rv);
        books.getChildAt(0).performClick();
        assertEquals("3001", started(main).getStringExtra("bookid"));
    }

    @Test
    public void myBooksOpensADownloadedBookOrTheCatalogue() throws Exception {
        MainActivity main = parentMain(4);
        RecyclerView cells = main.findViewById(R.id.more_menu_list);
        // The 我的绘本 cell may lie below the visible part; each poll scrolls to the last item so it
        // gets bound and withText can find it.
        Backend.await(() -> {
            cells.scrollToPosition(cells.getAdapter().getItemCount() - 1);
            return App.withText(cells, "我的绘本") != null;
        });
        App.clickRow(main.findViewById(R.id.more_menu_list), "我的绘本");
        Intent mycatalog = started(main);
        // With nothing saved the shelf shows its empty layout, whose button opens the catalogue
        // and finishes the shelf.
        DrawBookMyCatalogActivity empty = open(DrawBookMyCatalogActivity.class, mycatalog);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.draw_book_my_catalog_empty_root_fl).getVisibility());
        empty.findViewById(R.id.draw_book_my_catalog_empty_btn).performClick();
        assertEquals(DrawBookCatalogMainActivity.class.getName(), started(empty).getComponent().getClassName());
        assertTrue(empty.isFinishing());

        downloaded(3001, "1.0");
        // The same intent opens a new shelf, which now finds the book saved just above.
        DrawBookMyCatalogActivity mine = open(DrawBookMyCatalogActivity.class, mycatalog);
        GridView grid = mine.findViewById(R.id.draw_book_my_catalog_gv);
        assertEquals(1, grid.getAdapter().getCount());
        // performItemClick with a detached row view is enough to fire the grid's item listener.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        Intent read = started(mine);
        assertEquals(OaGameActivity.class.getName(), read.getComponent().getClassName());
        assertTrue(read.getStringExtra("URL").startsWith("http://0.0.0.0:7766/.drawbook/3001/index.html?userid=1001"));
    }

    @Test
    public void commentListPagesAndReloadsFromTheStartAfterAReply() throws Exception {
        App.signIn("1001");
        DrawBookDetailActivity detail = detail("3001");
        detail.findViewById(R.id.draw_book_detail_comment_all_btn).performClick();
        DrawBookDetailCommentListActivity list = open(DrawBookDetailCommentListActivity.class, started(detail));
        ListView lv = list.findViewById(R.id.draw_book_detail_comment_list_layout_lv);
        // Comments come 10 per page; book 3001 has 12, so loading more adds the last 2.
        Backend.await(() -> lv.getAdapter().getCount() == 10);
        loadMore(lv);
        Backend.await(() -> lv.getAdapter().getCount() == 12);

        list.findViewById(R.id.draw_book_detail_comment_list_layout_reply_root_ll).performClick();
        // The reply screen is started for a result, so its intent is taken from that queue and
        // handed back to receiveResult below.
        Intent reply = shadowOf(list).getNextStartedActivityForResult().intent;
        DrawBookDetailCommentInputActivity input = open(DrawBookDetailCommentInputActivity.class, reply);
        ((TextView) input.findViewById(R.id.draw_book_detail_book_comment_input_et)).setText("好看");
        input.findViewById(R.id.draw_book_detail_book_comment_input_btn).performClick();
        Backend.await(input::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(input).getResultCode());
        // An OK result makes the list reload from its first page, so it drops back to 10 with the
        // new comment on top, and loading more then brings 13 in all.
        shadowOf(list).receiveResult(reply, Activity.RESULT_OK, null);
        Backend.await(() -> lv.getAdapter().getCount() == 10);
        assertEquals("好看", ((DrawBookCommentData) lv.getAdapter().getItem(0)).getContent());
        loadMore(lv);
        Backend.await(() -> lv.getAdapter().getCount() == 13);
    }

    @Test
    public void writtenCommentIsPostedByTheUserAndOpensTheList() throws Exception {
        App.signIn("1001");
        DrawBookDetailActivity detail = detail("3001");
        detail.findViewById(R.id.draw_book_detail_comment_tab_input_btn).performClick();
        DrawBookDetailCommentInputActivity input = open(DrawBookDetailCommentInputActivity.class, started(detail));
        // With empty text the click neither finishes the screen nor posts, so the server count
        // stays at 12.
        input.findViewById(R.id.draw_book_detail_book_comment_input_btn).performClick();
        idle();
        assertFalse(input.isFinishing());
        assertEquals(12, comments("3001"));

        ((TextView) input.findViewById(R.id.draw_book_detail_book_comment_input_et)).setText("宝宝很喜欢");
        input.findViewById(R.id.draw_book_detail_book_comment_input_btn).performClick();
        Intent next = started(input);
        assertEquals(DrawBookDetailCommentListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3001, next.getIntExtra("bookid", 0));
        assertTrue(input.isFinishing());
        // The new comment sits at the start of the table and carries the name the test expects for
        // user 1001, raising the count to 13.
        JSONObject posted = (JSONObject) Backend.server.table("drawbookcomments").get(0);
        assertEquals("宝宝很喜欢", posted.getString("content"));
        assertEquals("小明妈妈", posted.getString("name"));
        assertEquals(13, comments("3001"));
    }

    @Test
    public void detailShowsVideoSendsSignedOutUsersToSignInAndHandlesUnknownBooksAndNoNetwork() throws Exception {
        // Without a signed-in user, book 3002 shows its web view instead of the top block, and the
        // main button sends the user to sign in.
        App.returningDevice();
        DrawBookDetailActivity video = detail("3002");
        assertEquals(View.VISIBLE, video.findViewById(R.id.webview).getVisibility());
        assertEquals(View.GONE, video.findViewById(R.id.draw_book_detail_top_root).getVisibility());
        video.findViewById(R.id.draw_book_detail_btn).performClick();
        assertEquals(ThirdPartyLoginActivity.class.getName(), started(video).getComponent().getClassName());

        JSONObject gone = book("3006");
        // Removing the record before opening its URL makes the server answer for an unknown book,
        // which shows a toast and hides the bottom bar.
        Backend.server.table("drawbooks").remove(gone);
        DrawBookDetailActivity unknown = open(DrawBookDetailActivity.class, gone.getString("detailurl"));
        Backend.await(() -> "该绘本不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, unknown.findViewById(R.id.draw_book_detail_bottom_root_rl).getVisibility());

        // With the server stopped the detail shows its error layout; after restarting, the refresh
        // button reloads book 3005 and hides the error again.
        Backend.server.stop();
        DrawBookDetailActivity offline = open(DrawBookDetailActivity.class, book("3005").getString("detailurl"));
        View error = offline.findViewById(R.id.error_layout);
        Backend.await(() -> error.getVisibility() == View.VISIBLE);
        Backend.start();
        offline.findViewById(R.id.btn_refresh).performClick();
        Backend.await(() -> "我爱刷牙".equals(text(offline, R.id.draw_book_detail_book_title_tv)));
        assertEquals(View.GONE, error.getVisibility());
    }

    @Test
    public void downloadThatCannotBeHadSavesNothing() throws Exception {
        App.signIn("1001");
        // Pointing the record at an archive the server cannot supply makes the download fail,
        // leave the retry label and save no row.
        book("3003").put("downloadurl", "https://res.dingdong.example/drawbook/none.zip");
        DrawBookDetailActivity missing = detail("3003");
        missing.findViewById(R.id.draw_book_detail_btn).performClick();
        Backend.await(() -> "下载失败，点击重试".equals(text(missing, R.id.draw_book_detail_btn)));
        assertTrue(saved(3003).isEmpty());

        // An empty download address is turned away with a toast before any fetch, so the button
        // keeps its first label.
        book("3004").put("downloadurl", "");
        DrawBookDetailActivity noAddress = detail("3004");
        noAddress.findViewById(R.id.draw_book_detail_btn).performClick();
        assertEquals("下载地址错误", ShadowToast.getTextOfLatestToast());
        assertEquals("下载绘本", text(noAddress, R.id.draw_book_detail_btn));
        assertTrue(saved(3004).isEmpty());
    }

    @Test
    public void newerVersionOnTheServerIsOfferedAndDownloaded() throws Exception {
        App.signIn("1001");
        // A saved 0.9 against the server's 1.0 makes the detail ask to update; confirming leaves
        // one row, now at 1.0, rather than adding a second.
        downloaded(3001, "0.9");
        DrawBookDetailActivity detail = detail("3001");
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("绘本有新版本，是否更新？", ((TextView) update.findViewById(R.id.views_confirm_message_tv)).getText());
        update.findViewById(R.id.views_confirm_positive_btn).performClick();
        Backend.await(() -> saved(3001).size() == 1 && "1.0".equals(saved(3001).get(0).getVersion()));
        Backend.await(() -> "开始阅读".equals(text(detail, R.id.draw_book_detail_btn)));
    }

    @Test
    public void updateThatCannotBeHadKeepsTheBookMarkedAsUpdating() throws Exception {
        App.signIn("1001");
        // A saved 0.9 whose update cannot be fetched keeps its single row, with getIsUpdate set to
        // 2, while the button shows the retry label.
        downloaded(3003, "0.9");
        book("3003").put("downloadurl", "https://res.dingdong.example/drawbook/none.zip");
        DrawBookDetailActivity detail = detail("3003");
        ShadowDialog.getLatestDialog().findViewById(R.id.views_confirm_positive_btn).performClick();
        Backend.await(() -> "下载失败，点击重试".equals(text(detail, R.id.draw_book_detail_btn)));
        assertEquals(1, saved(3003).size());
        assertEquals(2, saved(3003).get(0).getIsUpdate());
    }
}
