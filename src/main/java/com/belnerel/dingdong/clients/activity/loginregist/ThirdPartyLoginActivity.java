/*
 * Login screen with two tabs, account-and-password and mobile quick login, and buttons for WeChat,
 * QQ, Weibo and Xiaomi sign-in. The two tabs are fragments added once to the same container and
 * switched by show and hide. WeChat, QQ and Weibo authorise through LoginApi and ShareSDK, Xiaomi
 * through XiaomiLoginManager. Every third-party path ends in doUserOuterSysLogin, which records
 * the account in the uid to unionid fields and then asks the presenter to sign in. The presenter
 * answers through loadData on success, toBindMobileNumber when a phone number is needed,
 * setUserGroup and intoRoleSelect. toBindMobileNumber reads the recorded account, and a RESULT_OK
 * from the bind screen finishes the login through loadData.
 */
package com.belnerel.dingdong.clients.activity.loginregist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.melnotro.lib.utils.AsStrUtils;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.clients.activity.guide.RoleSelectActivity;
import com.belnerel.dingdong.clients.activity.loginregist.fragment.AccountLoginFragment;
import com.belnerel.dingdong.clients.activity.loginregist.fragment.MobileFastLoginFragment;
import com.belnerel.dingdong.clients.thirdpartylogin.LoginApi;
import com.belnerel.dingdong.clients.thirdpartylogin.OnLoginListener;
import com.belnerel.dingdong.clients.thirdpartylogin.OnXiaomiLoginListener;
import com.belnerel.dingdong.clients.thirdpartylogin.XiaomiLoginManager;
import com.belnerel.dingdong.module_common.application.BaseApplication;
import com.belnerel.dingdong.module_common.base.BaseActivity;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.XiaomiAccountBeanData;
import com.belnerel.dingdong.module_common.mvp.presenter.ThirdPartyLoginPresenter;
import com.belnerel.dingdong.module_common.mvp.view.ThirdPartyLoginView;
import com.belnerel.dingdong.module_common.utils.LogUtil;
import com.belnerel.dingdong.module_common.utils.RxBus;

import java.util.HashMap;

/**
 * 登录：账号密码登录和手机快捷登录两个页签（各是一个 fragment），下方是微信、QQ、微博、小米登录。
 * A third-party account the server does not know yet goes to ThirdPartyLoginBindPhoneNumberActivity,
 * whose RESULT_OK ends the login here. No extras.
 */
public class ThirdPartyLoginActivity extends BaseActivity implements ThirdPartyLoginView, View.OnClickListener {

    /**
     * Request code for the bind-phone screen, checked in onActivityResult.
     */
    private static final int REQUEST_BIND_PHONE = 1;
    /**
     * Fragment tags, used to find both pages again after a restore so they are not added a second
     * time.
     */
    private static final String TAG_ACCOUNT = "account_login";
    private static final String TAG_MOBILE = "mobile_fast_login";

    private Toolbar toolbar;
    private TextView accountTabTv;
    private TextView mobileTabTv;
    private View xiaomiBtn;

    private AccountLoginFragment accountLoginFragment;
    private MobileFastLoginFragment mobileFastLoginFragment;
    private ThirdPartyLoginPresenter presenter;
    private XiaomiLoginManager xiaomiLoginManager;

    /**
     * The third-party account of the running login, handed to the bind screen when the server asks
     * for a phone number.
     */
    private String uid;
    private String nickname;
    private String avatar;
    private String apptype;
    /**
     * Never null once doUserOuterSysLogin has run: WeChat gives its unionid, every other path
     * gives "".
     */
    private String unionid;

    /**
     * Entry point for callers with any kind of context.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, ThirdPartyLoginActivity.class);
        // Callers such as mainService may hand in a non-activity context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_third_party_login_layout);
        presenter = new ThirdPartyLoginPresenter(this, this);
        initView(savedInstanceState);
    }

    private void initView(Bundle savedInstanceState) {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        accountTabTv = (TextView) findViewById(R.id.third_party_login_account_tab_tv);
        mobileTabTv = (TextView) findViewById(R.id.third_party_login_mobile_tab_tv);
        xiaomiBtn = findViewById(R.id.third_party_login_xiaomi_btn);
        accountTabTv.setOnClickListener(this);
        mobileTabTv.setOnClickListener(this);
        findViewById(R.id.third_party_login_weixin_btn).setOnClickListener(this);
        findViewById(R.id.third_party_login_qq_btn).setOnClickListener(this);
        findViewById(R.id.third_party_login_weibo_btn).setOnClickListener(this);
        xiaomiBtn.setOnClickListener(this);
        initToolbarHelper();
        initXiaomiBtn();

        FragmentManager fm = getSupportFragmentManager();
        // After a restore the fragment manager already holds both pages.
        if (savedInstanceState != null) {
            accountLoginFragment = (AccountLoginFragment) fm.findFragmentByTag(TAG_ACCOUNT);
            mobileFastLoginFragment = (MobileFastLoginFragment) fm.findFragmentByTag(TAG_MOBILE);
        }
        // On a first start both are null, so both pages are created and added to one container
        // under their tags. commitNow adds them at once, so selectTab can show and hide them right
        // away.
        if (accountLoginFragment == null || mobileFastLoginFragment == null) {
            accountLoginFragment = AccountLoginFragment.getInstance();
            mobileFastLoginFragment = MobileFastLoginFragment.getInstance();
            fm.beginTransaction()
                    .add(R.id.third_party_login_container, accountLoginFragment, TAG_ACCOUNT)
                    .add(R.id.third_party_login_container, mobileFastLoginFragment, TAG_MOBILE)
                    .commitNow();
        }
        // The account tab is always the one shown first, also after a restore.
        selectTab(0);
    }

    private void initToolbarHelper() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("登录");
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }

    /**
     * As on the bind-account screen, Xiaomi login is offered only in the "xiaomi" channel build.
     */
    private void initXiaomiBtn() {
        // Read from the manifest meta-data key "BaiduMobAd_CHANNEL". If there is no meta-data or
        // the lookup fails, the value stays null and the Xiaomi button is hidden.
        String channel = null;
        try {
            ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo.metaData != null) {
                channel = appInfo.metaData.getString("BaiduMobAd_CHANNEL");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        LogUtil.e("ThirdPartyLoginActivity", "channel:" + channel);
        // Only a channel exactly equal to "xiaomi", case included, shows the button; any other
        // value or no value hides it.
        xiaomiBtn.setVisibility(!AsStrUtils.isEmpty(channel) && channel.equals("xiaomi") ? View.VISIBLE : View.GONE);
    }

    /**
     * 0 = 账号登录, 1 = 快捷登录
     */
    private void selectTab(int index) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Index 0 shows the account page and hides the quick-login page; any other index does the
        // reverse. For example, selectTab(1) shows MobileFastLoginFragment.
        Fragment show = index == 0 ? accountLoginFragment : mobileFastLoginFragment;
        Fragment hide = index == 0 ? mobileFastLoginFragment : accountLoginFragment;
        // commitNow applies the switch immediately rather than later on the main thread.
        ft.show(show).hide(hide).commitNow();
        accountTabTv.setSelected(index == 0);
        mobileTabTv.setSelected(index == 1);
        // Selected state and text colour both follow the index: the chosen tab gets
        // blue_button_nor and the other gets views_aux_text_color.
        accountTabTv.setTextColor(getResources().getColor(index == 0 ? R.color.blue_button_nor : R.color.views_aux_text_color));
        mobileTabTv.setTextColor(getResources().getColor(index == 1 ? R.color.blue_button_nor : R.color.views_aux_text_color));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.third_party_login_account_tab_tv:
                selectTab(0);
                break;
            case R.id.third_party_login_mobile_tab_tv:
                selectTab(1);
                break;
            case R.id.third_party_login_weixin_btn:
                // The second argument is the apptype sent to the server; only "weixin" makes the
                // listener read a unionid.
                loginByPlatform(Wechat.NAME, "weixin");
                break;
            case R.id.third_party_login_qq_btn:
                loginByPlatform(QQ.NAME, "qq");
                break;
            case R.id.third_party_login_weibo_btn:
                loginByPlatform(SinaWeibo.NAME, "weibo");
                break;
            case R.id.third_party_login_xiaomi_btn:
                loginByXiaomi();
                break;
        }
    }

    /**
     * Authorises with the ShareSDK platform, then signs in with the account it returns.
     * @param type the apptype the server knows the platform by
     */
    private void loginByPlatform(String platformName, final String type) {
        LoginApi api = new LoginApi();
        api.setPlatform(platformName);
        api.setOnLoginListener(new OnLoginListener() {
            @Override
            public boolean onLogin(String platFormName, HashMap<String, Object> res) {
                // Id, name and icon are read from the platform's stored user data; only the
                // unionid comes from the returned map.
                Platform platform = ShareSDK.getPlatform(platFormName);
                // Only WeChat has a unionid; the other platforms send an empty one.
                String union = "weixin".equals(type) ? (String) res.get("unionid") : "";
                LogUtil.e("ThirdPartyLoginActivity", type + " onLogin uid: " + platform.getDb().getUserId());
                doUserOuterSysLogin(platform.getDb().getUserId(), platform.getDb().getUserName(),
                        platform.getDb().getUserIcon(), type, union);
                return false;
            }

            @Override
            public void onLoadingDailog() {
                showLoadDialog();
            }

            @Override
            public void onDismissDailog() {
                dismissLoadDialog();
            }
        });
        api.login(this);
    }

    private void loginByXiaomi() {
        // A new manager is made per tap; the field keeps the latest one.
        xiaomiLoginManager = new XiaomiLoginManager(this);
        xiaomiLoginManager.setOnXiaomiLoginListener(new OnXiaomiLoginListener() {
            @Override
            public void onXiaomiLogin(XiaomiAccountBeanData data) {
                // null: the Xiaomi login failed or was cancelled, nothing to sign in with.
                if (data != null) {
                    // Xiaomi accounts sign in with apptype "xiaomi" and an empty unionid.
                    doUserOuterSysLogin(data.getUserId(), data.getMiliaoNick(), data.getMiliaoIcon(), "xiaomi", "");
                }
            }

            @Override
            public void onLoadingDailog() {
                showLoadDialog();
            }

            @Override
            public void onDismissDailog() {
                dismissLoadDialog();
            }
        });
        xiaomiLoginManager.doLogin();
    }

    /**
     * The presenter hands its five arguments on in this order as the request's uid, nickname,
     * avatar, apptype and unionid.
     */
    private void doUserOuterSysLogin(String uid, String nickname, String avatar, String apptype, String unionid) {
        // Recorded before the request because the presenter may answer with toBindMobileNumber,
        // which forwards these values to the bind screen.
        this.uid = uid;
        this.nickname = nickname;
        this.avatar = avatar;
        this.apptype = apptype;
        // A null or empty unionid becomes "", and the same value goes both to the server and,
        // later, to the bind screen.
        this.unionid = TextUtils.isEmpty(unionid) ? "" : unionid;
        presenter.doUserOuterSysLogin(uid, nickname, avatar, apptype, this.unionid);
    }

    @Override
    public void showLoading() {
        showLoadDialog();
    }

    @Override
    public void dismissLoading() {
        dismissLoadDialog();
    }

    /**
     * 登录成功：保存登录状态，通知各页面刷新，关闭登录页
     */
    @Override
    public void loadData() {
        // Marks the session as logged in, then posts "notifyLoginUpdateUI" and
        // "authorize_fetchinfo" with value 1 on RxBus.
        BaseApplication.spUtil.setBoolPreference(this, "isLogined", true);
        RxBus.get().post("notifyLoginUpdateUI", 1);
        RxBus.get().post("authorize_fetchinfo", 1);
        String groupid = BaseApplication.spUtil.getStrPreferenceByParamName(this, "groupid");
        LogUtil.d("ThirdPartyLoginActivity", "groupid:  " + groupid);
        // Only groupid "1" or "2" is posted as the integer "role", for example "2" posts 2; any
        // other value posts nothing before the screen closes.
        if (groupid.equals("1") || groupid.equals("2")) {
            RxBus.get().post("role", Integer.parseInt(groupid));
        }
        finish();
    }

    @Override
    public void setUserGroup(String userGroup) {
        // Forwards the presenter's own callback straight back to its doSetUserGroup.
        presenter.doSetUserGroup(userGroup);
    }

    @Override
    public void toBindMobileNumber() {
        Intent intent = new Intent(this, ThirdPartyLoginBindPhoneNumberActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("nickname", nickname);
        intent.putExtra("avatar", avatar);
        intent.putExtra("apptype", apptype);
        intent.putExtra("unionid", unionid);
        // Started for a result so that onActivityResult can end the login when binding succeeds.
        startActivityForResult(intent, REQUEST_BIND_PHONE);
    }

    @Override
    public void intoRoleSelect() {
        RoleSelectActivity.startActivity(this, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The bind screen has already stored the session and the login flag.
        if (requestCode == REQUEST_BIND_PHONE && resultCode == RESULT_OK) {
            // Reuses loadData so a bound account sends the same events and closes this screen the
            // same way as a direct login.
            loadData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter created in onCreate when the screen is destroyed.
        presenter.detachView();
    }
}
