/*
 * Drives the account screens under Robolectric against Backend. Each test builds an activity,
 * types into its fields and taps its buttons through type and click, then uses Backend.await to
 * wait for a change in the server's records, the shared preferences or a toast. When a screen
 * starts another, the test takes the started Intent from the shadow activity and builds the next
 * activity from it, so the extras pass along as on a device. setUp runs before each test: it
 * starts Backend, calls App.returningDevice and collects every role posted on the RxBus into
 * roles, which several tests compare with a one-element list.
 */
package com.belnerel.dingdong.clients;

import static com.belnerel.dingdong.clients.MainTabsTest.started;
import static com.belnerel.dingdong.clients.TeacherPagesTest.lastCall;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.belnerel.dingdong.clients.activity.guide.RoleSelectActivity;
import com.belnerel.dingdong.clients.activity.guide.SplashActivity;
import com.belnerel.dingdong.clients.activity.loginregist.ForgetPwdActivity;
import com.belnerel.dingdong.clients.activity.loginregist.ThirdPartyLoginActivity;
import com.belnerel.dingdong.clients.activity.loginregist.ThirdPartyLoginBindPhoneNumberActivity;
import com.belnerel.dingdong.clients.activity.loginregist.UserRegisterActivity;
import com.belnerel.dingdong.clients.activity.loginregist.UserRegisterCodeActivity;
import com.belnerel.dingdong.clients.activity.loginregist.UserRegisterPasswordActivity;
import com.belnerel.dingdong.clients.activity.more.MoreBindSocialAccountActivity;
import com.belnerel.dingdong.clients.activity.more.MoreChangePasswordActivity;
import com.belnerel.dingdong.module_common.utils.RxBus;
import com.belnerel.dingdong.testing.App;
import com.belnerel.dingdong.testing.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * The subscription made in setUp fills this list with each role posted on the "role" bus.
     * JUnit builds a fresh instance for every test, so the list starts empty, and an assertion
     * such as List.of(1) means exactly one post, of 1.
     */
    final List<Integer> roles = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        Backend.start();
        App.returningDevice();
        RxBus.get().register("role", Integer.class).subscribe(roles::add);
    }

    /**
     * Sets the text directly, then runs everything queued on the main looper. Text watchers and
     * the work they post have then finished before the next step reads or taps anything.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap: a view made unclickable takes none. */
    static void click(Activity a, int id) {
        // performClick calls the listener even on an unclickable view, so the check lets a
        // disabled button ignore the tap as it would under a finger. The idle then runs whatever
        // the click posted.
        if (a.findViewById(id).isClickable()) a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void accountSignInRefusesEmptyFieldsShowsServerMessageAndSignsIn() throws Exception {
        ThirdPartyLoginActivity login = Robolectric.buildActivity(ThirdPartyLoginActivity.class).setup().get();
        // Only the account is filled here, so this first tap must be refused without a request.
        // The syslogin count at the end checks that.
        type(login, R.id.account_login_account, "13800000001");
        click(login, R.id.account_login_btn);
        type(login, R.id.account_login_password, "wrong");
        click(login, R.id.account_login_btn);
        // Waits for the server's answer to the wrong password to appear as the latest toast; the
        // screen must stay open.
        Backend.await(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        type(login, R.id.account_login_password, "123456");
        click(login, R.id.account_login_btn);
        Backend.await(login::isFinishing);
        assertTrue(App.prefs().getBoolean("isLogined", false));
        assertEquals("1001", App.prefs().getString("userid", null));
        assertEquals(List.of(1), roles);
        // Three taps but only two syslogin calls, for the wrong and the right password: the tap
        // with no password sent nothing.
        assertEquals(2, Backend.server.calls.stream().filter(c -> "syslogin".equals(c.get("method"))).count());
    }

    @Test
    public void smsSignInNeedsTheCodeAndTheAgreement() throws Exception {
        ThirdPartyLoginActivity login = Robolectric.buildActivity(ThirdPartyLoginActivity.class).setup().get();
        click(login, R.id.third_party_login_mobile_tab_tv);
        type(login, R.id.mobile_fast_login_mobile_number, "13800000002");
        click(login, R.id.mobile_fast_login_get_code_btn);
        // The issued code is read back from Backend by phone and a second key, and each flow in
        // this class uses its own key.
        Backend.await(() -> Backend.server.smsCode("13800000002", "1") != null);
        type(login, R.id.mobile_fast_login_verification_code, Backend.server.smsCode("13800000002", "1"));
        click(login, R.id.mobile_fast_login_btn);
        // The agreement is not yet ticked, so the tap must not reach the server.
        assertNull(lastCall("sysSmsCodelogin"));
        // Ticking llCheck is what lets the same tap through.
        click(login, R.id.llCheck);
        click(login, R.id.mobile_fast_login_btn);
        Backend.await(login::isFinishing);
        assertEquals("1002", App.prefs().getString("userid", null));
        assertEquals(List.of(2), roles);
    }

    @Test
    public void registerWithCodeThenPasswordSignsInAndCanChangeIt() throws Exception {
        App.prefs().edit().putString("groupid", "1").commit(); // the role chosen before signing up
        UserRegisterActivity phone = Robolectric.buildActivity(UserRegisterActivity.class).setup().get();
        type(phone, R.id.user_register_phone_et, "13900000009");
        click(phone, R.id.ivCheck);
        click(phone, R.id.user_register_next_btn);
        // getNextStartedActivity removes the Intent from the shadow's queue. Building the next
        // screen from it carries its extras along.
        Intent next = shadowOf(phone).getNextStartedActivity();
        assertEquals(UserRegisterCodeActivity.class.getName(), next.getComponent().getClassName());
        UserRegisterCodeActivity code = Robolectric.buildActivity(UserRegisterCodeActivity.class, next).setup().get();
        click(code, R.id.user_register_code_get_code_btn);
        Backend.await(() -> Backend.server.smsCode("13900000009", "2") != null);
        type(code, R.id.user_register_code_et, Backend.server.smsCode("13900000009", "2"));
        click(code, R.id.user_register_code_next_btn);
        // peek only looks and does not consume, so the get below still finds the Intent.
        Backend.await(() -> shadowOf(code).peekNextStartedActivity() != null);
        next = shadowOf(code).getNextStartedActivity();
        assertEquals(UserRegisterPasswordActivity.class.getName(), next.getComponent().getClassName());
        UserRegisterPasswordActivity pwd = Robolectric.buildActivity(UserRegisterPasswordActivity.class, next).setup().get();
        type(pwd, R.id.user_register_pwd_et, "abc123");
        type(pwd, R.id.user_register_pwd_again_et, "abc123");
        click(pwd, R.id.user_register_pwd_next_btn);
        // Finishing the password step signs the new user in, which shows in the isLogined
        // preference.
        Backend.await(() -> App.prefs().getBoolean("isLogined", false));
        JSONObject user = Backend.server.find("users", "phone", "13900000009");
        assertEquals("abc123", user.getString("password"));
        assertEquals(user.getString("userid"), App.prefs().getString("userid", null));
        // The groupid put in the preferences at the start reaches the server's record only after
        // sign-in, so the test awaits it instead of asserting at once.
        Backend.await(() -> "1".equals(user.getString("groupid")));
        // the new account has a password: changing it asks for the old one
        MoreChangePasswordActivity change = MoreTest.openCell("修改密码", MoreChangePasswordActivity.class);
        type(change, R.id.more_chang_password_old_pwd, "abc123");
        type(change, R.id.more_chang_password_new_pwd, "abc456");
        type(change, R.id.more_chang_password_conform_new_pwd, "abc456");
        click(change, R.id.more_chang_password_conform_btn);
        Backend.await(change::isFinishing);
        assertEquals("abc456", user.getString("password"));
    }

    @Test
    public void forgottenPasswordIsResetAndTheNewOneSignsIn() throws Exception {
        ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        type(forget, R.id.input_reget_pwd_phone_no, "13800000001");
        click(forget, R.id.input_reget_pwd_get_code_btn);
        Backend.await(() -> Backend.server.smsCode("13800000001", "0") != null);
        resetsPasswordTo("newpass1", forget);

        // Signing in with the new password on a fresh login screen shows that the reset reached
        // the server's user record.
        ThirdPartyLoginActivity login = Robolectric.buildActivity(ThirdPartyLoginActivity.class).setup().get();
        type(login, R.id.account_login_account, "13800000001");
        type(login, R.id.account_login_password, "newpass1");
        click(login, R.id.account_login_btn);
        Backend.await(login::isFinishing);
    }

    @Test
    public void forgottenPasswordIsResetWithACodeAskedForOnAnEarlierVisit() throws Exception {
        ForgetPwdActivity earlier = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        type(earlier, R.id.input_reget_pwd_phone_no, "13800000001");
        click(earlier, R.id.input_reget_pwd_get_code_btn);
        Backend.await(() -> Backend.server.smsCode("13800000001", "0") != null);
        // Get code is never tapped on this second instance. It still accepts the code the first
        // instance requested, because the code is read from Backend by phone.
        ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        type(forget, R.id.input_reget_pwd_phone_no, "13800000001");
        resetsPasswordTo("newpass1", forget);
    }

    /** Types 13800000001's code, goes to the second step and saves the new password for user 1001. */
    private static void resetsPasswordTo(String password, ForgetPwdActivity forget) throws Exception {
        type(forget, R.id.input_reget_pwd_code, Backend.server.smsCode("13800000001", "0"));
        click(forget, R.id.input_reget_pwd_next_btn);
        // The second step becomes visible only after the code is accepted, so the new password is
        // typed only once that step is shown.
        Backend.await(() -> forget.findViewById(R.id.reg_pwd_step2_root_view).isShown());
        type(forget, R.id.input_reget_pwd_new_pwd, password);
        type(forget, R.id.input_reget_pwd_confrim_new_pwd, password);
        click(forget, R.id.input_reget_pwd_confrim_save_btn);
        Backend.await(() -> password.equals(Backend.server.find("users", "userid", "1001").getString("password")));
    }

    @Test
    public void thirdPartySignInBindsAnUnboundAccountToAPhone() throws Exception {
        ThirdPartyLoginActivity login = Robolectric.buildActivity(ThirdPartyLoginActivity.class).setup().get();
        // Tapping the WeChat button sends UserOuterSysLogin. An account that is not yet bound
        // leads to the bind-phone screen instead of finishing.
        click(login, R.id.third_party_login_weixin_btn);
        Backend.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent bind = shadowOf(login).getNextStartedActivity();
        assertEquals(ThirdPartyLoginBindPhoneNumberActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals("weixin", lastCall("UserOuterSysLogin").get("apptype"));
        // The screen is built from the started Intent, so its uid extra is present; that uid is
        // later used to find the bound account.
        ThirdPartyLoginBindPhoneNumberActivity binding = Robolectric.buildActivity(ThirdPartyLoginBindPhoneNumberActivity.class, bind).setup().get();
        type(binding, R.id.third_party_login_bind_phone_number_mobile_number, "13800000002");
        click(binding, R.id.third_party_login_bind_phone_number_get_code_btn);
        Backend.await(() -> Backend.server.smsCode("13800000002", "3") != null);
        type(binding, R.id.third_party_login_bind_phone_number_verification_code, Backend.server.smsCode("13800000002", "3"));
        click(binding, R.id.third_party_login_bind_phone_number_finsh_btn);
        // Binding creates an outeraccounts record for that uid, and the await covers the request
        // finishing after the tap.
        Backend.await(() -> Backend.server.find("outeraccounts", "uid", bind.getStringExtra("uid")) != null);
        JSONObject account = Backend.server.find("outeraccounts", "uid", bind.getStringExtra("uid"));
        // Both fields are joined into one string, so a single assertion checks the user and the
        // platform together.
        assertEquals("1002 weixin", account.getString("userid") + " " + account.getString("apptype"));
        Backend.await(() -> App.prefs().getBoolean("isLogined", false));
        assertEquals("1002", App.prefs().getString("userid", null));
    }

    @Test
    public void anAccountBoundInTheSettingsSignsInWithoutAPhone() throws Exception {
        App.signIn("1001");
        MoreBindSocialAccountActivity accounts = MoreTest.openCell("绑定社交账号", MoreBindSocialAccountActivity.class);
        Backend.await(() -> "未绑定".equals(MoreTest.text(accounts, R.id.bind_social_account_qq_tv)));
        // Calls performClick directly, without the click helper's clickable check or idle. The
        // await below gives the binding time to finish.
        accounts.findViewById(R.id.bind_social_account_qq_root).performClick();
        Backend.await(() -> "已绑定".equals(MoreTest.text(accounts, R.id.bind_social_account_qq_tv)));
        // Clearing every preference and calling returningDevice again leaves the device signed out
        // but otherwise as setUp left it.
        App.prefs().edit().clear().commit();
        App.returningDevice();

        ThirdPartyLoginActivity login = Robolectric.buildActivity(ThirdPartyLoginActivity.class).setup().get();
        click(login, R.id.third_party_login_qq_btn);
        Backend.await(login::isFinishing);
        // No bind-phone screen was started: the QQ account bound above signs in straight to user
        // 1001.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("1001", App.prefs().getString("userid", null));
        assertEquals(List.of(1), roles);
    }

    @Test
    public void aSignedInUserWithoutARoleChoosesOneAtTheStart() throws Exception {
        App.signIn("1001");
        // groupid is emptied both in the preferences and in the server's record, so the splash
        // screen finds a signed-in user with no role.
        App.prefs().edit().putString("groupid", "").commit();
        JSONObject user = Backend.server.find("users", "userid", "1001");
        user.put("groupid", "");
        // The Intent the splash screen started is reused for both role screens below.
        Intent select = HomeworkTest.started(Robolectric.buildActivity(SplashActivity.class).setup().get());
        RoleSelectActivity role = Robolectric.buildActivity(RoleSelectActivity.class, select).setup().get();
        assertEquals("设置成功", chooseRole(role, R.id.role_select_par_btn));
        // The server's record and the preferences must both hold 1 now; they are joined into one
        // string for a single check.
        assertEquals("1 1", user.getString("groupid") + " " + App.prefs().getString("groupid", null));
        assertTrue(role.isFinishing());
        assertEquals(List.of(1), roles);

        // A second screen built from the same Intent picks the other role, and the server's
        // groupid goes from 1 to 2.
        role = Robolectric.buildActivity(RoleSelectActivity.class, select).setup().get();
        assertEquals("设置成功", chooseRole(role, R.id.role_select_tea_btn));
        assertEquals("2", user.getString("groupid"));
    }

    /** Taps a role, confirms it and returns the message of the answer's dialog, which it closes. */
    static String chooseRole(RoleSelectActivity select, int button) throws InterruptedException {
        click(select, button);
        // The role tap opens a confirm dialog, and its positive button sends the choice.
        dialogView(R.id.views_confirm_positive_btn).performClick();
        // dialogView searches only the latest dialog, so the message view is found once the
        // answer's one-button dialog has replaced the confirm dialog.
        Backend.await(() -> dialogView(R.id.views_one_btn_message_tv) != null);
        String message = ((TextView) dialogView(R.id.views_one_btn_message_tv)).getText().toString();
        dialogView(R.id.views_one_btn_btn).performClick();
        return message;
    }

    static android.view.View dialogView(int id) {
        // getLatestDialog returns the most recently shown dialog, so ids that belong to older
        // dialogs are not found. A call made before any dialog is shown fails.
        return org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(id);
    }

    @Test
    public void addBabyFillsItsFieldsAndBecomesTheChiefBaby() throws Exception {
        App.signIn("1002");
        com.belnerel.dingdong.clients.activity.loginregist.AddBabyActivity add =
                Robolectric.buildActivity(com.belnerel.dingdong.clients.activity.loginregist.AddBabyActivity.class).setup().get();
        // Confirming with no nickname is refused with a toast before anything else happens.
        click(add, R.id.add_baby_conform_btn);
        assertEquals("您还没有输入宝宝昵称", ShadowToast.getTextOfLatestToast());
        type(add, R.id.add_baby_nick_name_et, "豆豆");
        click(add, R.id.add_baby_chose_birth_root_ll);
        // Confirms the date picker as soon as it opens, so its default date is taken.
        dialogView(R.id.dialog_datepicker_conform_btn).performClick();
        click(add, R.id.add_baby_chose_sex_root_ll);
        dialogView(R.id.dialog_baby_sex_male_tv).performClick();
        click(add, R.id.add_baby_chose_relation_root_ll);
        android.widget.GridView grid = (android.widget.GridView) dialogView(R.id.dialog_baby_info_relationship_gv);
        // The dialog's GridView has no children until a layout pass runs, so the looper is idled
        // before child 0 is taken.
        shadowOf(Looper.getMainLooper()).idle();
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        dialogView(R.id.dialog_baby_info_relationship_conform_btn).performClick();
        click(add, R.id.add_baby_conform_btn);
        Backend.await(() -> shadowOf(add).peekNextStartedActivity() != null);
        // Adding the first baby leads on to MainActivity. The server's babylist gains the baby at
        // index 0 with chief 1, and its id becomes the babyid preference.
        assertTrue(started(add).endsWith("MainActivity"));
        JSONObject baby = Backend.server.find("users", "userid", "1002").getJSONArray("babylist").getJSONObject(0);
        assertEquals("豆豆", baby.getString("babyname"));
        assertEquals("1", baby.getString("chief"));
        assertEquals(baby.getString("babyid"), App.prefs().getString("babyid", null));

        click(add, R.id.add_baby_top_root_rl);
        assertTrue(started(add).endsWith("AddBabyBoundActivity"));
        com.belnerel.dingdong.clients.activity.loginregist.AddBabyBoundActivity bound =
                Robolectric.buildActivity(com.belnerel.dingdong.clients.activity.loginregist.AddBabyBoundActivity.class).setup().get();
        type(bound, R.id.add_baby_bound_key_et, "C100");
        click(bound, R.id.add_baby_bound_next_btn);
        Backend.await(() -> shadowOf(bound).peekNextStartedActivity() != null);
        Intent complete = shadowOf(bound).getNextStartedActivity();
        // The key typed as C100 is passed on as the childid extra of the completing screen.
        assertEquals("C100", complete.getStringExtra("childid"));
        Activity done = Robolectric.buildActivity(com.belnerel.dingdong.clients.activity.loginregist.AddBabyBoundCompleteActivity.class, complete).setup().get();
        click(done, R.id.add_baby_bound_complete_relationship_root);
        // The relationship dialog is searched by text, and the row that holds 爸爸 is clicked
        // through App.clickRow.
        App.clickRow((android.view.ViewGroup) App.withText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "爸爸").getParent(), "爸爸");
        click(done, R.id.add_baby_conform_btn);
        // Binding the key adds a second baby, whose name is not typed anywhere in this test but
        // comes back from the server for C100.
        Backend.await(() -> Backend.server.find("users", "userid", "1002").getJSONArray("babylist").size() == 2);
        assertEquals("小红", Backend.server.find("users", "userid", "1002").getJSONArray("babylist").getJSONObject(1).getString("babyname"));
    }
}
