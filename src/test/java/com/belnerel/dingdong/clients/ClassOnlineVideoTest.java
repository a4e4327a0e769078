/*
 * Drives the class video screen end to end under Robolectric against the Backend server started
 * before each test. The screen is reached either by tapping a video on the signed-in teacher's
 * main screen or by passing a quiz action URL to the quiz module's UrlUtil. The tests then
 * exercise the tab strip, the web player, the locked-video panel, the resource dialogs and the
 * page script bridge. The static helpers divide the work: fromTeacherModule and loaded open the
 * screen and wait for its data, web and fragment reach its views, and script speaks for the page's
 * JavaScript. Every UI action is followed by idling the main looper or by a Backend.await, so
 * posted work has run before the assertions.
 */
package com.belnerel.dingdong.clients;

import static com.belnerel.dingdong.clients.CourseTest.open;
import static com.belnerel.dingdong.clients.CourseTest.started;
import static com.belnerel.dingdong.clients.CourseTest.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belnerel.dingdong.clients.activity.classonline.ClassOnlineVideoActivity;
import com.belnerel.dingdong.clients.activity.classonline.fragment.ClassOnlineVideoDataFragment;
import com.belnerel.dingdong.clients.activity.classonline.fragment.ClassOnlineVideoDetialFragment;
import com.belnerel.dingdong.clients.activity.classonline.fragment.ClassOnlineVideoListFragment;
import com.belnerel.dingdong.clients.activity.guide.MainActivity;
import com.belnerel.dingdong.clients.activity.webbrowser.WebActivity;
import com.belnerel.dingdong.module_answer.utils.UrlUtil;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.Song;
import com.belnerel.dingdong.module_common.service.PlaybackService;
import com.belnerel.dingdong.testing.App;
import com.belnerel.dingdong.testing.Backend;
import com.flyco.tablayout.SlidingTabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Method;

/** The class video page (entityid, entitytype, type), opened from the teacher's class tab and by the quiz module. */
@RunWith(RobolectricTestRunner.class)
public class ClassOnlineVideoTest {

    /**
     * Each test starts the server here, before any screen is built, because every helper and
     * assertion below reads from or waits on Backend.
     */
    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    /** Taps the index-th video of the first module on the teacher's 在线课堂 tab. */
    static ClassOnlineVideoActivity fromTeacherModule(int index) throws InterruptedException {
        // Signing in as 1002 comes before MainActivity is built, so the main screen starts as this
        // user and the player URL later carries userid=1002.
        App.signIn("1002");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView modules = main.findViewById(R.id.class_online_main_page_module_list);
        // Child 1 of the module list is taken as the first module, so the wait needs more than one
        // bound row before that child exists. Its inner recycleView holds the video cards, and
        // index picks the card: 0 and 1 give the tests their two different videos.
        Backend.await(() -> modules.getChildCount() > 1);
        RecyclerView videos = modules.getChildAt(1).findViewById(R.id.recycleView);
        videos.getChildAt(index).performClick();
        // The card tap only records an intent on the main activity; started(main) hands that
        // intent to open, and loaded then waits for the new page's tabs.
        return loaded(open(ClassOnlineVideoActivity.class, started(main)));
    }

    /**
     * The tab strip is filled only from the server reply, so a non-zero tab count signals that the
     * page's data has arrived.
     */
    static ClassOnlineVideoActivity loaded(ClassOnlineVideoActivity page) throws InterruptedException {
        SlidingTabLayout tabs = page.findViewById(R.id.class_online_video_tab_group);
        Backend.await(() -> tabs.getTabCount() > 0);
        return page;
    }

    /** The platform view inside the X5 web view stand-in. */
    static WebView web(Activity page) {
        // The view under this id is a container, and its first child is the platform WebView that
        // Robolectric's shadowOf can inspect for loaded URLs and JavaScript interfaces.
        return (WebView) ((ViewGroup) page.findViewById(R.id.class_online_video_webview)).getChildAt(0);
    }

    /**
     * Walks the support fragment manager's current fragments and returns the first one of the
     * requested class. If no such tab fragment was added, the AssertionError carries the class's
     * simple name.
     */
    static <F extends Fragment> F fragment(FragmentActivity page, Class<F> type) {
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError(type.getSimpleName());
    }

    /** The page's script calls app.showmessage(info). */
    static void script(ClassOnlineVideoActivity page, String body) throws Exception {
        // Fetches the object registered under the name app and calls showmessage reflectively,
        // because its class is not visible here. setAccessible allows the call even when the
        // implementing class is not public.
        Object app = shadowOf(web(page)).getJavascriptInterface("app");
        Method m = app.getClass().getMethod("showmessage", String.class);
        m.setAccessible(true);
        // The body is inserted raw, not quoted, so passing {"type":"uirefresh",...} yields
        // {"body":{"type":"uirefresh",...}}. The idle afterwards runs whatever the handler posted
        // to the main thread.
        m.invoke(app, "{\"body\":" + body + "}");
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void videoPlaysSwitchesLocksPaidVideosAndShares() throws Exception {
        ClassOnlineVideoActivity page = fromTeacherModule(0);
        assertEquals("幼儿美术基础", title(page));
        SlidingTabLayout tabs = page.findViewById(R.id.class_online_video_tab_group);
        // Titles follow the server's order for video cv1-1: 目录, 简介 and 资料 sit at positions 0, 1
        // and 2.
        assertEquals("目录 简介 资料", tabs.getTitleView(0).getText() + " " + tabs.getTitleView(1).getText() + " " + tabs.getTitleView(2).getText());
        String played = shadowOf(web(page)).getLastLoadedUrl();
        // The signed-in id is the first query parameter and network appears later in the query.
        assertTrue(played, played.startsWith("https://video.dingdong.example/cv1-1.html?userid=1002&"));
        assertTrue(played.contains("&network="));

        View list = fragment(page, ClassOnlineVideoListFragment.class).getView();
        RecyclerView videos = list.findViewById(R.id.recycleView);
        // Waiting for both rows of the list fragment's own recycleView avoids tapping before its
        // adapter binds.
        Backend.await(() -> videos.getChildCount() == 2);
        videos.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // isvip is not set yet, so the second video is locked: the no-permission panel replaces
        // the web view, and its content link starts the vip.html page.
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_no_power).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.class_online_video_webview).getVisibility());
        page.findViewById(R.id.tv_no_power_content).performClick();
        assertTrue(started(page).getStringExtra("URL").startsWith("https://h5.dingdong.example/vip.html"));

        // Tapping back to the free first video hides the panel and loads cv1-1 again.
        videos.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, page.findViewById(R.id.ll_no_power).getVisibility());
        assertTrue(shadowOf(web(page)).getLastLoadedUrl().startsWith("https://video.dingdong.example/cv1-1.html?"));
        // The list fragment's floating button shares whichever video is current, here cv1-1,
        // through WebActivity.
        list.findViewById(R.id.class_online_video_fab).performClick();
        Intent share = started(page);
        assertEquals(WebActivity.class.getName(), share.getComponent().getClassName());
        assertTrue(share.getStringExtra("URL").startsWith("https://h5.dingdong.example/share/cv1-1.html"));

        // commit writes the preference synchronously, so the same row that was locked now plays
        // cv1-2 without rebuilding the page.
        App.prefs().edit().putBoolean("isvip", true).commit();
        videos.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, page.findViewById(R.id.ll_no_power).getVisibility());
        assertTrue(shadowOf(web(page)).getLastLoadedUrl().startsWith("https://video.dingdong.example/cv1-2.html?"));

        ((View) tabs.getTitleView(1).getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The click before this goes to the title view's parent, the tab cell. After the idle, the
        // 简介 tab's detail fragment lists the course description as item 0.
        ListView des = fragment(page, ClassOnlineVideoDetialFragment.class).getView().findViewById(R.id.class_online_video_detial_list_lv);
        assertEquals("本课程带孩子认识颜色和线条。", des.getAdapter().getItem(0));
    }

    @Test
    public void resourcesOpenOnlyOnceTheVideoWasWatchedAndThePageScriptIsAnswered() throws Exception {
        // Card 1 opens the second video, whose page has a resource tab with a floating button.
        ClassOnlineVideoActivity page = fromTeacherModule(1);
        assertEquals("户外游戏的组织", title(page));
        View data = fragment(page, ClassOnlineVideoDataFragment.class).getView();
        // No watch report has arrived yet, so the button shows a confirm dialog instead of the
        // resource menu.
        data.findViewById(R.id.class_online_video_fab).performClick();
        assertEquals("您有视频观看时长未达时", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.views_confirm_message_tv)).getText());

        // currenttime equals totaltime (60 of 60), which counts as fully watched. The page is
        // answered by loading javascript: followed by the addition value and (), so watched
        // becomes javascript:watched().
        script(page, "{\"type\":\"uirefresh\",\"currenttime\":60,\"totaltime\":60,\"addition\":\"watched\"}");
        assertEquals("javascript:watched()", shadowOf(web(page)).getLastLoadedUrl());
        // After the watch report, the same button opens a bottom sheet whose two rows arrive by
        // request, which is why the test waits for them.
        data.findViewById(R.id.class_online_video_fab).performClick();
        RecyclerView menu = ShadowDialog.getLatestDialog().findViewById(R.id.views_bottom_sheet_rv);
        Backend.await(() -> menu.getChildCount() == 2);
        // Row 0 copies the zip link to the system clipboard, and row 1 starts a page with the html
        // resource URL.
        menu.getChildAt(0).performClick();
        ClipboardManager clip = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://res.dingdong.example/tv1.zip", clip.getPrimaryClip().getItemAt(0).getText().toString());
        menu.getChildAt(1).performClick();
        assertTrue(started(page).getStringExtra("URL").startsWith("https://res.dingdong.example/tv1.html"));

        // The title and the comma-separated actions arrive percent-encoded. The positive button
        // answers authorize_callback_alert with '1' and the addition, here a1.
        script(page, "{\"type\":\"authorize\",\"title\":\"%E7%A1%AE%E5%AE%9A%E5%90%97\",\"actions\":\"%E5%8F%96%E6%B6%88,%E7%A1%AE%E5%AE%9A\",\"addition\":\"a1\"}");
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("确定吗", ((TextView) ask.findViewById(R.id.views_confirm_message_tv)).getText());
        ask.findViewById(R.id.views_confirm_positive_btn).performClick();
        assertEquals("javascript:authorize_callback_alert('1','a1')", shadowOf(web(page)).getLastLoadedUrl());
    }

    @Test
    public void quizVideoLinkOpensThroughTheMainProviderAndTheRadioPauses() throws Exception {
        // ARouter is initialised on the application because the quiz module's UrlUtil reaches the
        // video page through a routed provider.
        App.signIn("1001");
        ARouter.init(RuntimeEnvironment.getApplication());
        // The one-element array lets the anonymous ServiceConnection pass the bound service out.
        // The idle that follows delivers onServiceConnected before radio[0] is read.
        PlaybackService[] radio = new PlaybackService[1];
        App.context().bindService(new Intent(App.context(), PlaybackService.class), new ServiceConnection() {
            public void onServiceConnected(ComponentName name, IBinder binder) {
                radio[0] = ((PlaybackService.LocalBinder) binder).getService();
            }

            public void onServiceDisconnected(ComponentName name) {
            }
        }, Context.BIND_AUTO_CREATE);
        shadowOf(Looper.getMainLooper()).idle();
        Song song = new Song();
        song.setProgramurl("https://radio.dingdong.example/song.mp3");
        // ShadowMediaPlayer needs media info registered for this data source, or the player cannot
        // prepare it. The two numbers are a 60000 ms duration and a 10 ms preparation delay, which
        // lets play report success.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.getProgramurl()), new ShadowMediaPlayer.MediaInfo(60000, 10));
        assertTrue(radio[0].play(song));

        // the quiz list's 查看视频 link, handled by the quiz module's own UrlUtil (IMainProvider)
        Activity quiz = Robolectric.buildActivity(Activity.class).setup().get();
        // A plain Activity stands in for the quiz screen. The action URL's entityid 31 and
        // entitytype 1 select the course, and the next assertion checks that the radio is no
        // longer playing once the video page opens.
        UrlUtil.handelUrl(quiz,
                "tiandilixin://action?type=course&subtype=detail&auth=1&ischarge=0&entityid=31&entitytype=1", true);
        assertEquals("认识颜色", title(loaded(open(ClassOnlineVideoActivity.class, started(quiz)))));
        assertFalse(radio[0].isPlaying());
    }

    @Test
    public void retryRebuildsTheTabsFromTheNewReply() throws Exception {
        ClassOnlineVideoActivity page = fromTeacherModule(0);
        // Editing the server's first classvideos row in place makes the retry reply carry two
        // tabs, 简介 first and 目录 second. Each entry pairs a title key with a value naming the list
        // it shows.
        JSONObject video = (JSONObject) Backend.server.table("classvideos").get(0);
        video.put("maplist", JSON.parseArray("[{\"key\":\"简介\",\"value\":\"deslist\"},{\"key\":\"目录\",\"value\":\"videolist\"}]"));
        // The page had three tabs, so waiting for exactly two proves the refreshed reply was
        // applied.
        page.findViewById(R.id.btn_refresh).performClick();
        SlidingTabLayout tabs = page.findViewById(R.id.class_online_video_tab_group);
        Backend.await(() -> tabs.getTabCount() == 2);
        ViewPager pager = page.findViewById(R.id.class_online_video_viewpager);
        // FragmentPagerAdapter tags the fragment at position 0 as android:switcher:<pager id>:0.
        // With 简介 now first, that fragment must be the detail fragment.
        Fragment first = page.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":0");
        assertTrue(String.valueOf(first), first instanceof ClassOnlineVideoDetialFragment);
        // Counting attached fragments from the tab fragments' package gives two, so none of the
        // old three tabs' fragments remain.
        long pages = page.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getClass().getPackage().equals(ClassOnlineVideoListFragment.class.getPackage())).count();
        assertEquals(2, pages);
    }
}
