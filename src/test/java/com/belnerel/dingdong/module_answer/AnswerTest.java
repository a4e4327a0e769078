/*
 * Robolectric tests for the quiz module: the quiz list, answering, submitting, results, review and
 * past scores. Each screen is reached from a tiandilixin answer action URL or from a tap on an
 * earlier screen. A bare host activity built in setUp is where UrlUtil starts screens from; open()
 * and next() turn each started intent into a built activity after checking its class. loaded(),
 * answering() and choose() wait for backend-fed lists before anything is tapped. answerColours()
 * answers the three-question quiz 5448 and keeps the answering screen in the answer field;
 * submitted attempts are read back from the backend's answerfractions table.
 */
package com.belnerel.dingdong.module_answer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belnerel.dingdong.clients.activity.classonline.ClassOnlineVideoActivity;
import com.belnerel.dingdong.clients.activity.guide.MainActivity;
import com.belnerel.dingdong.clients.activity.loginregist.ThirdPartyLoginActivity;
import com.belnerel.dingdong.clients.util.UrlUtil;
import com.belnerel.dingdong.module_answer.activity.AnswerActivity;
import com.belnerel.dingdong.module_answer.activity.AnswerDetailActivity;
import com.belnerel.dingdong.module_answer.activity.AnswerInputActivity;
import com.belnerel.dingdong.module_answer.activity.AnswerListActivity;
import com.belnerel.dingdong.module_answer.activity.AnswerResultActivity;
import com.belnerel.dingdong.module_answer.activity.ViewTheScoreActivity;
import com.belnerel.dingdong.module_answer.adapter.AnswerFragmentAdapter;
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
    /**
     * Tests append the subtype and its query parameters to this prefix.
     */
    static final String QUIZ = "tiandilixin://action?type=answer&subtype=";
    Activity host;
    /**
     * Set by answerColours so a test can check the answering screen after the input screen has
     * opened.
     */
    AnswerActivity answer;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        App.signIn("1001");
        // as SplashActivity.initSdk does at start
        ARouter.init(RuntimeEnvironment.getApplication());
        // A plain activity gives handelUrl a context to start screens from, and its shadow records
        // the started intents.
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Follows an action URL through the app's UrlUtil and returns the screen it opened. */
    <T extends Activity> T open(String url, Class<T> screen) throws InterruptedException {
        UrlUtil.handelUrl(host, url, true);
        return next(host, screen);
    }

    static <T extends Activity> T next(Activity from, Class<T> screen) throws InterruptedException {
        // Peeking leaves the intent queued; getNextStartedActivity then takes it, so each start is
        // consumed once, and the class check fails the test if another screen opened.
        Backend.await(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Returns null when nothing was started, which the tests use to assert that a tap opened no
     * screen; each call consumes one start.
     */
    static String started(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    static RecyclerView loaded(View root, int id, int rows) throws InterruptedException {
        RecyclerView rv = root.findViewById(id);
        // Waits for exactly rows items and at least one laid-out child, so both the data and the
        // first layout pass are in; for example 10 for the first page and 11 once more rows load.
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

    /** The options of question index on the answering screen. */
    static RecyclerView options(AnswerActivity answer, int index) {
        // The tag follows FragmentPagerAdapter's "android:switcher:<pager id>:<position>" naming;
        // a page the pager hasn't created yet gives null here.
        Fragment page = answer.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + index);
        return page.getView().findViewById(R.id.recycleview);
    }

    static void choose(AnswerActivity answer, int index, int... options) throws InterruptedException {
        RecyclerView rv = options(answer, index);
        Backend.await(() -> rv.getChildCount() > 0);
        // Options are tapped in the order given, so choose(answer, 0, 1, 0) taps option 1 and then
        // option 0; child index equals option index only while every option is laid out.
        for (int option : options) rv.getChildAt(option).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static boolean checked(AnswerActivity answer, int index, int option) {
        // Reads the checked state from the adapter's data, not from the views.
        return ((AnswerFragmentAdapter) options(answer, index).getAdapter()).getData().get(option).isCheck();
    }

    /** A finger pulling the list down from its top. */
    static void pull(View layout) {
        long t = SystemClock.uptimeMillis();
        // Down at y=10, two moves and up at y=800, all at x=100: a 790-pixel drag from the top,
        // which the list page answers by reloading its first page.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 100, action == MotionEvent.ACTION_DOWN ? 10 : 800, 0));
        }
    }

    static AnswerActivity answering(AnswerActivity answer, int questions) throws InterruptedException {
        ViewPager pager = answer.findViewById(R.id.viewpager);
        // Waits until the pager holds exactly the given number of question pages.
        Backend.await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == questions);
        return answer;
    }

    /** Answers the colours quiz: blue, then the given fruit options, then green. */
    AnswerInputActivity answerColours(String record, int... fruits) throws InterruptedException {
        // Picks option 0 on question 0, the given options on question 1 and option 1 on question
        // 2; with fruits 0 and 2 every answer is right (score 100), with 0 alone one is wrong.
        answer = answering(open(QUIZ + "answerdetail&entityid=5448&answerrecordid=" + record, AnswerActivity.class), 3);
        choose(answer, 0, 0);
        answer.findViewById(R.id.btn_next).performClick();
        choose(answer, 1, fruits);
        answer.findViewById(R.id.btn_next).performClick();
        choose(answer, 2, 1);
        answer.findViewById(R.id.btn_next).performClick();
        return next(answer, AnswerInputActivity.class);
    }

    @Test
    public void quizListPagesShowsTheRulesOnceAndFollowsTheRowUrls() throws Exception {
        // from its menu on the parent main page
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The quiz entry sits past the first four menu items, so the list is scrolled to position
        // 4 to lay it out before clickRow looks for it.
        RecyclerView menus = main.findViewById(com.belnerel.dingdong.clients.R.id.main_page_top_menu_rv);
        Backend.await(() -> menus.getAdapter() != null && menus.getAdapter().getItemCount() > 4);
        menus.scrollToPosition(4);
        shadowOf(Looper.getMainLooper()).idle();
        App.clickRow(menus, "答题");
        AnswerListActivity list = next(main, AnswerListActivity.class);
        RecyclerView rv = loaded(list.getWindow().getDecorView(), R.id.recycleview, 10);
        // The rules dialog shows on the first visit, and the "fist_join_answer" preference is set
        // to false, which is why the second opening below shows none.
        Dialog rules = ShadowDialog.getLatestDialog();
        assertTrue(rules.isShowing());
        assertEquals("答题规则", text(rules.getWindow().getDecorView(), com.belnerel.dingdong.module_common.R.id.views_one_btn_title_tv));
        assertFalse(App.prefs().getBoolean("fist_join_answer", true));
        // Row 0 is an unanswered quiz (start, watch video) and row 1 an answered one (answer
        // again, view score).
        View fresh = rv.getChildAt(0), done = rv.getChildAt(1);
        assertEquals("开始答题", text(fresh, R.id.tv_right));
        assertEquals("查看视频", text(fresh, R.id.tv_left));
        assertEquals("重新答题", text(done, R.id.tv_right));
        assertEquals("查看分数", text(done, R.id.tv_left));

        fresh.findViewById(R.id.tv_right).performClick();
        Intent start = shadowOf(list).getNextStartedActivity();
        assertEquals(AnswerActivity.class.getName(), start.getComponent().getClassName());
        assertEquals("5448", start.getStringExtra("vid"));
        // The expected record id joins the quiz id 5448 and user 1001.
        assertEquals("5448-1001", start.getStringExtra("answerrecordid"));
        done.findViewById(R.id.tv_left).performClick();
        assertEquals(ViewTheScoreActivity.class.getName(), started(list));
        done.findViewById(R.id.tv_right).performClick();
        assertEquals(AnswerActivity.class.getName(), started(list));
        fresh.findViewById(R.id.tv_left).performClick();
        Intent video = shadowOf(list).getNextStartedActivity();
        assertEquals(ClassOnlineVideoActivity.class.getName(), video.getComponent().getClassName());
        // The video screen gets the row's video id 31, not the quiz id.
        assertEquals("31", video.getStringExtra("entityid"));

        // Scrolling to the end loads one more row (11); pulling down from the top goes back to the
        // first page of 10.
        rv.scrollBy(0, 100000);
        loaded(list.getWindow().getDecorView(), R.id.recycleview, 11);
        rv.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        pull(list.findViewById(R.id.smartrefreshlayout));
        loaded(list.getWindow().getDecorView(), R.id.recycleview, 10);

        // With the rules dialog dismissed, the later isShowing check passes both when no new
        // dialog opens and the latest is still this one.
        rules.dismiss();
        list = open(QUIZ + "answerlist", AnswerListActivity.class);
        loaded(list.getWindow().getDecorView(), R.id.recycleview, 10);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aChargedQuizVideoIsForMembersOnly() throws Exception {
        AnswerListActivity list = open(QUIZ + "answerlist", AnswerListActivity.class);
        RecyclerView rv = loaded(list.getWindow().getDecorView(), R.id.recycleview, 10);
        // Row 2 is scrolled into view first so its view holder exists.
        rv.scrollToPosition(2);
        shadowOf(Looper.getMainLooper()).idle();
        View charged = rv.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("2024-03-03 09:00", text(charged, R.id.tv_time)); // 认识形状
        charged.findViewById(R.id.tv_left).performClick();
        // Without membership the tap opens nothing and shows the VIP message; setting "isvip" to
        // true lets the same tap open video 33.
        assertNull(started(list));
        assertEquals(list.getString(R.string.vip_dialog_msg), text(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                com.belnerel.dingdong.module_common.R.id.views_confirm_message_tv));
        App.prefs().edit().putBoolean("isvip", true).commit();
        charged.findViewById(R.id.tv_left).performClick();
        Intent video = shadowOf(list).getNextStartedActivity();
        assertEquals(ClassOnlineVideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("33", video.getStringExtra("entityid"));
    }

    @Test
    public void signedOutStartAsksToSignIn() throws Exception {
        AnswerListActivity list = open(QUIZ + "answerlist", AnswerListActivity.class);
        RecyclerView rv = loaded(list.getWindow().getDecorView(), R.id.recycleview, 10);
        // Clearing "isLogined" after the list loaded sends both the start tap and a fresh action
        // URL to the sign-in screen.
        App.prefs().edit().putBoolean("isLogined", false).commit();
        rv.getChildAt(0).findViewById(R.id.tv_right).performClick();
        assertEquals(ThirdPartyLoginActivity.class.getName(), started(list));
        UrlUtil.handelUrl(host, QUIZ + "answerlist", true);
        assertEquals(ThirdPartyLoginActivity.class.getName(), started(host));
    }

    @Test
    public void answeringGoesThroughTheQuestionsAndCountsTheRightAnswers() throws Exception {
        AnswerActivity answer = answering(open(QUIZ + "answerdetail&entityid=5448&answerrecordid=5448-1001", AnswerActivity.class), 3);
        ViewPager pager = answer.findViewById(R.id.viewpager);
        View next = answer.findViewById(R.id.btn_next);
        // Next stays disabled until the current question has a choice.
        assertFalse(next.isEnabled());
        choose(answer, 0, 1, 0);
        assertTrue(checked(answer, 0, 0));
        // Tapping 1 then 0 on a single-choice question leaves only option 0 checked.
        assertFalse("single choice keeps one option", checked(answer, 0, 1));
        next.performClick();
        assertEquals(1, pager.getCurrentItem());
        assertFalse(next.isEnabled());
        answer.findViewById(R.id.btn_return).performClick();
        assertEquals(0, pager.getCurrentItem());
        // Going back keeps question 0's answer, so next is enabled again there.
        assertTrue(next.isEnabled());
        next.performClick();
        choose(answer, 1, 0, 2);
        assertTrue(checked(answer, 1, 0) && checked(answer, 1, 2));
        next.performClick();
        // On the last question the next button is labelled as the finish button.
        assertEquals("完成答题", ((TextView) next).getText().toString());
        choose(answer, 2, 1);
        next.performClick();

        AnswerInputActivity input = next(answer, AnswerInputActivity.class);
        // count is the number of right answers: 3 here, and 2 when question 1 misses option 2.
        assertEquals(3, input.getIntent().getIntExtra("count", -1));
        assertEquals("5448", input.getIntent().getStringExtra("vid"));
        JSONObject json = JSON.parseObject(input.getIntent().getStringExtra("json"));
        assertEquals(43202, json.getJSONArray("recordjson").getJSONObject(1).getIntValue("subjectid"));
        // Options 0 and 2 of question 1 are recorded as sort 1 and sort 3, each option's index
        // plus one.
        assertEquals("[{\"sort\":1},{\"sort\":3}]", json.getJSONArray("recordjson").getJSONObject(1).getJSONArray("sortjson").toJSONString());
    }

    @Test
    public void submittingKeepsTheScoredAttemptClosesTheAnswersAndReloadsTheList() throws Exception {
        AnswerListActivity list = open(QUIZ + "answerlist", AnswerListActivity.class);
        RecyclerView rv = loaded(list.getWindow().getDecorView(), R.id.recycleview, 10);
        AnswerInputActivity input = answerColours("5448-1001", 0, 2);
        input.findViewById(R.id.btn_input).performClick();
        next(input, AnswerResultActivity.class);
        JSONObject attempt = Backend.server.find("answerfractions", "answerrecordid", "5448-1001");
        // Full marks read back as score 100, 3 right, 0 wrong and count 3; the input and answering
        // screens both finish, and row 0 of the list then offers answering again.
        assertEquals("100 3 0 3", attempt.get("score") + " " + attempt.get("correctsum") + " " + attempt.get("errorsum") + " " + attempt.get("count"));
        assertTrue(input.isFinishing() && answer.isFinishing());
        Backend.await(() -> "重新答题".equals(text(rv.getChildAt(0), R.id.tv_right)));
    }

    @Test
    public void reAnswerAsksThenStartsTheQuizOver() throws Exception {
        AnswerInputActivity input = answerColours("5448-1001", 0, 2);
        // After confirming, the input screen finishes and the answering screen returns to question
        // 0 with every choice cleared and next disabled; nothing is stored for the record.
        input.findViewById(R.id.btn_reAnswer).performClick();
        confirm();
        assertTrue(input.isFinishing());
        assertFalse(answer.isFinishing());
        assertEquals(0, ((ViewPager) answer.findViewById(R.id.viewpager)).getCurrentItem());
        assertFalse(answer.findViewById(R.id.btn_next).isEnabled());
        assertFalse(checked(answer, 0, 0) || checked(answer, 1, 0) || checked(answer, 2, 1));
        assertNull(Backend.server.find("answerfractions", "answerrecordid", "5448-1001"));
    }

    @Test
    public void submittingSomeoneElsesRecordIsRefused() throws Exception {
        // Record 5448-1002 carries a user id other than the signed-in 1001, so the backend refuses
        // it with the toast, the input screen stays open and starts nothing.
        AnswerInputActivity input = answerColours("5448-1002", 0, 2);
        input.findViewById(R.id.btn_input).performClick();
        Backend.await(() -> "答题记录不存在".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(input.isFinishing());
        assertNull(started(input));
        // The table still holds only the one row it had, so the refused submit stored nothing.
        assertTrue(Backend.server.table("answerfractions").size() == 1);
    }

    @Test
    public void resultOfAWrongMultipleChoiceShowsTheScoreAndFollowsItsUrls() throws Exception {
        AnswerInputActivity input = answerColours("5448-1001", 0);
        assertEquals(2, input.getIntent().getIntExtra("count", -1));
        input.findViewById(R.id.btn_input).performClick();
        AnswerResultActivity result = next(input, AnswerResultActivity.class);
        View page = result.getWindow().getDecorView();
        // Two right out of three questions gives 67 (two thirds of 100, rounded), 3 questions, 2
        // right and 1 wrong.
        assertEquals("67 3 2 1", text(page, R.id.tv_fen) + " " + text(page, R.id.tv_answer_num) + " "
                + text(page, R.id.tv_correct) + " " + text(page, R.id.tv_error));
        assertEquals("不错，继续加油！", text(page, R.id.tv_content));
        JSONObject attempt = Backend.server.find("answerfractions", "answerrecordid", "5448-1001");
        assertEquals(2, attempt.getIntValue("count"));

        result.findViewById(R.id.btn_text_details).performClick();
        Intent detail = shadowOf(result).getNextStartedActivity();
        assertEquals(AnswerDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen gets the frid of the attempt just stored.
        assertEquals(attempt.getString("frid"), detail.getStringExtra("frid"));
        result.findViewById(R.id.btn_answer_again).performClick();
        // Answering again asks first, then restarts the same quiz and record and finishes the
        // result screen.
        confirm();
        Intent again = shadowOf(result).getNextStartedActivity();
        assertEquals("5448 5448-1001", again.getStringExtra("vid") + " " + again.getStringExtra("answerrecordid"));
        assertTrue(result.isFinishing());
    }

    static int colour(RecyclerView rv, int row, int option) {
        // Row is the question in the review list and option its choice; the text colour is what
        // marks chosen and right options.
        RecyclerView options = rv.getChildAt(row).findViewById(R.id.recycleView);
        return ((TextView) options.getChildAt(option).findViewById(R.id.tv_content)).getCurrentTextColor();
    }

    @Test
    public void reviewMarksTheChosenAndTheRightOptions() throws Exception {
        AnswerDetailActivity detail = open(QUIZ + "seedetail&frid=9001", AnswerDetailActivity.class);
        RecyclerView rv = loaded(detail.getWindow().getDecorView(), R.id.recycleView, 2);
        assertEquals("哪种动物会游泳？（A）", text(rv.getChildAt(0), R.id.tv_text));
        assertEquals("哪些动物有四条腿？（A）", text(rv.getChildAt(1), R.id.tv_text));
        int red = detail.getColor(R.color.answer_red), grey = detail.getColor(R.color.content_aux_text_color);
        // In frid 9001 the first question shows option 0 black and option 1 grey; the second shows
        // options 0 and 2 red and option 1 grey.
        assertEquals(Color.BLACK, colour(rv, 0, 0));
        assertEquals(grey, colour(rv, 0, 1));
        assertEquals(red + " " + grey + " " + red, colour(rv, 1, 0) + " " + colour(rv, 1, 1) + " " + colour(rv, 1, 2));

        // An unknown frid opens the screen, and the backend answers it with the missing-record
        // toast.
        open(QUIZ + "seedetail&frid=1", AnswerDetailActivity.class);
        Backend.await(() -> "答题记录不存在".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void pastScoresListTheAttemptsAndOpenTheirDetail() throws Exception {
        ViewTheScoreActivity scores = open(QUIZ + "seefen&answerrecordid=5449-1001&entityid=5449", ViewTheScoreActivity.class);
        // User 1001 has one attempt at quiz 5449, scored 50, whose detail is frid 9001.
        RecyclerView rv = loaded(scores.getWindow().getDecorView(), R.id.recycleView, 1);
        assertEquals("答题时间：2024-03-05 18:30", text(rv.getChildAt(0), R.id.tv_time));
        assertEquals("得分：50", text(rv.getChildAt(0), R.id.tv_fen));
        rv.getChildAt(0).findViewById(R.id.tv_right).performClick();
        Intent detail = shadowOf(scores).getNextStartedActivity();
        assertEquals(AnswerDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("9001", detail.getStringExtra("frid"));
        scores.findViewById(R.id.btn_answer_again).performClick();
        // The confirmation restarts quiz 5449 on the same record and finishes the scores screen,
        // as on the result screen.
        confirm();
        Intent again = shadowOf(scores).getNextStartedActivity();
        assertEquals(AnswerActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("5449 5449-1001", again.getStringExtra("vid") + " " + again.getStringExtra("answerrecordid"));
        assertTrue(scores.isFinishing());
    }
}
