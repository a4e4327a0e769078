package com.belnerel.dingdong.clients;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import androidx.viewpager.widget.ViewPager;

import com.belnerel.dingdong.clients.activity.guide.MainActivity;
import com.belnerel.dingdong.clients.activity.radio.RadioAlbumListActivity;
import com.belnerel.dingdong.clients.activity.radio.RadioAlbumProgramActivity;
import com.belnerel.dingdong.clients.activity.radio.RadioAnchorHomePageActivity;
import com.belnerel.dingdong.clients.activity.radio.RadioAnchorListActivity;
import com.belnerel.dingdong.clients.activity.radio.RadioChildMusicListActivity;
import com.belnerel.dingdong.clients.activity.radio.RadioLocalPlayListActivity;
import com.belnerel.dingdong.clients.activity.radio.RadioPageActivity;
import com.belnerel.dingdong.clients.util.UrlUtil;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.RadioPageAlbumData;
import com.belnerel.dingdong.module_common.player.PlayState;
import com.belnerel.dingdong.testing.App;
import com.belnerel.dingdong.testing.Backend;
import com.belnerel.dingdong.testing.Playback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class RadioTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
        App.signIn("1001");
        Playback.start();
    }

    static Intent started(Activity from) throws InterruptedException {
        Backend.await(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    static <T extends AdapterView<?>> T loaded(Activity a, int id) throws InterruptedException {
        T list = a.findViewById(id);
        Backend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0 && list.getChildCount() > 0);
        return list;
    }

    /** The screen an intent opens, as the program would open it. */
    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void parentMainPageMenuOpensRadioPageWhoseItemsFollowTheirActionUrls() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView menus = main.findViewById(R.id.main_page_top_menu_rv);
        Backend.await(() -> menus.getAdapter() != null && menus.getAdapter().getItemCount() > 2 && menus.getChildCount() > 2);
        menus.getChildAt(2).performClick();
        Intent intent = started(main);
        assertEquals(RadioPageActivity.class.getName(), screen(intent));

        RadioPageActivity page = open(RadioPageActivity.class, intent);
        GridView menu = loaded(page, R.id.radio_page_menu_gv);
        assertEquals(4, menu.getAdapter().getCount());
        assertEquals(1, ((ViewPager) page.findViewById(R.id.radio_page_banner_viewpager)).getAdapter().getCount());
        AdapterView<?> albums = loaded(page, R.id.radio_page_recommended_album_list);
        assertEquals(3, albums.getAdapter().getCount());
        assertEquals("推荐专辑", ((TextView) page.findViewById(R.id.radio_page_tab_recommended_album_text)).getText().toString());
        // loading leaves the screen where it is: the "more" arrow only shows
        assertNull(shadowOf(page).peekNextStartedActivity());
        View more = page.findViewById(R.id.radio_page_tab_recommended_album_more_arrow);
        assertEquals(View.VISIBLE, more.getVisibility());
        more.performClick();
        intent = started(page);
        assertEquals(RadioAlbumListActivity.class.getName(), screen(intent));
        assertEquals("top", intent.getStringExtra("category"));

        shadowOf(menu).performItemClick(2);
        intent = started(page);
        assertEquals(RadioAnchorListActivity.class.getName(), screen(intent));
        assertEquals("人气主播", intent.getStringExtra("categoryName"));
        shadowOf(albums).performItemClick(1);
        intent = started(page);
        assertEquals("A2", intent.getStringExtra("albumid"));
        ((ViewPager) page.findViewById(R.id.radio_page_banner_viewpager)).getChildAt(0).performClick();
        intent = started(page);
        assertEquals(RadioAlbumProgramActivity.class.getName(), screen(intent));
        assertEquals("A1", intent.getStringExtra("albumid"));
        GridView anchors = loaded(page, R.id.radio_page_module_list).findViewById(R.id.radio_page_module_item_gv);
        shadowOf(anchors).performItemClick(0);
        intent = started(page);
        assertEquals(RadioAnchorHomePageActivity.class.getName(), screen(intent));
        assertEquals("R1", intent.getStringExtra("anchorid"));

        shadowOf(page).clickMenuItem(R.id.menu_radio);
        assertEquals(RadioLocalPlayListActivity.class.getName(), screen(started(page)));
    }

    /** An action URL the stand-in's radio page holds, followed as its screens follow them. */
    static Intent follow(String url, PlayState state) {
        UrlUtil.handleRadioActionUrl(App.context(), url, state);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static JSONObject radioPage() {
        return Backend.server.db.getJSONObject("pages").getJSONObject("getRadioPage");
    }

    /**
     * Scrolls a list to its end, where the refresh layout around it loads the next page. The
     * window's next frame would tell the view tree of the scroll; Robolectric draws no frames.
     */
    static void scrollToEnd(ListView list) {
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        ReflectionHelpers.callInstanceMethod(list.getViewTreeObserver(), "dispatchOnScrollChanged");
    }

    @Test
    public void albumListPagesByCategoryAndARowOpensTheAlbum() throws Exception {
        Intent intent = follow(radioPage().getJSONObject("recommendalbum").getString("actionurl"), PlayState.PAUSE);
        assertEquals(PlayState.PAUSE, intent.getSerializableExtra("playstate"));
        RadioAlbumListActivity list = open(RadioAlbumListActivity.class, intent);
        ListView rows = loaded(list, R.id.radio_album_list_lv);
        assertEquals("推荐专辑", list.getSupportActionBar().getTitle());
        assertEquals(10, rows.getAdapter().getCount());
        scrollToEnd(rows);
        Backend.await(() -> rows.getAdapter().getCount() == 12);
        assertEquals("故事专辑12", ((RadioPageAlbumData) rows.getAdapter().getItem(11)).getAlbumname());

        shadowOf(rows).performItemClick(1);
        intent = started(list);
        assertEquals(RadioChildMusicListActivity.class.getName(), screen(intent));
        assertEquals("快乐儿歌", intent.getStringExtra("albumname"));
        assertEquals("A2", intent.getStringExtra("albumid"));
    }

    @Test
    public void anchorListPagesAndARowOpensTheAnchorsHomeWithHisAlbums() throws Exception {
        RadioAnchorListActivity list = open(RadioAnchorListActivity.class, follow(radioPage().getJSONArray("menulist").getJSONObject(2).getString("actionurl"), null));
        ListView rows = loaded(list, R.id.radio_anchor_list_lv);
        assertEquals("人气主播", list.getSupportActionBar().getTitle());
        assertEquals(10, rows.getAdapter().getCount());
        assertEquals("2张专辑 3个故事", ((TextView) rows.getChildAt(0).findViewById(R.id.radio_anchor_list_item_subtitle_tv)).getText().toString());
        scrollToEnd(rows);
        Backend.await(() -> rows.getAdapter().getCount() == 11);

        rows.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(rows).performItemClick(0);
        RadioAnchorHomePageActivity home = open(RadioAnchorHomePageActivity.class, started(list));
        ListView albums = loaded(home, R.id.radio_album_home_page_list);
        Backend.await(() -> albums.getAdapter().getCount() > 1);
        assertEquals(1 + 11, albums.getAdapter().getCount());
        assertEquals("兔子姐姐讲故事", ((TextView) home.findViewById(R.id.radio_album_program_name_tv)).getText().toString());
        assertEquals("粉丝300", ((TextView) home.findViewById(R.id.radio_album_program_fans_tv)).getText().toString());
        shadowOf(albums).performItemClick(0);
        assertNull(shadowOf(home).peekNextStartedActivity());
        shadowOf(albums).performItemClick(1);
        Intent intent = started(home);
        assertEquals(RadioAlbumProgramActivity.class.getName(), screen(intent));
        assertEquals("A1", intent.getStringExtra("albumid"));
    }
}
