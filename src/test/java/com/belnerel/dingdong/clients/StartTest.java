/*
 * Robolectric tests of startup through SplashActivity with no session, with a signed-in parent,
 * and from a deep link. A first run goes from the privacy dialog to the guide and then to role
 * selection, and it writes the groupid and isfirstguide preferences. A signed-in run goes to the
 * main screen and stores the group and token. linkedPost drives a link start and returns the post
 * URL, so that tests can check which pages receive the token. awaitStarted is also used by other
 * tests.
 */
package com.belnerel.dingdong.clients;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import androidx.viewpager.widget.ViewPager;

import com.belnerel.dingdong.clients.activity.community.CommunityPostDetailActivity;
import com.belnerel.dingdong.clients.activity.guide.GuideActivity;
import com.belnerel.dingdong.clients.activity.guide.MainActivity;
import com.belnerel.dingdong.clients.activity.guide.RoleSelectActivity;
import com.belnerel.dingdong.clients.activity.guide.SplashActivity;
import com.belnerel.dingdong.testing.App;
import com.belnerel.dingdong.testing.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        // Only the backend is started, so each test chooses whether and how to sign in.
        Backend.start();
    }

    /**
     * Polls until the activity records a start, then consumes the most recent one, since
     * getNextStartedActivity takes from the top of the started stack.
     */
    static Intent awaitStarted(Activity from) throws InterruptedException {
        Backend.await(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    @Test
    public void firstRunShowsPrivacyThenGuideThenRoleSelect() throws Exception {
        // The router cache is seeded before the splash screen is built.
        App.seedRouterCache();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The privacy dialog is the latest dialog the splash screen showed.
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertNotNull(privacy);
        privacy.findViewById(R.id.tvConfirm).performClick();
        Intent next = awaitStarted(splash);
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        // After confirming, groupid is stored as an empty value, which differs from the null that
        // an unset key returns.
        assertEquals("", App.prefs().getString("groupid", null));

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
        ViewPager pager = guide.findViewById(R.id.guide_viewpager);
        // Moves to the fourth guide page and lays it out, so that its button can be found and
        // tapped.
        pager.setCurrentItem(3);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        pager.findViewById(R.id.guide_viewpager_button).performClick();
        assertEquals(RoleSelectActivity.class.getName(), awaitStarted(guide).getComponent().getClassName());
        // Finishing the guide sets isfirstguide to true.
        assertTrue(App.prefs().getBoolean("isfirstguide", false));
    }

    @Test
    public void laterRunOfSignedInParentGoesToMain() throws Exception {
        App.signIn("1001");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), awaitStarted(splash).getComponent().getClassName());
        // The session stores group "1" and token "tk-1001" for this user.
        assertEquals("1", App.prefs().getString("groupid", null));
        assertEquals("tk-1001", App.prefs().getString("token", null));
    }

    /** The post page that a start through a link opens after the main screen. */
    static String linkedPost(String filepath) throws Exception {
        // The file path is encoded so that it stays one query value inside the link.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("tiandilixin://action?subtype=detail&topicid=5001&filepath=" + Uri.encode(filepath)));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, link).setup().get();
        // The post was started after the main screen, so the most-recent-first stack returns it
        // first, and the main screen comes out next.
        Intent post = awaitStarted(splash);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertEquals(CommunityPostDetailActivity.class.getName(), post.getComponent().getClassName());
        return post.getStringExtra("URL");
    }

    @Test
    public void aLinkOpensItsPostAndCarriesTheSessionOnlyToTheAppsOwnPages() throws Exception {
        App.signIn("1001");
        // A link to the app's own page has the user's token appended, while an outside page is
        // passed on unchanged.
        assertTrue(linkedPost("https://h5.dingdong.example/topic/5001.html").endsWith("&token=tk-1001"));
        assertEquals("https://outside.example/topic/5001.html", linkedPost("https://outside.example/topic/5001.html"));
    }
}
