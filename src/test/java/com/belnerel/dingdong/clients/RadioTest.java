/*
 * Robolectric tests that drive the radio screens on a signed-in parent session, using the seeded
 * data held by Backend.server and the player held by Playback. Each test builds a screen, waits
 * for Backend to fill it, taps a row, button or menu item, and checks the next started intent or
 * the player's state. Most target screens are opened from an action URL: follow passes it through
 * UrlUtil.handleRadioActionUrl and returns what the application started, and open builds that
 * activity. The helpers for started intents, loaded lists, the play state and row icons all poll
 * through Backend.await, because replies and player events arrive asynchronously. The player tests
 * depend on setUp having started Playback, because song, playList and awaitState all read
 * Playback.
 */
package com.belnerel.dingdong.clients;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.belnerel.dingdong.clients.activity.guide.MainActivity;
import com.belnerel.dingdong.clients.activity.radio.RadioAlbumListActivity;
import com.belnerel.dingdong.clients.activity.radio.RadioAlbumProgramActivity;
import com.belnerel.dingdong.clients.activity.radio.RadioAnchorHomePageActivity;
import com.belnerel.dingdong.clients.activity.radio.RadioAnchorListActivity;
import com.belnerel.dingdong.clients.activity.radio.RadioChildMusicListActivity;
import com.belnerel.dingdong.clients.activity.radio.RadioLocalPlayListActivity;
import com.belnerel.dingdong.clients.activity.radio.RadioPageActivity;
import com.belnerel.dingdong.clients.activity.webbrowser.WebActivity;
import com.belnerel.dingdong.clients.util.UrlUtil;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.PlayList;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.RadioPageAlbumData;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.Song;
import com.belnerel.dingdong.module_common.player.PlayState;
import com.belnerel.dingdong.module_common.player.Player;
import com.belnerel.dingdong.module_common.utils.RxBus;
import com.belnerel.dingdong.testing.App;
import com.belnerel.dingdong.testing.Backend;
import com.belnerel.dingdong.testing.Playback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Map;

/** On a phone of 360 x 640 dp, where an album's three programs show below its cover. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class RadioTest {

    /**
     * Runs before every test in this order: Backend first, then user "1001" is signed in, then
     * Playback is started, so Playback.service exists before any test builds a screen or calls the
     * player.
     */
    @Before
    public void setUp() throws Exception {
        Backend.start();
        App.signIn("1001");
        Playback.start();
    }

    /**
     * Polls until the activity's shadow has recorded a start, then consumes it with
     * getNextStartedActivity. Peeking alone would leave the intent queued, so the next call would
     * return it again instead of the following start.
     */
    static Intent started(Activity from) throws InterruptedException {
        Backend.await(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /**
     * Reads the explicit component's class name; an intent with no component would throw a
     * NullPointerException here.
     */
    static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /**
     * T is inferred from the caller's assignment, so a view of another type fails with
     * ClassCastException there. The wait needs all three conditions: the adapter may be set before
     * its data arrives, and rows exist as children only after a layout pass.
     */
    static <T extends AdapterView<?>> T loaded(Activity a, int id) throws InterruptedException {
        T list = a.findViewById(id);
        Backend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0 && list.getChildCount() > 0);
        return list;
    }

    /** The screen an intent opens, as the program would open it. */
    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() takes the activity through create, start, resume and makes it visible, so its
        // views are laid out before the test reads them.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** An action URL the stand-in's radio page holds, followed as its screens follow them. */
    static Intent follow(String url, PlayState state) {
        // The handler is given the application context, so any start lands on the application's
        // shadow and not on an activity's. When the URL starts nothing this returns null, which
        // the action URL test relies on.
        UrlUtil.handleRadioActionUrl(App.context(), url, state);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static JSONObject radioPage() {
        // Tests take action URLs from the same seeded getRadioPage reply that the radio page
        // shows, so a change to the seed data moves both together.
        return Backend.server.db.getJSONObject("pages").getJSONObject("getRadioPage");
    }

    /**
     * Scrolls a list to its end, where the refresh layout around it loads the next page. The
     * window's next frame would tell the view tree of the scroll; Robolectric draws no frames.
     */
    static void scrollToEnd(ListView list) {
        // Selects the last position; on an empty list this would be -1.
        list.setSelection(list.getCount() - 1);
        // Idling lets the layout pass attach the last rows before the scroll event is sent.
        shadowOf(Looper.getMainLooper()).idle();
        // dispatchOnScrollChanged is not public on ViewTreeObserver, so it is called by
        // reflection.
        ReflectionHelpers.callInstanceMethod(list.getViewTreeObserver(), "dispatchOnScrollChanged");
    }

    /** A seeded program as the stand-in answers it. */
    static Song song(String programid) {
        // Looks up the "radioprograms" row with this programid; an id that is not seeded makes the
        // getString below fail.
        JSONObject program = Backend.server.find("radioprograms", "programid", programid);
        Song song = new Song();
        song.setProgramid(programid);
        song.setProgramname(program.getString("programname"));
        // The URL comes from Playback.url so that the player can open the song the same way it
        // opens the program's seeded row.
        song.setProgramurl(Playback.url(program));
        return song;
    }

    /**
     * Songs are appended to getSongs() in argument order, so index 0 of the list is the first id
     * given.
     */
    static PlayList playList(String... programids) {
        PlayList list = new PlayList();
        for (String id : programids) list.getSongs().add(song(id));
        return list;
    }

    static void awaitState(PlayState state) throws InterruptedException {
        // Polls the service's status until it reaches the given state, since play and pause take
        // effect asynchronously.
        Backend.await(() -> Playback.service.getPlayStatus() == state);
    }

    /** The play / pause icon a program row shows (position as the list counts it). */
    static int icon(AdapterView<?> list, int position) {
        // getChildAt counts only attached rows, so the list position is shifted by the first
        // visible one; for example, position 3 with row 1 at the top reads child 2.
        // getCreatedFromResId gives the drawable's source resource, which lets the check compare
        // icons by id.
        ImageView button = list.getChildAt(position - list.getFirstVisiblePosition()).findViewById(R.id.radio_album_program_list_item_img_btn);
        return shadowOf(button.getDrawable()).getCreatedFromResId();
    }

    /** Waits until row playing shows pause (none for -1) and the stopped rows show play. */
    static void awaitIcons(AdapterView<?> list, int playing, int... stopped) throws InterruptedException {
        // The stopped rows are checked first and end the poll early; a playing value below zero
        // skips the pause check. For example, awaitIcons(rows, 2, 1, 3) waits until rows 1 and 3
        // show play and row 2 shows pause.
        Backend.await(() -> {
            for (int i : stopped) if (icon(list, i) != R.drawable.icon_radio_album_program_play) return false;
            return playing < 0 || icon(list, playing) == R.drawable.icon_radio_album_program_pause;
        });
    }

    @Test
    public void parentMainPageMenuOpensRadioPageWhoseItemsFollowTheirActionUrls() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView menus = main.findViewById(R.id.main_page_top_menu_rv);
        // Waits for more than two items and children, because the third top menu entry is tapped
        // next.
        Backend.await(() -> menus.getAdapter() != null && menus.getAdapter().getItemCount() > 2 && menus.getChildCount() > 2);
        menus.getChildAt(2).performClick();
        Intent intent = started(main);
        assertEquals(RadioPageActivity.class.getName(), screen(intent));

        // The intent is built into its own activity, as the running app would do after the start.
        RadioPageActivity page = open(RadioPageActivity.class, intent);
        GridView menu = loaded(page, R.id.radio_page_menu_gv);
        // The seeded page has four menu entries, one banner page and three recommended albums.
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
        // The "more" arrow asks the album list for the "top" category.
        assertEquals("top", intent.getStringExtra("category"));

        // The third menu entry opens the anchor list with its category name as an extra.
        shadowOf(menu).performItemClick(2);
        intent = started(page);
        assertEquals(RadioAnchorListActivity.class.getName(), screen(intent));
        assertEquals("人气主播", intent.getStringExtra("categoryName"));
        shadowOf(albums).performItemClick(1);
        intent = started(page);
        // The second recommended album row carries albumid A2.
        assertEquals("A2", intent.getStringExtra("albumid"));
        ((ViewPager) page.findViewById(R.id.radio_page_banner_viewpager)).getChildAt(0).performClick();
        intent = started(page);
        // The banner's only page opens the album program screen for A1.
        assertEquals(RadioAlbumProgramActivity.class.getName(), screen(intent));
        assertEquals("A1", intent.getStringExtra("albumid"));
        // The module list's first row holds a grid of anchors; findViewById returns the first
        // matching grid in the list.
        GridView anchors = loaded(page, R.id.radio_page_module_list).findViewById(R.id.radio_page_module_item_gv);
        shadowOf(anchors).performItemClick(0);
        intent = started(page);
        assertEquals(RadioAnchorHomePageActivity.class.getName(), screen(intent));
        assertEquals("R1", intent.getStringExtra("anchorid"));

        MenuItem playing = ((Toolbar) page.findViewById(R.id.toolbar)).getMenu().findItem(R.id.menu_radio);
        Playback.service.play(song("P1"));
        // The toolbar's radio icon is an AnimationDrawable that runs while the service plays and
        // stops on pause.
        Backend.await(() -> ((AnimationDrawable) playing.getIcon()).isRunning());
        Playback.service.pause();
        Backend.await(() -> !((AnimationDrawable) playing.getIcon()).isRunning());
        shadowOf(page).clickMenuItem(R.id.menu_radio);
        assertEquals(RadioLocalPlayListActivity.class.getName(), screen(started(page)));
    }

    @Test
    public void radioActionUrlsCarryThePlayStateAndOnesLackingTheirIdOpenNothing() {
        // An anchor URL with its anchorid opens the anchor home and passes the given state as the
        // "playstate" extra.
        Intent anchor = follow("tiandilixin://action?type=story&subtype=anchor&anchorid=R2", PlayState.PLAY);
        assertEquals(RadioAnchorHomePageActivity.class.getName(), screen(anchor));
        assertEquals(PlayState.PLAY, anchor.getSerializableExtra("playstate"));
        // An album URL that carries only an anchorid opens nothing, and neither does an anchor URL
        // without its id.
        assertNull(follow("tiandilixin://action?type=story&subtype=album&anchorid=R1", PlayState.PLAY));
        assertNull(follow("tiandilixin://action?type=story&subtype=anchor", null));
        // A URL of type "activity" opens the web screen with no "playstate" extra, even though a
        // state was given.
        Intent web = follow("tiandilixin://action?type=activity&url=https://h5.dingdong.example/a.html", PlayState.PLAY);
        assertEquals(WebActivity.class.getName(), screen(web));
        assertFalse(web.hasExtra("playstate"));
    }

    @Test
    public void albumListPagesByCategoryAndARowOpensTheAlbum() throws Exception {
        // Follows the page's recommended album link with PAUSE, which reaches the list screen as
        // its extra.
        Intent intent = follow(radioPage().getJSONObject("recommendalbum").getString("actionurl"), PlayState.PAUSE);
        assertEquals(PlayState.PAUSE, intent.getSerializableExtra("playstate"));
        RadioAlbumListActivity list = open(RadioAlbumListActivity.class, intent);
        ListView rows = loaded(list, R.id.radio_album_list_lv);
        assertEquals("推荐专辑", list.getSupportActionBar().getTitle());
        // The first page holds ten rows; scrolling to the end loads the second page, which brings
        // the count to 12.
        assertEquals(10, rows.getAdapter().getCount());
        scrollToEnd(rows);
        Backend.await(() -> rows.getAdapter().getCount() == 12);
        // Item 11 is the last row of the two-row second page.
        assertEquals("故事专辑12", ((RadioPageAlbumData) rows.getAdapter().getItem(11)).getAlbumname());

        // Row 1 (A2) opens the children's music list rather than the album program screen, with
        // its name and id as extras.
        shadowOf(rows).performItemClick(1);
        intent = started(list);
        assertEquals(RadioChildMusicListActivity.class.getName(), screen(intent));
        assertEquals("快乐儿歌", intent.getStringExtra("albumname"));
        assertEquals("A2", intent.getStringExtra("albumid"));
    }

    @Test
    public void anchorListPagesAndARowOpensTheAnchorsHomeWithHisAlbums() throws Exception {
        // Menu entry 2's link with no play state opens the anchor list.
        RadioAnchorListActivity list = open(RadioAnchorListActivity.class, follow(radioPage().getJSONArray("menulist").getJSONObject(2).getString("actionurl"), null));
        ListView rows = loaded(list, R.id.radio_anchor_list_lv);
        assertEquals("人气主播", list.getSupportActionBar().getTitle());
        assertEquals(10, rows.getAdapter().getCount());
        // A row's subtitle is built from the anchor's album and story counts.
        assertEquals("2张专辑 3个故事", ((TextView) rows.getChildAt(0).findViewById(R.id.radio_anchor_list_item_subtitle_tv)).getText().toString());
        scrollToEnd(rows);
        // The second page adds one anchor, bringing the count to 11.
        Backend.await(() -> rows.getAdapter().getCount() == 11);
        // Row 10 is scrolled into view and laid out, and its child is then found with the same
        // offset that icon uses.
        rows.setSelection(10);
        shadowOf(Looper.getMainLooper()).idle();
        View last = rows.getChildAt(10 - rows.getFirstVisiblePosition()); // an anchor with no albums or stories
        // With no albums and no stories the subtitle is empty, not the counts with zeros.
        assertEquals("", ((TextView) last.findViewById(R.id.radio_anchor_list_item_subtitle_tv)).getText().toString());

        rows.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(rows).performItemClick(0);
        RadioAnchorHomePageActivity home = open(RadioAnchorHomePageActivity.class, started(list));
        ListView albums = loaded(home, R.id.radio_album_home_page_list);
        // Count 1 is the header alone, so the wait goes on until the anchor's albums arrive: one
        // header plus 11 albums.
        Backend.await(() -> albums.getAdapter().getCount() > 1);
        assertEquals(1 + 11, albums.getAdapter().getCount());
        assertEquals("兔子姐姐讲故事", ((TextView) home.findViewById(R.id.radio_album_program_name_tv)).getText().toString());
        assertEquals("粉丝300", ((TextView) home.findViewById(R.id.radio_album_program_fans_tv)).getText().toString());
        // Position 0 is the header, whose tap starts nothing; position 1 is the first album, A1.
        shadowOf(albums).performItemClick(0);
        assertNull(shadowOf(home).peekNextStartedActivity());
        shadowOf(albums).performItemClick(1);
        Intent intent = started(home);
        assertEquals(RadioAlbumProgramActivity.class.getName(), screen(intent));
        assertEquals("A1", intent.getStringExtra("albumid"));
    }

    @Test
    public void radioPageFragmentOfMainLoadsAndItsPlayIconFollowsThePlayer() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The main screen's own fragment instance is read by reflection so that its radio page can
        // be tested inside MainActivity.
        Fragment radio = ReflectionHelpers.getField(main, "radioPageFragment");
        // commitNow attaches the fragment at once, so its views exist before loaded starts
        // polling.
        main.getSupportFragmentManager().beginTransaction().add(R.id.fragment_content, radio).commitNow();
        loaded(main, R.id.radio_page_menu_gv);
        // Loading the fragment starts no screen; only the arrow tap below does.
        assertNull(shadowOf(main).peekNextStartedActivity());
        main.findViewById(R.id.radio_page_tab_recommended_album_more_arrow).performClick();
        assertEquals(RadioAlbumListActivity.class.getName(), screen(started(main)));

        ImageView icon = main.findViewById(R.id.radio_page_title_right_img);
        Playback.service.play(song("P1"));
        awaitState(PlayState.PLAY);
        // While the service plays, the title icon holds a running AnimationDrawable.
        Backend.await(() -> icon.getDrawable() instanceof AnimationDrawable && ((AnimationDrawable) icon.getDrawable()).isRunning());
        Playback.service.pause();
        // After a pause the icon holds a drawable that is not animated.
        Backend.await(() -> !(icon.getDrawable() instanceof AnimationDrawable));
        icon.performClick();
        assertEquals(RadioLocalPlayListActivity.class.getName(), screen(started(main)));
    }

    @Test
    public void radioPageRegistersForPlayStatesOnceAndLeavesNoneBehind() throws Exception {
        // RxBus keeps a private map from event key to its registered subjects, read here by
        // reflection.
        Map<?, List<?>> subjects = ReflectionHelpers.getField(RxBus.get(), "subjects");
        ActivityController<RadioPageActivity> page = Robolectric.buildActivity(RadioPageActivity.class).setup();
        // After setup the radio page has registered exactly one subject for play-state changes.
        assertEquals(1, subjects.get(Player.ACTION_PLAY_STATUS_CHANGED).size());
        // Several pause and resume cycles come before destroy, and afterwards the assertion
        // requires that no subject for the event is left.
        page.pause().resume().pause().resume().pause().stop().destroy();
        assertEquals(0, subjects.get(Player.ACTION_PLAY_STATUS_CHANGED).size());
    }

    @Test
    public void albumProgramsPlayFromTheTappedOneAndTheSameTapPausesAndResumes() throws Exception {
        // The banner's link opens album A1 with no play state.
        RadioAlbumProgramActivity album = open(RadioAlbumProgramActivity.class,
                follow(radioPage().getJSONArray("bannerlist").getJSONObject(0).getString("actionurl"), null));
        ListView rows = loaded(album, R.id.radio_album_program_list);
        // The count is one header plus the album's three programs.
        Backend.await(() -> rows.getAdapter().getCount() == 1 + 3);
        assertEquals("兔子姐姐讲故事", ((TextView) album.findViewById(R.id.radio_album_program_name_tv)).getText().toString());

        // Position 2 is the second program, P2, because the header takes position 0; playback
        // starts there, with the album's three programs as the play list.
        shadowOf(rows).performItemClick(2);
        awaitState(PlayState.PLAY);
        assertEquals("P2", Playback.service.getPlayingSong().getProgramid());
        assertEquals(3, Playback.service.getPlayList().getSongs().size());
        // Row 2 shows pause, and rows 1 and 3 show play.
        awaitIcons(rows, 2, 1, 3);
        // Tapping the playing row pauses it, so no row shows pause; a third tap resumes.
        shadowOf(rows).performItemClick(2);
        awaitState(PlayState.PAUSE);
        awaitIcons(rows, -1, 1, 2, 3);
        shadowOf(rows).performItemClick(2);
        awaitState(PlayState.PLAY);
        // the service moves on by itself: the next row is marked from the song and state events
        Playback.service.playNext();
        // After playNext, row 3 is marked playing and rows 1 and 2 show play, with no tap on the
        // list.
        awaitIcons(rows, 3, 1, 2);
    }

    @Test
    public void aTapOnTheAlbumHeaderLeavesThePlayerAlone() throws Exception {
        // P4 is played and then paused before the album opens, so the checks below can show that
        // the header tap changed neither value.
        Playback.service.play(song("P4"));
        awaitState(PlayState.PLAY);
        Playback.service.pause();
        RadioAlbumProgramActivity album = open(RadioAlbumProgramActivity.class,
                follow(radioPage().getJSONArray("bannerlist").getJSONObject(0).getString("actionurl"), null));
        ListView rows = loaded(album, R.id.radio_album_program_list);
        Backend.await(() -> rows.getAdapter().getCount() == 1 + 3);
        shadowOf(rows).performItemClick(0);
        // Idling runs any work the tap posted before the player is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PlayState.PAUSE, Playback.service.getPlayStatus());
        assertEquals("P4", Playback.service.getPlayingSong().getProgramid());
    }

    @Test
    public void parentMainPageModuleOpensChildrensMusicWhichPlaysTheTappedSongAndTheSameTapPauses() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView modules = main.findViewById(R.id.main_page_module_rv);
        // Waits for more than two modules before searching for one by name.
        Backend.await(() -> modules.getAdapter().getItemCount() > 2);
        View songs = moduleShowing(modules, "儿歌专辑");
        songs.findViewById(R.id.parent_main_page_module_item_more_btn).performClick();
        Intent intent = started(main);
        assertEquals(RadioAlbumListActivity.class.getName(), screen(intent));
        // The module's "more" button opens the album list for the "music" category.
        assertEquals("music", intent.getStringExtra("category"));
        RecyclerView books = songs.findViewById(R.id.parent_main_page_module_item_book_rv);
        // The module's first book opens the children's music list.
        books.getChildAt(0).performClick();
        RadioChildMusicListActivity music = open(RadioChildMusicListActivity.class, started(main));
        ListView rows = loaded(music, R.id.radio_child_music_list_lv);
        assertEquals("快乐儿歌", music.getSupportActionBar().getTitle());
        // This list has no header, so row 0 is the first song, P4.
        assertEquals(2, rows.getAdapter().getCount());
        shadowOf(rows).performItemClick(0);
        awaitState(PlayState.PLAY);
        assertEquals("P4", Playback.service.getPlayingSong().getProgramid());
        awaitIcons(rows, 0, 1);
        // A second tap on the playing row pauses it; tapping row 1 then plays P5.
        shadowOf(rows).performItemClick(0);
        awaitState(PlayState.PAUSE);
        shadowOf(rows).performItemClick(1);
        awaitState(PlayState.PLAY);
        assertEquals("P5", Playback.service.getPlayingSong().getProgramid());
        awaitIcons(rows, 1, 0);
    }

    @Test
    public void nowPlayingListShowsThePlayersSongsAndATapResumesOrPlays() throws Exception {
        // Plays three songs from index 0 and pauses, so the now-playing list has the player's
        // songs to show.
        Playback.service.play(playList("P1", "P2", "P3"), 0);
        awaitState(PlayState.PLAY);
        Playback.service.pause();
        RadioLocalPlayListActivity list = open(RadioLocalPlayListActivity.class,
                follow(radioPage().getJSONArray("menulist").getJSONObject(3).getString("actionurl"), PlayState.PAUSE));
        ListView rows = loaded(list, R.id.radio_local_play_list_lv);
        assertEquals(3, rows.getAdapter().getCount());
        // With songs in the player, the list's fm view is visible.
        assertEquals(View.VISIBLE, list.findViewById(R.id.radio_local_play_list_fm).getVisibility());
        // Tapping row 0 resumes the paused P1.
        shadowOf(rows).performItemClick(0);
        awaitState(PlayState.PLAY);
        assertEquals("P1", Playback.service.getPlayingSong().getProgramid());
        awaitIcons(rows, 0, 1, 2);
        shadowOf(rows).performItemClick(2);
        // The state is already PLAY here, so the wait is on the song id switching to P3.
        Backend.await(() -> "P3".equals(Playback.service.getPlayingSong().getProgramid()));
        awaitIcons(rows, 2, 0, 1);
    }

    @Test
    public void nowPlayingListWithNothingPlayedShowsItsEmptyView() throws Exception {
        // Nothing has been played since setUp, so the player has no list to show.
        RadioLocalPlayListActivity list = open(RadioLocalPlayListActivity.class, follow("tiandilixin://action?type=story&subtype=localplaylist", null));
        Backend.await(() -> list.findViewById(R.id.radio_local_play_list_empty_root_fl).getVisibility() == View.VISIBLE);
        // The empty view replaces the fm view.
        assertEquals(View.GONE, list.findViewById(R.id.radio_local_play_list_fm).getVisibility());
    }

    @Test
    public void playerBarShowsTheSongAndTogglesNextAndPreviousThroughTheService() throws Exception {
        JSONObject a2 = Backend.server.find("radioalbums", "albumid", "A2");
        // Album A2's own seeded action URL opens its children's music list.
        RadioChildMusicListActivity music = open(RadioChildMusicListActivity.class, follow(a2.getString("actionurl"), null));
        TextView name = music.findViewById(R.id.player_toolbar_name_tv);
        TextView toggle = music.findViewById(R.id.player_toolbar_toggle_btn);
        // The bar shows its placeholder text before any song plays.
        assertEquals("暂无播放", name.getText().toString());
        ListView rows = loaded(music, R.id.radio_child_music_list_lv);
        shadowOf(rows).performItemClick(0);
        // Tapping the first song updates both the song name and the toggle's text.
        Backend.await(() -> "两只老虎".contentEquals(name.getText()) && "暂停".contentEquals(toggle.getText()));

        toggle.performClick();
        // Playback.deliverStarted follows each bar tap before the test waits on the service or the
        // bar's text.
        Playback.deliverStarted();
        awaitState(PlayState.PAUSE);
        Backend.await(() -> "播放".contentEquals(toggle.getText()));
        // Next moves to the second song, and previous returns to the first.
        music.findViewById(R.id.player_toolbar_next_btn).performClick();
        Playback.deliverStarted();
        Backend.await(() -> "小星星".contentEquals(name.getText()));
        awaitState(PlayState.PLAY);
        music.findViewById(R.id.player_toolbar_prev_btn).performClick();
        Playback.deliverStarted();
        Backend.await(() -> "两只老虎".contentEquals(name.getText()));
    }

    /** The main page's module row of this name (the rows show no title), scrolled into view. */
    static View moduleShowing(RecyclerView modules, String name) {
        // The adapter's data list is read directly, because the module rows show no title to
        // search for.
        java.util.List<?> data = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) modules.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            if (name.equals(((com.belnerel.dingdong.module_common.mvp.bean.localbean.GetParentMainPageBean.ModulelistBean) data.get(i)).getModulename())) {
                // Scrolling and idling bind the row; findViewHolderForAdapterPosition returns null
                // for a position with no bound holder.
                modules.scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idle();
                return modules.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        // Reached only when no module has this name.
        throw new AssertionError("no module " + name);
    }
}
