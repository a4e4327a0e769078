/*
 * Robolectric tests of the garden article screens: article detail with favourite and share menu
 * items, theme pages, category labels, the art-grading favourites list and search with history and
 * paging. Navigation comes from CommunityTest helpers (gardenTab, tapRow, next, loaded), and
 * favourite state is read two ways: as rows of the server's garden_favorites table and as the
 * resource id of the toolbar's favourite icon. Menu actions are fired by calling
 * onOptionsItemSelected with a RoboMenuItem, and server-side changes are made by editing
 * Backend.server tables and posting RxBus events.
 */
package com.belnerel.dingdong.clients;

import static com.belnerel.dingdong.clients.CommunityTest.build;
import static com.belnerel.dingdong.clients.CommunityTest.loaded;
import static com.belnerel.dingdong.clients.CommunityTest.gardenTab;
import static com.belnerel.dingdong.clients.CommunityTest.next;
import static com.belnerel.dingdong.clients.CommunityTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.belnerel.dingdong.clients.activity.garden.GardenArticleDetailActivity;
import com.belnerel.dingdong.clients.activity.garden.GardenArticleSearchActivity;
import com.belnerel.dingdong.clients.activity.garden.GardenArticleSearchResultActivity;
import com.belnerel.dingdong.clients.activity.garden.GardenArticleThemeActivity;
import com.belnerel.dingdong.clients.activity.guide.MainActivity;
import com.belnerel.dingdong.clients.activity.loginregist.ThirdPartyLoginActivity;
import com.belnerel.dingdong.module_common.application.BaseApplication;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.SearchHistoryBean;
import com.belnerel.dingdong.module_common.utils.RxBus;
import com.belnerel.dingdong.testing.App;
import com.belnerel.dingdong.testing.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class GardenTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    /**
     * Counts garden_favorites rows whose articleid equals the argument; a row with no articleid
     * counts as 0, while a null argument would throw. Tests compare the count with 0 or 1 after
     * each toggle.
     */
    static int favourites(String articleid) {
        int n = 0;
        for (Object o : Backend.server.table("garden_favorites")) n += articleid.equals(((JSONObject) o).getString("articleid")) ? 1 : 0;
        return n;
    }

    /** The drawable the favourite menu item shows, once the article's data came and the menu shows. */
    static int favouriteIcon(Activity a) {
        // Returns 0 while the item is missing, hidden or has no icon, so Backend.await keeps
        // polling instead of failing. Otherwise it returns the drawable's source resource id,
        // which tells the plain icon from the selected one.
        MenuItem item = ((Toolbar) a.findViewById(R.id.toolbar)).getMenu().findItem(R.id.menu_posts_favorite);
        return item == null || !item.isVisible() || item.getIcon() == null ? 0 : shadowOf(item.getIcon()).getCreatedFromResId();
    }

    /**
     * Clicks every ImageButton directly under the toolbar, including the navigation button; any
     * other ImageButton placed there would be clicked as well.
     */
    static void tapUp(Activity a) {
        Toolbar toolbar = a.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
    }

    @Test
    public void articlePageFavouritesSharesAndReloadsAfterSignIn() throws Exception {
        MainActivity main = gardenTab();
        tapRow(main.findViewById(R.id.recycleView_today), 1);
        GardenArticleDetailActivity detail = next(main);
        android.webkit.WebView page = loaded(detail, R.id.garden_article_detail_webview);
        // Row 1 of the today list is article 601, and the loaded page URL carries userid 1002.
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("https://h5.dingdong.example/garden/article601.html?userid=1002&"));
        // Waits for the unselected icon first, so the tap below toggles from a known state.
        Backend.await(() -> favouriteIcon(detail) == R.drawable.icon_menu_favorite);
        // Calls the handler directly with a bare menu item of the same id rather than clicking the
        // toolbar.
        detail.onOptionsItemSelected(new RoboMenuItem(R.id.menu_posts_favorite));
        Backend.await(() -> favouriteIcon(detail) == R.drawable.icon_menu_favorite_selected);
        assertEquals(1, favourites("601"));
        assertEquals("已收藏", ShadowToast.getTextOfLatestToast());

        detail.onOptionsItemSelected(new RoboMenuItem(R.id.menu_posts_share));
        Intent share = shadowOf(detail).getNextStartedActivity();
        // Sharing starts a chooser; the wrapped intent's EXTRA_TEXT must end with the article's
        // share link.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("https://h5.dingdong.example/share/article601.html"));

        // taken back elsewhere meanwhile: after a sign-in the page reads the state again
        Backend.server.table("garden_favorites").clear();
        RxBus.get().post("notifyLoginUpdateUI", 1);
        Backend.await(() -> favouriteIcon(detail) == R.drawable.icon_menu_favorite);
        detail.onOptionsItemSelected(new RoboMenuItem(R.id.menu_posts_favorite));
        Backend.await(() -> favourites("601") == 1);
    }

    @Test
    public void themePageShowsItsHeaderAndArticlesAndOpensAnArtExamArticle() throws Exception {
        MainActivity main = gardenTab();
        tapRow(main.findViewById(R.id.recycleView_today), 2);
        GardenArticleThemeActivity theme = next(main);
        RecyclerView list = theme.findViewById(R.id.garden_article_theme_article_list);
        Backend.await(() -> list.getAdapter().getItemCount() == 4); // header and three articles
        // findViewById on the list finds the content view inside the header row.
        assertEquals("帮助宝宝适应幼儿园", ((TextView) list.findViewById(R.id.garden_article_theme_content_tv)).getText().toString());
        assertEquals("入园季", theme.getSupportActionBar().getTitle());

        // an art-grading article: its own server methods
        tapRow(list, 3);
        GardenArticleDetailActivity detail = next(theme);
        loaded(detail, R.id.garden_article_detail_webview);
        Backend.await(() -> favouriteIcon(detail) == R.drawable.icon_menu_favorite);
        detail.onOptionsItemSelected(new RoboMenuItem(R.id.menu_posts_favorite));
        Backend.await(() -> favourites("701") == 1);

        // With isLogined set to false, the favourite tap opens the login screen instead of calling
        // the server.
        App.prefs().edit().putBoolean("isLogined", false).commit();
        detail.onOptionsItemSelected(new RoboMenuItem(R.id.menu_posts_favorite));
        assertEquals(ThirdPartyLoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    /** The category a garden article row shows. */
    static String category(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(R.id.garden_service_article_list_item_type1_category_tv)).getText().toString();
    }

    @Test
    public void articleRowsShowTheirCategoryNames() throws Exception {
        MainActivity main = gardenTab();
        RecyclerView today = main.findViewById(R.id.recycleView_today);
        // Positions 1 and 2 of the today list are the article and theme rows opened by the tests
        // above.
        assertEquals("育儿 专题", category(today, 1) + " " + category(today, 2));
        tapRow(today, 2);
        GardenArticleThemeActivity theme = next(main);
        RecyclerView list = theme.findViewById(R.id.garden_article_theme_article_list);
        Backend.await(() -> list.getAdapter().getItemCount() == 4);
        assertEquals("育儿 考级", category(list, 1) + " " + category(list, 3));
    }

    @Test
    public void aFavouritedArtArticleShowsInTheArtFavourites() throws Exception {
        App.signIn("1002");
        // Opens article 701 straight from the actionurl stored in its garden_articles row, without
        // passing through the garden tab.
        GardenArticleDetailActivity detail = CommunityTest.open(CommunityTest.row("garden_articles", "id", "701").getString("actionurl"));
        loaded(detail, R.id.garden_article_detail_webview);
        Backend.await(() -> favouriteIcon(detail) == R.drawable.icon_menu_favorite);
        detail.onOptionsItemSelected(new RoboMenuItem(R.id.menu_posts_favorite));
        Backend.await(() -> favourites("701") == 1);
        // After favouriting, the art favourites list built from homeMenu(2) holds two entries;
        // their names are read in order.
        RecyclerView list = CourseTest.filled(build(ArtGradingTest.homeMenu(2)), R.id.recyclerview, 2);
        assertEquals("素描考试评分标准 美术考级须知", CourseTest.text(list, 0, R.id.tvName) + " " + CourseTest.text(list, 1, R.id.tvName));

        // A second tap removes the favourite, and the same list then holds one entry.
        detail.onOptionsItemSelected(new RoboMenuItem(R.id.menu_posts_favorite));
        Backend.await(() -> favourites("701") == 0);
        CourseTest.filled(build(ArtGradingTest.homeMenu(2)), R.id.recyclerview, 1);
    }

    @Test
    public void searchPagesResultsKeepsHistoryAndBackReturnsTheKeyword() throws Exception {
        MainActivity main = gardenTab();
        main.findViewById(R.id.garden_service_title_searchview).performClick();
        GardenArticleSearchActivity search = next(main);
        ((EditText) search.findViewById(R.id.garden_article_search_searchview)).setText("育儿");
        search.onOptionsItemSelected(new RoboMenuItem(R.id.screens_menu_search));
        assertEquals("育儿", BaseApplication.db.findAll(SearchHistoryBean.class).get(0).getKeyword());
        // The result screen was started for a result, so its intent is read here and the screen is
        // built from it.
        Intent intent = shadowOf(search).getNextStartedActivityForResult().intent;
        GardenArticleSearchResultActivity result = build(intent);
        RecyclerView list = result.findViewById(R.id.garden_article_search_result_listview);
        // The first page has 10 items; scrolling far past the end loads the next page, which
        // brings the total to 11.
        Backend.await(() -> list.getAdapter().getItemCount() == 10);
        list.scrollBy(0, 100000);
        Backend.await(() -> list.getAdapter().getItemCount() == 11);

        // The up button finishes the result screen; its result code and intent are then handed
        // back to the search screen, which puts the keyword back into its field.
        tapUp(result);
        assertTrue(result.isFinishing());
        shadowOf(search).receiveResult(intent, shadowOf(result).getResultCode(), shadowOf(result).getResultIntent());
        assertEquals("育儿", ((EditText) search.findViewById(R.id.garden_article_search_searchview)).getText().toString());
    }
}
