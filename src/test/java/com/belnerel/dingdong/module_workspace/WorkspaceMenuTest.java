/*
 * Covers the way from the main screen's More tab into the workspace menu and the actions of its
 * cells. The first test follows the More tab to the menu, opens training records as the trainer
 * and switches the account by phone number. After the switch, the preferences hold the other
 * user's id, token and group, the main screen starts again, one login event is posted and the menu
 * finishes. The other tests check that the session token is added only to links on the app's own
 * web host, and that an unknown phone leaves the signed-in user in place.
 */
package com.belnerel.dingdong.module_workspace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.clients.activity.guide.MainActivity;
import com.belnerel.dingdong.module_common.service.PlaybackService;
import com.belnerel.dingdong.module_common.utils.RxBus;
import com.belnerel.dingdong.module_workspace.my_training.activity.MoreWorkSpaceActivity;
import com.belnerel.dingdong.testing.App;
import com.belnerel.dingdong.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The More tab's workspace entry, the workspace menu and its account switch. */
@RunWith(RobolectricTestRunner.class)
public class WorkspaceMenuTest {

    @Test
    public void moreTabOpensWorkspaceWhoseCellsFollowTheirUrlsAndSwitchAccount() throws Exception {
        Ws.signIn("1002");
        // the player service binds as on a device (the teacher's class tab asks for it)
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), PlaybackService.class),
                Robolectric.buildService(PlaybackService.class).create().get().onBind(new Intent()));
        // setup runs the main screen through create, start and resume, so its tabs are laid out
        // and clickable.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LinearLayout tabs = main.findViewById(R.id.tab_group);
        // The More tab is the last child of the tab group.
        tabs.getChildAt(tabs.getChildCount() - 1).performClick();
        Ws.idle();
        RecyclerView more = main.findViewById(R.id.more_menu_list);
        // The More menu's items come from a request, so the test waits until the workspace entry
        // at row 1 exists.
        Backend.await(() -> more.getAdapter().getItemCount() > 1);
        Ws.row(more, 1).performClick();
        Intent opened = Ws.next();
        assertEquals("MoreWorkSpaceActivity", Ws.screen(opened));

        MoreWorkSpaceActivity menu = Ws.open(opened);
        RecyclerView cells = menu.findViewById(R.id.more_workspace_rv);
        // The workspace menu is loaded from the server; it has six cells, with records at 1 and
        // the account switch at 5.
        Backend.await(() -> cells.getAdapter().getItemCount() == 6);
        assertEquals("培训记录", Ws.text(Ws.row(cells, 1), R.id.more_menu_title));
        Ws.row(cells, 1).performClick();
        Intent records = Ws.next();
        assertEquals("TrainingRecordActivity", Ws.screen(records));
        // The records cell opens the list with role trainer, the role the records tests pass in
        // their URLs.
        assertEquals("trainer", records.getStringExtra("role"));

        List<Object> events = new ArrayList<>();
        // The test subscribes before the switch, so the one login event it posts is counted.
        RxBus.get().register("notifyLoginUpdateUI", Integer.class).subscribe(events::add);
        assertEquals("切换账号", Ws.text(Ws.row(cells, 5), R.id.more_menu_title));
        Ws.row(cells, 5).performClick();
        // The switch asks for the phone number in a popup window, not a dialog, so it is found
        // through the application's shadow.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) popup.getContentView().findViewById(R.id.et_input)).setText("13800000001");
        ((Button) popup.getContentView().findViewById(R.id.btn_true)).performClick();
        // The known phone restarts the main screen as the user it belongs to.
        assertEquals("MainActivity", Ws.screen(Ws.next()));
        assertEquals("1001", App.prefs().getString("userid", null));
        assertEquals("tk-1001", App.prefs().getString("token", null));
        // The preferences now hold that user's token and group, the same keys the test sign-in
        // writes.
        assertEquals("1", App.prefs().getString("groupid", null));
        assertEquals(1, events.size());
        // The menu finishes itself once the account has changed.
        assertTrue(menu.isFinishing());
    }

    @Test
    public void webLinksCarryTheSessionOnlyToTheAppsOwnPages() throws Exception {
        Ws.signIn("1002");
        MoreWorkSpaceActivity menu = Ws.workspace();
        // This uses the workspace module's own UrlUtil. A link to the app's own web host gets the
        // signed-in user's token added as a query parameter.
        com.belnerel.dingdong.module_workspace.utils.UrlUtil.handelUrl(menu, "tiandilixin://action?type=activity&url=https://h5.dingdong.example/p.html", true);
        assertTrue(Ws.next().getStringExtra("URL").contains("&token=tk-1002"));
        // A link to any other host is passed on unchanged, so the token never leaves the app's
        // pages.
        com.belnerel.dingdong.module_workspace.utils.UrlUtil.handelUrl(menu, "tiandilixin://action?type=activity&url=https://outside.example/p.html", true);
        assertEquals("https://outside.example/p.html", Ws.next().getStringExtra("URL"));
    }

    @Test
    public void unknownPhoneKeepsTheSignedInUser() throws Exception {
        Ws.signIn("1002");
        MoreWorkSpaceActivity menu = Ws.workspace();
        RecyclerView cells = menu.findViewById(R.id.more_workspace_rv);
        Ws.row(cells, 5).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) popup.getContentView().findViewById(R.id.et_input)).setText("13700000000");
        popup.getContentView().findViewById(R.id.btn_true).performClick();
        // A refused phone changes no screen, so the test waits for the loading view to hide before
        // checking.
        Backend.await(() -> menu.findViewById(R.id.loading_layout).getVisibility() == android.view.View.GONE);
        // noneStarted idles the looper first, so a late start of the main screen would still be
        // caught.
        Ws.noneStarted();
        // The preferences keep the trainer, and the menu stays open.
        assertEquals("1002", App.prefs().getString("userid", null));
        assertTrue(!menu.isFinishing());
    }
}
