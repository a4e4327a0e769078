/*
 * Shows whether the user's WeChat, QQ, Weibo and Xiaomi accounts are bound, and lets the user bind
 * or unbind each one. onCreate binds the views, sets up the toolbar and the Xiaomi row, then asks
 * the presenter for the account list. The list comes back through loadData, which fills the
 * per-platform isbind flags, relative ids and status labels. Tapping a row opens an unbind confirm
 * dialog when that platform's flag is 1; otherwise it starts a third-party login, whose callback
 * sends the uid, name and icon to the presenter. Each tap stores appType and the login stores uid,
 * so that setData, when called with a bind or unbind result, knows which platform's flag, id and
 * label to update.
 */
package com.belnerel.dingdong.clients.activity.more;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.melnotro.lib.utils.AsStrUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.clients.thirdpartylogin.LoginApi;
import com.belnerel.dingdong.clients.thirdpartylogin.OnLoginListener;
import com.belnerel.dingdong.clients.thirdpartylogin.OnXiaomiLoginListener;
import com.belnerel.dingdong.clients.thirdpartylogin.XiaomiLoginManager;
import com.belnerel.dingdong.module_common.base.BaseActivity;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.UserOuterAccountListData;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.XiaomiAccountBeanData;
import com.belnerel.dingdong.module_common.mvp.presenter.MoreBindSocialAccountPresenter;
import com.belnerel.dingdong.module_common.mvp.view.MoreBindSocialAccountView;
import com.belnerel.dingdong.module_common.utils.LogUtil;
import com.belnerel.dingdong.module_common.view.dialog.ConfirmDialog;

import java.util.HashMap;

public class MoreBindSocialAccountActivity extends BaseActivity implements MoreBindSocialAccountView{

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.bind_social_account_weixin_tv)
    TextView bindSocialAccountWeixinTv;
    @BindView(R.id.bind_social_account_qq_tv)
    TextView bindSocialAccountQqTv;
    @BindView(R.id.bind_social_account_weibo_tv)
    TextView bindSocialAccountWeiboTv;
    @BindView(R.id.bind_social_account_xiaomi_tv)
    TextView bindSocialAccountXiaomiTv;

    /**
     * Outside user id from the most recent login callback. setData copies it into the relative id
     * of the platform named by appType, but only when the result is bound.
     */
    private String uid;
    private MoreBindSocialAccountPresenter presenter;
    /**
     * Per-platform bind flags, set by loadData and setData. Only the value 1 counts as bound. Any
     * other value, including the default 0 before the list arrives, makes a tap start a login
     * instead of an unbind.
     */
    private int weixinIsbind;
    private int qqIsbind;
    private int weiboIsbind;
    private int xiaomiIsbind;
    /**
     * Relative ids passed to the unbind call. loadData overwrites them only with non-empty values,
     * so an earlier id is kept when the list returns an empty one. setData fills them from uid
     * after a successful bind.
     */
    private String weixinRelativeid;
    private String qqRelativeid;
    private String weiboRelativeid;
    private String xiaomiRelativeid;
    /**
     * Replaced by a new manager on every Xiaomi tap that leads to a login.
     */
    private XiaomiLoginManager xiaomiLoginManager;
    @BindView(R.id.bind_social_account_xiaomi_root)
    RelativeLayout bindSocialAccountXiaomiRoot;
    // 1 = weixin, 2 = qq, 3 = weibo, 4 = xiaomi
    private int appType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_bind_social_account_layout);
        ButterKnife.bind(this);

        initView();

        // Created after ButterKnife.bind and initView because loadData, which answers
        // doGetUserOuterAccountList, writes straight into the bound TextViews.
        presenter = new MoreBindSocialAccountPresenter(this,this);
        presenter.doGetUserOuterAccountList();
    }

    private void initView() {
        initToolbarHelper();
        try {
            // Reads the channel string from the application's meta-data. Only the exact value
            // "xiaomi" shows the Xiaomi row; a null, empty or other value hides it. A
            // NameNotFoundException is only printed and leaves the row's visibility unchanged.
            String msg = this.getPackageManager().getApplicationInfo(this.getPackageName(),PackageManager.GET_META_DATA).metaData.getString("BaiduMobAd_CHANNEL");
            LogUtil.e("MoreBindSocialAccountActivity","msg:"+msg);
            if (!AsStrUtils.isEmpty(msg)&&msg.equals("xiaomi")){
                bindSocialAccountXiaomiRoot.setVisibility(View.VISIBLE);
            }else{
                bindSocialAccountXiaomiRoot.setVisibility(View.GONE);
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void initToolbarHelper() {
        // Makes the toolbar the action bar, so the title and the home/up settings below apply to
        // it.
        setSupportActionBar(toolbar);
        if (getSupportActionBar()!=null){
            getSupportActionBar().setTitle(getResources().getString(R.string.person_data_bind_social_account));
        }
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @OnClick({R.id.bind_social_account_weixin_root, R.id.bind_social_account_qq_root,R.id.bind_social_account_weibo_root,R.id.bind_social_account_xiaomi_root})
    public void onClick(View view) {
        // Every case follows the same order: record appType, hand a bound platform to the unbind
        // dialog and return, otherwise start a login for that platform.
        switch (view.getId()) {
            case R.id.bind_social_account_weixin_root:
                appType=1;
                if (weixinIsbind==1){
                    //解除绑定
                    showUnBindDialog("weixin",weixinRelativeid,"微信");
                    return;
                }
                // A fresh LoginApi is built per tap. The platform must be set before login so that
                // the listener receives that platform's name.
                LoginApi weixinApi = new LoginApi();
                //设置登陆的平台后执行登陆的方法
                weixinApi.setPlatform(Wechat.NAME);
                weixinApi.setOnLoginListener(new OnLoginListener() {
                    @Override
                    public boolean onLogin(String platFormName, HashMap<String, Object> res) {
                        LogUtil.e("ThirdPartyLoginActivity","weixin onLogin");
                        // Takes the user id, name and icon from the data ShareSDK stores for the
                        // platform after login. For WeChat, unionid comes from the result map; it
                        // is null when absent, and doBindAccount turns null into an empty string.
                        Platform platform = ShareSDK.getPlatform(platFormName);
                        uid = platform.getDb().getUserId();
                        String name = platform.getDb().getUserName();
                        String icon = platform.getDb().getUserIcon();
                        String unionid = (String) res.get("unionid");
                        doBindAccount(uid,name,icon,"weixin",unionid);
                        LogUtil.e("ThirdPartyLoginActivity","／／name:　"+name+"//uid: "+uid+"//icon: "+icon +"//unionid: "+unionid);

                        return false;
                    }

                    @Override
                    public void onLoadingDailog() {
                        // The loading dialog is shown and dismissed through these callbacks,
                        // around the login request.
                        showLoadDialog();
                    }

                    @Override
                    public void onDismissDailog() {
                        dismissLoadDialog();
                    }
                });
                weixinApi.login(MoreBindSocialAccountActivity.this);
                break;
            case R.id.bind_social_account_qq_root:
                appType=2;
                if (qqIsbind==1){
                    //解除绑定
                    showUnBindDialog("qq",qqRelativeid,"QQ");
                    return;
                }
                LoginApi qqApi = new LoginApi();
                //设置登陆的平台后执行登陆的方法
                qqApi.setPlatform(QQ.NAME);
                qqApi.setOnLoginListener(new OnLoginListener() {
                    @Override
                    public boolean onLogin(String platFormName, HashMap<String, Object> res) {
                        LogUtil.e("ThirdPartyLoginActivity","weixin onLogin");
                        Platform platform = ShareSDK.getPlatform(platFormName);
                        uid = platform.getDb().getUserId();
                        String name = platform.getDb().getUserName();
                        String icon = platform.getDb().getUserIcon();
                        // QQ and Weibo have no unionid here, so an empty string is sent in its
                        // place.
                        doBindAccount(uid,name,icon,"qq","");
                        LogUtil.e("ThirdPartyLoginActivity","／／name:　"+name+"//uid: "+uid+"//icon: "+icon);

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
                qqApi.login(MoreBindSocialAccountActivity.this);
                break;
            case R.id.bind_social_account_weibo_root:
                appType=3;
                if (weiboIsbind==1){
                    //解除绑定
                    showUnBindDialog("weibo",weiboRelativeid,"微博");
                    return;
                }
                LoginApi sinaApi = new LoginApi();
                //设置登陆的平台后执行登陆的方法
                sinaApi.setPlatform(SinaWeibo.NAME);
                sinaApi.setOnLoginListener(new OnLoginListener() {
                    @Override
                    public boolean onLogin(String platFormName, HashMap<String, Object> res) {
                        LogUtil.e("ThirdPartyLoginActivity","weixin onLogin");
                        Platform platform = ShareSDK.getPlatform(platFormName);
                        uid = platform.getDb().getUserId();
                        String name = platform.getDb().getUserName();
                        String icon = platform.getDb().getUserIcon();
                        doBindAccount(uid,name,icon,"weibo","");
                        LogUtil.e("ThirdPartyLoginActivity","／／name:　"+name+"//uid: "+uid+"//icon: "+icon);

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
                sinaApi.login(MoreBindSocialAccountActivity.this);
                break;
            case R.id.bind_social_account_xiaomi_root:
                appType=4;
                if (xiaomiIsbind==1){
                    //解除绑定
                    showUnBindDialog("xiaomi",xiaomiRelativeid,"小米");
                    return;
                }
                // Xiaomi login uses XiaomiLoginManager rather than LoginApi and reports back
                // through its own listener type.
                xiaomiLoginManager = new XiaomiLoginManager(this);
                xiaomiLoginManager.setOnXiaomiLoginListener(new OnXiaomiLoginListener() {
                    @Override
                    public void onXiaomiLogin(XiaomiAccountBeanData data) {
                        // A null result binds nothing and leaves uid unchanged.
                        if (data!=null){
                            uid = data.getUserId();
                            String name = data.getMiliaoNick();
                            String icon = data.getMiliaoIcon();
                            doBindAccount(uid,name,icon,"xiaomi","");
                            LogUtil.e("ThirdPartyLoginActivity","／／name:　"+name+"//id: "+uid+"//icon: "+icon);
                        }
                    }

                    @Override
                    public void onLoadingDailog() {
                        showLoading();
                    }

                    @Override
                    public void onDismissDailog() {
                        dismissLoadDialog();
                    }
                });
                xiaomiLoginManager.doLogin();
                break;
        }
    }

    /**
     * Builds a confirm dialog whose message uses the display name in type. Only onConfirm calls
     * doUnBind, with the platform key and relative id captured here; cancelling does nothing.
     */
    private void showUnBindDialog(final String appTypeName,final String relativeId,String type) {
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setMessageStr("要解除与" + type+ "账号的绑定吗?");
        dialog.setPositiveBtnStr("解除绑定");
        dialog.setLsn(new ConfirmDialog.onConfirmDialogListener() {
            @Override
            public void onConfirm() {
                doUnBind(appTypeName,relativeId);
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.show();
    }

    /**
     * Receives one list entry per platform. Each entry is dereferenced directly, so none may be
     * null. Flags are always replaced, but relative ids only when non-empty. Each label shows the
     * bound text when the flag is 1 and the not-bound text otherwise.
     */
    @Override
    public void loadData(UserOuterAccountListData weixinData, UserOuterAccountListData qqData, UserOuterAccountListData weiboData,UserOuterAccountListData xiaomiData) {
        weixinIsbind = weixinData.getIsbind();
        if (!AsStrUtils.isEmpty(weixinData.getRelativeid())){
            weixinRelativeid = weixinData.getRelativeid();
        }
        qqIsbind = qqData.getIsbind();
        if (!AsStrUtils.isEmpty(qqData.getRelativeid())){
            qqRelativeid = qqData.getRelativeid();
        }
        weiboIsbind = weiboData.getIsbind();
        if (!AsStrUtils.isEmpty(weiboData.getRelativeid())){
            weiboRelativeid = weiboData.getRelativeid();
        }
        xiaomiIsbind = xiaomiData.getIsbind();
        if (!AsStrUtils.isEmpty(xiaomiData.getRelativeid())){
            xiaomiRelativeid = xiaomiData.getRelativeid();
        }
        if (weixinIsbind==1) {
            bindSocialAccountWeixinTv.setText("已绑定");
        } else {
            bindSocialAccountWeixinTv.setText("未绑定");
        }
        if (qqIsbind==1) {
            bindSocialAccountQqTv.setText("已绑定");
        } else {
            bindSocialAccountQqTv.setText("未绑定");
        }
        if (weiboIsbind==1) {
            bindSocialAccountWeiboTv.setText("已绑定");
        } else {
            bindSocialAccountWeiboTv.setText("未绑定");
        }
        if (xiaomiIsbind==1) {
            bindSocialAccountXiaomiTv.setText("已绑定");
        } else {
            bindSocialAccountXiaomiTv.setText("未绑定");
        }
    }

    /**
     * Applies a bind or unbind result to the platform held in appType. Example: after a QQ tap
     * (appType 2) whose login gave uid "123", a call with isBind 1 sets qqIsbind to 1,
     * qqRelativeid to "123" and the label to bound. A call with 0 only changes the flag and the
     * label, keeping the old id. An appType outside 1 to 4, such as the initial 0, changes
     * nothing.
     */
    @Override
    public void setData(int isBind) {
        switch (appType){
            case 1:
                weixinIsbind = isBind;
                if (weixinIsbind==1) {
                    weixinRelativeid = uid;
                    bindSocialAccountWeixinTv.setText("已绑定");
                } else {
                    bindSocialAccountWeixinTv.setText("未绑定");
                }
                break;
            case 2:
                qqIsbind = isBind;
                if (qqIsbind==1) {
                    qqRelativeid = uid;
                    bindSocialAccountQqTv.setText("已绑定");
                } else {
                    bindSocialAccountQqTv.setText("未绑定");
                }
                break;
            case 3:
                weiboIsbind = isBind;
                if (weiboIsbind==1) {
                    weiboRelativeid = uid;
                    bindSocialAccountWeiboTv.setText("已绑定");
                } else {
                    bindSocialAccountWeiboTv.setText("未绑定");
                }
                break;
            case 4:
                xiaomiIsbind = isBind;
                if (xiaomiIsbind==1) {
                    xiaomiRelativeid = uid;
                    bindSocialAccountXiaomiTv.setText("已绑定");
                } else {
                    bindSocialAccountXiaomiTv.setText("未绑定");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showLoading() {
        showLoadDialog();
    }

    @Override
    public void dissmissLoading() {
        dismissLoadDialog();
    }

    @Override
    public void showLoading(String msg) {
        showLoadDialog(msg);
    }

    /**
     * A null or empty unionid becomes "" so the presenter always receives a non-null value for it.
     */
    private void doBindAccount(String uid,String nickName,String icon,String type,String unionid) {
        presenter.doUserBindOuterAccount(uid, nickName,icon, type, TextUtils.isEmpty(unionid)?"":unionid);
    }

    private void doUnBind(String type,String relativeId) {
        // The platform key and relative id are passed through unchanged.
        presenter.doUserOuterSysUnBind(type,relativeId);
    }

    @Override
    protected void onDestroy() {
        // Detaches this view from the presenter once the superclass teardown has run.
        super.onDestroy();
        presenter.detachView();
    }
}
