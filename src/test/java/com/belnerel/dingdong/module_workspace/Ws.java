package com.belnerel.dingdong.module_workspace;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.belnerel.dingdong.clients.util.UrlUtil;
import com.belnerel.dingdong.module_common.utils.DateUtil;
import com.belnerel.dingdong.module_workspace.my_training.activity.MoreWorkSpaceActivity;
import com.belnerel.dingdong.testing.App;
import com.belnerel.dingdong.testing.Backend;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

/** Test harness of the workspace: a signed-in user, action URLs, started screens, rows, dialogs. */
final class Ws {
    static final String A = "tiandilixin://action?type=multiple&subtype=train&operation=";
    static final String THIS_MONTH = DateUtil.getCurrentYearMonth();
    /** A month of this year without seeded records but one (5008). */
    static final int OTHER_MONTH = Calendar.getInstance().get(Calendar.MONTH) == 0 ? 2 : 1;

    private Ws() {
    }

    /**
     * A fresh stand-in whose records of 2024-05 fall in this month (and 2024-04 in OTHER_MONTH),
     * signed in as userid ("1002": the trainer; "1001": 李园长's phone, the kindergarten's appraiser).
     */
    static void signIn(String userid) throws Exception {
        Backend.start();
        String other = THIS_MONTH.substring(0, 5) + String.format("%02d", OTHER_MONTH);
        for (Object o : Backend.server.table("trainingrecords")) {
            JSONObject r = (JSONObject) o;
            String d = r.getString("traindate");
            r.put("traindate", (d.startsWith("2024-05") ? THIS_MONTH : other) + d.substring(7));
        }
        App.signIn(userid);
        // what the splash screen does at the start: ARouter reads its routes from the seeded cache
        ARouter.init(RuntimeEnvironment.getApplication());
        // the device's user has let the app use location, storage and the camera
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    static JSONObject record(String id) {
        return Backend.server.find("trainingrecords", "recordid", id);
    }

    /** The workspace menu, where the action URLs of the workspace come from. */
    static MoreWorkSpaceActivity workspace() throws Exception {
        MoreWorkSpaceActivity menu = Robolectric.buildActivity(MoreWorkSpaceActivity.class).setup().get();
        Backend.await(() -> menu.findViewById(com.belnerel.dingdong.module_common.R.id.loading_layout).getVisibility() == View.GONE);
        return menu;
    }

    /** Hands an action URL to the app's UrlUtil from the workspace menu and opens the screen it starts. */
    static <T extends Activity> T url(String url) throws Exception {
        UrlUtil.handelUrl(workspace(), url, true);
        return open(next());
    }

    /** The next screen started (waiting for requests), taken off the list. */
    static Intent next() throws InterruptedException {
        Backend.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static void noneStarted() {
        idle();
        if (shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null) {
            throw new AssertionError("started " + shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        }
    }

    static String screen(Intent i) {
        return i.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent i) throws Exception {
        return (T) Robolectric.buildActivity((Class<T>) Class.forName(i.getComponent().getClassName()), i).setup().get();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The item view of an adapter position, scrolled into view. */
    static View row(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        idle();
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        if (h == null) throw new AssertionError("no row " + position);
        return h.itemView;
    }

    /** Taps a toolbar menu item as a user does (its own click listener first, then the activity). */
    static void menu(Activity a, int id) {
        idle();
        ((androidx.appcompat.widget.Toolbar) a.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(id, 0);
        idle();
    }

    /** Waits for a showing dialog that holds the view id (one that a request's answer opens). */
    static Dialog awaitDialog(int id) throws InterruptedException {
        Backend.await(() -> dialog() != null && dialog().isShowing() && dialog().findViewById(id) != null);
        return dialog();
    }

    static Dialog dialog() {
        idle();
        return ShadowDialog.getLatestDialog();
    }

    static void click(View parent, int id) {
        parent.findViewById(id).performClick();
        idle();
    }

    static void click(Dialog d, int id) {
        d.findViewById(id).performClick();
        idle();
    }

    static void type(View parent, int id, String text) {
        ((EditText) parent.findViewById(id)).setText(text);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }
}
