/*
 * Drives the outdoor-sports screens under Robolectric against a backend started before each test:
 * the home list of games, a game's video grid with its category chips, playback, keyword search,
 * and the error view with its retry. Each flow opens the home screen with the teacher-menu intent
 * and uses the CourseTest helpers to open screens, fill lists, read row text and fetch the intent
 * a screen started. Screens are chained by passing the intent one screen started into open for the
 * next, so the next screen gets exactly the extras the app sent.
 */
package com.belnerel.dingdong.clients;

import static com.belnerel.dingdong.clients.CourseTest.filled;
import static com.belnerel.dingdong.clients.CourseTest.fromTeacherMenu;
import static com.belnerel.dingdong.clients.CourseTest.open;
import static com.belnerel.dingdong.clients.CourseTest.row;
import static com.belnerel.dingdong.clients.CourseTest.started;
import static com.belnerel.dingdong.clients.CourseTest.text;
import static com.belnerel.dingdong.clients.CourseTest.title;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnerel.dingdong.clients.activity.classonline.ClassOnlineVideoActivity;
import com.belnerel.dingdong.clients.activity.outdoor_sports.OutdoorSportSearchActivity;
import com.belnerel.dingdong.clients.activity.outdoor_sports.OutdoorSportsActivity;
import com.belnerel.dingdong.clients.activity.outdoor_sports.OutdoorSportsDetailsActivity;
import com.belnerel.dingdong.testing.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Outdoor sports: the games, a game's videos by category, and the video search. */
@RunWith(RobolectricTestRunner.class)
public class OutdoorSportsTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each test begins with the backend up; the failure test stops
        // it and starts it again itself.
        Backend.start();
    }

    @Test
    public void homeListsTheGamesAndOpensTheirVideos() throws Exception {
        OutdoorSportsActivity home = open(OutdoorSportsActivity.class, fromTeacherMenu("户外运动"));
        assertEquals("户外运动", title(home));
        RecyclerView games = filled(home, R.id.recyclerview, 2);
        assertEquals("亲子运动", text(games, 1, R.id.tvName));
        // Clicking the first game must start the details screen and pass that game's group id in
        // the categoryGroupid extra.
        row(games, 0).performClick();
        Intent videos = started(home);
        assertEquals(OutdoorSportsDetailsActivity.class.getName(), videos.getComponent().getClassName());
        assertEquals("g1", videos.getStringExtra("categoryGroupid"));
    }

    @Test
    public void videosFollowTheChosenCategoryAndTheSearch() throws Exception {
        OutdoorSportsActivity home = open(OutdoorSportsActivity.class, fromTeacherMenu("户外运动"));
        row(filled(home, R.id.recyclerview, 2), 0).performClick();
        OutdoorSportsDetailsActivity videos = open(OutdoorSportsDetailsActivity.class, started(home));
        assertEquals("户外游戏", ((TextView) videos.findViewById(R.id.include_fragment_title_root_text)).getText());
        RecyclerView grid = filled(videos, R.id.recyclerview, 3);
        RecyclerView chips = filled(videos, R.id.recyclerviewHead, 3);
        // Clicking the third chip reloads the grid for that category; the result arrives
        // asynchronously, so the test waits for the row count to go from three to one instead of
        // asserting at once.
        row(chips, 2).performClick();
        Backend.await(() -> grid.getAdapter().getItemCount() == 1);
        assertEquals("滚皮球", text(grid, 0, R.id.tvName));
        row(grid, 0).performClick();
        Intent play = started(videos);
        // The type extra tells the shared video page which kind of content to play, and the page
        // goes through ClassOnlineVideoTest.loaded before its title is checked.
        assertEquals("outdoorgame", play.getStringExtra("type"));
        ClassOnlineVideoActivity page = ClassOnlineVideoTest.loaded(open(ClassOnlineVideoActivity.class, play));
        assertEquals("跳房子", title(page));

        // The right button of the title bar opens the search, so the search intent is read from
        // the details screen, not from the home screen.
        videos.findViewById(R.id.include_fragment_title_root_right_btn).performClick();
        OutdoorSportSearchActivity search = open(OutdoorSportSearchActivity.class, started(videos));
        EditText keyword = search.findViewById(R.id.garden_article_search_searchview);
        // The keyword has spaces around it and is submitted through the IME search action, not a
        // button, and the test still expects two results.
        keyword.setText(" 跳 ");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = filled(search, R.id.recyclerview, 2);
        assertEquals("袋鼠跳", text(found, 1, R.id.tvName));
    }

    @Test
    public void aFailedLoadShowsTheErrorViewAndRetryLoads() throws Exception {
        Intent intent = fromTeacherMenu("户外运动");
        // The server stops after the intent is built but before the screen opens, so the screen's
        // first load is the one that fails.
        Backend.server.stop();
        OutdoorSportsActivity home = open(OutdoorSportsActivity.class, intent);
        View error = home.findViewById(R.id.error_layout);
        Backend.await(() -> error.getVisibility() == View.VISIBLE);
        // The loading view must be hidden once the error view is shown.
        assertEquals(View.GONE, home.findViewById(R.id.loading_layout).getVisibility());
        Backend.start();
        // With the backend running again, the refresh button must reload the list and hide the
        // error view.
        home.findViewById(R.id.btn_refresh).performClick();
        filled(home, R.id.recyclerview, 2);
        assertEquals(View.GONE, error.getVisibility());
    }
}
