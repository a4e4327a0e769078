package com.belnerel.dingdong.clients;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.belnerel.dingdong.clients.activity.guide.MainActivity;
import com.belnerel.dingdong.clients.activity.more.MorePersonDataActivity;
import com.belnerel.dingdong.clients.activity.more.MoreSettingActivity;
import com.belnerel.dingdong.clients.util.UrlUtil;
import com.belnerel.dingdong.module_common.service.PlaybackService;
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

/** The personal center ("我的" tab) and the screens its cells open. */
@RunWith(RobolectricTestRunner.class)
public class MoreTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
        App.signIn("1001");
    }

    /** MainActivity with its "我的" tab shown and the personal center loaded. */
    static MainActivity openMoreTab() throws InterruptedException {
        // The platform's part: binding the app's player service hands back its binder.
        PlaybackService player = Robolectric.buildService(PlaybackService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(App.context(), PlaybackService.class), player.onBind(new Intent()));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup tabs = main.findViewById(R.id.tab_group);
        tabs.getChildAt(tabs.getChildCount() - 1).performClick();
        Backend.await(() -> main.findViewById(R.id.more_menu_list) != null);
        RecyclerView list = main.findViewById(R.id.more_menu_list);
        Backend.await(() -> list.getAdapter().getItemCount() > 1);
        return main;
    }

    /** The action URL of a cell of the stand-in's personal center. */
    static String cellUrl(String title) {
        for (Object group : Backend.server.db.getJSONObject("pages").getJSONObject("getPersonalCenter").getJSONArray("cells")) {
            for (Object cell : (JSONArray) group) {
                if (title.equals(((JSONObject) cell).getString("title"))) return ((JSONObject) cell).getString("actionurl");
            }
        }
        throw new AssertionError("no cell " + title);
    }

    /** The screen a cell's action URL leads to, built as UrlUtil routes it. */
    static <T extends Activity> T openCell(String title, Class<T> expected) {
        Intent intent = UrlUtil.handelUrl(App.context(), cellUrl(title), false);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    static JSONObject user(String userid) {
        return Backend.server.find("users", "userid", userid);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void personalDataShowsGroupAndSavesNickname() throws Exception {
        MainActivity main = openMoreTab();
        main.findViewById(R.id.more_top_root_view).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MorePersonDataActivity.class.getName(), next.getComponent().getClassName());
        MorePersonDataActivity data = Robolectric.buildActivity(MorePersonDataActivity.class, next).setup().get();
        Backend.await(() -> !text(data, R.id.more_person_data_group_tv).isEmpty());
        assertEquals("家长", text(data, R.id.more_person_data_group_tv));
        assertEquals("小明妈妈", text(data, R.id.more_person_data_nick_name_tv));

        data.findViewById(R.id.more_person_data_nick_name_root).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.views_input_et)).setText("明明妈妈");
        input.findViewById(R.id.views_input_confirm_tv).performClick();
        Backend.await(() -> "明明妈妈".equals(text(data, R.id.more_person_data_nick_name_tv)));
        assertEquals("明明妈妈", user("1001").getString("nickname"));
        assertEquals("明明妈妈", App.prefs().getString("userName", null));
    }

    @Test
    public void signingOutEndsTheSessionAndShowsSignedOutTab() throws Exception {
        MainActivity main = openMoreTab();
        View warn = main.findViewById(R.id.more_user_login_warn_tv);
        assertEquals(View.GONE, warn.getVisibility());
        main.findViewById(R.id.include_fragment_title_root_right_btn).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MoreSettingActivity.class.getName(), next.getComponent().getClassName());
        MoreSettingActivity setting = Robolectric.buildActivity(MoreSettingActivity.class, next).setup().get();
        setting.findViewById(R.id.more_setting_login_out_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.views_confirm_positive_btn).performClick();
        Backend.await(() -> !"tk-1001".equals(user("1001").getString("token")));
        assertTrue(setting.isFinishing());
        assertFalse(App.prefs().getBoolean("isLogined", true));
        assertFalse(App.prefs().contains("userid"));
        Backend.await(() -> warn.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.findViewById(R.id.more_user_name_tv).getVisibility());
    }
}
