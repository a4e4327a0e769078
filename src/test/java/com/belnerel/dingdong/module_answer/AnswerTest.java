package com.belnerel.dingdong.module_answer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belnerel.dingdong.clients.activity.classonline.ClassOnlineVideoActivity;
import com.belnerel.dingdong.clients.activity.loginregist.ThirdPartyLoginActivity;
import com.belnerel.dingdong.clients.util.UrlUtil;
import com.belnerel.dingdong.module_answer.activity.AnswerActivity;
import com.belnerel.dingdong.module_answer.activity.AnswerDetailActivity;
import com.belnerel.dingdong.module_answer.activity.AnswerInputActivity;
import com.belnerel.dingdong.module_answer.activity.AnswerListActivity;
import com.belnerel.dingdong.module_answer.activity.AnswerResultActivity;
import com.belnerel.dingdong.module_answer.activity.ViewTheScoreActivity;
import com.belnerel.dingdong.testing.App;
import com.belnerel.dingdong.testing.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AnswerTest {
    static final String QUIZ = "tiandilixin://action?type=answer&subtype=";
    Activity host;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        App.signIn("1001");
        // as SplashActivity.initSdk does at start
        ARouter.init(RuntimeEnvironment.getApplication());
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Follows an action URL through the app's UrlUtil and returns the screen it opened. */
    <T extends Activity> T open(String url, Class<T> screen) throws InterruptedException {
        UrlUtil.handelUrl(host, url, true);
        return next(host, screen);
    }

    static <T extends Activity> T next(Activity from, Class<T> screen) throws InterruptedException {
        Backend.await(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static String started(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    static RecyclerView loaded(View root, int id, int rows) throws InterruptedException {
        RecyclerView rv = root.findViewById(id);
        Backend.await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == rows && rv.getChildCount() > 0);
        return rv;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(com.belnerel.dingdong.module_common.R.id.views_confirm_positive_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the options of question index on the answering screen. */
    static void choose(AnswerActivity answer, int index, int... options) throws InterruptedException {
        Fragment page = answer.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + index);
        RecyclerView rv = page.getView().findViewById(R.id.recycleview);
        Backend.await(() -> rv.getChildCount() > 0);
        for (int option : options) rv.getChildAt(option).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static AnswerActivity answering(AnswerActivity answer, int questions) throws InterruptedException {
        ViewPager pager = answer.findViewById(R.id.viewpager);
        Backend.await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == questions);
        return answer;
    }

    AnswerInputActivity answerColours(int... multi) throws InterruptedException {
        AnswerActivity answer = answering(open(QUIZ + "answerdetail&entityid=5448&answerrecordid=5448-1001", AnswerActivity.class), 3);
        choose(answer, 0, 0);
        answer.findViewById(R.id.btn_next).performClick();
        choose(answer, 1, multi);
        answer.findViewById(R.id.btn_next).performClick();
        choose(answer, 2, 1);
        answer.findViewById(R.id.btn_next).performClick();
        return next(answer, AnswerInputActivity.class);
    }

    @Test
    public void quizListPagesShowsTheRulesOnceAndFollowsTheRowUrls() throws Exception {
        AnswerListActivity list = open(Backend.server.db.getJSONObject("answer").getString("actionurl"), AnswerListActivity.class);
        RecyclerView rv = loaded(list.getWindow().getDecorView(), R.id.recycleview, 10);
        Dialog rules = ShadowDialog.getLatestDialog();
        assertTrue(rules.isShowing());
        assertFalse(App.prefs().getBoolean("fist_join_answer", true));
        View fresh = rv.getChildAt(0), done = rv.getChildAt(1);
        assertEquals("开始答题", text(fresh, R.id.tv_right));
        assertEquals("查看视频", text(fresh, R.id.tv_left));
        assertEquals("重新答题", text(done, R.id.tv_right));
        assertEquals("查看分数", text(done, R.id.tv_left));

        fresh.findViewById(R.id.tv_right).performClick();
        Intent start = shadowOf(list).getNextStartedActivity();
        assertEquals(AnswerActivity.class.getName(), start.getComponent().getClassName());
        assertEquals("5448", start.getStringExtra("vid"));
        assertEquals("5448-1001", start.getStringExtra("answerrecordid"));
        done.findViewById(R.id.tv_left).performClick();
        assertEquals(ViewTheScoreActivity.class.getName(), started(list));
        done.findViewById(R.id.tv_right).performClick();
        assertEquals(AnswerActivity.class.getName(), started(list));
        fresh.findViewById(R.id.tv_left).performClick();
        Intent video = shadowOf(list).getNextStartedActivity();
        assertEquals(ClassOnlineVideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("31", video.getStringExtra("entityid"));

        rv.scrollBy(0, 100000);
        loaded(list.getWindow().getDecorView(), R.id.recycleview, 11);

        // reopened: no rules dialog again; a finished attempt turns the row to retry/score on "reAnswerList"
        rules.dismiss();
        list = open(Backend.server.db.getJSONObject("answer").getString("actionurl"), AnswerListActivity.class);
        rv = loaded(list.getWindow().getDecorView(), R.id.recycleview, 10);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void signedOutStartAsksToSignIn() throws Exception {
        AnswerListActivity list = open(QUIZ + "answerlist", AnswerListActivity.class);
        RecyclerView rv = loaded(list.getWindow().getDecorView(), R.id.recycleview, 10);
        App.prefs().edit().putBoolean("isLogined", false).commit();
        rv.getChildAt(0).findViewById(R.id.tv_right).performClick();
        assertEquals(ThirdPartyLoginActivity.class.getName(), started(list));
        UrlUtil.handelUrl(host, QUIZ + "answerlist", true);
        assertEquals(ThirdPartyLoginActivity.class.getName(), started(host));
    }

    @Test
    public void answeringAllRightCountsEveryAnswerAndSendsTheOptionsSorts() throws Exception {
        AnswerInputActivity input = answerColours(0, 2);
        assertEquals(3, input.getIntent().getIntExtra("count", -1));
        JSONObject json = JSON.parseObject(input.getIntent().getStringExtra("json"));
        assertEquals("[{\"sort\":1},{\"sort\":3}]", json.getJSONArray("recordjson").getJSONObject(1).getJSONArray("sortjson").toJSONString());
    }
}
