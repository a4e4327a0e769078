/*
 * Runs app start-up. On first launch it shows the agreement dialog and waits for the user to
 * confirm; otherwise it goes straight on. checkAppStartUp initializes the SDKs and the global
 * fields on BaseApplication, resets the ids of a logged-out user, and then hands control to
 * SplashPresenter with this activity as its SplashView. The view callbacks LoadData and
 * intoRoleSelect choose the next screen from the isfirstguide flag: either a screen after a
 * two-second timer, or the guide at once. toMainActivity forwards link-launch data, and onDestroy
 * disposes the pending timer and detaches the presenter.
 */
package com.belnerel.dingdong.clients.activity.guide;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;

import com.melnotro.lib.utils.AsLog;
import com.melnotro.lib.utils.AsShardPreUtils;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.mob.MobSDK;
import com.belnerel.dingdong.clients.activity.community.CommunityPostDetailActivity;
import com.belnerel.dingdong.clients.view.dialog.ShowYszcDialog;
import com.belnerel.dingdong.module_common.application.BaseApplication;
import com.belnerel.dingdong.module_common.base.BaseActivity;
import com.belnerel.dingdong.module_common.mvp.presenter.SplashPresenter;
import com.belnerel.dingdong.module_common.mvp.view.SplashView;
import com.belnerel.dingdong.module_common.utils.AppUtil;
import com.belnerel.dingdong.module_common.utils.FileUtils;
import com.belnerel.dingdong.module_common.utils.LogUtil;
import com.belnerel.dingdong.module_common.utils.WebHostUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.QbSdk;
import com.selvalio.ulive.UStreamingContext;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

// 做一些应用的初始化的工作的
public class SplashActivity extends BaseActivity implements SplashView{

    /**
     * Created only in checkAppStartUp, so it stays null while the agreement dialog is open;
     * onDestroy checks for null for that reason.
     */
    private SplashPresenter presenter;

    /**
     * Holds the pending two-second navigation timer so onDestroy can dispose it and no screen is
     * started after this activity is gone.
     */
    private Disposable timerDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The flag defaults to true, so a fresh install with no stored value shows the agreement
        // first; only the confirm callback sets it false.
        if(AsShardPreUtils.getInstant().getBoolPreferenceByParamName(mContext,"isFirstLogin",true)){

            showAgreement();
        }else {
            checkAppStartUp();
        }
    }

    /**
     * Only the confirm callback is handled, so start-up continues only after the user confirms the
     * dialog.
     */
    private void showAgreement() {
        final ShowYszcDialog dialog = new ShowYszcDialog(mContext);
        dialog.setLsn(new ShowYszcDialog.OnCallBack() {
            @Override
            public void onConfirm() {
                // Stored before continuing so the next launch skips the dialog; the policy grant
                // is reported here and again in initSdk.
                AsShardPreUtils.getInstant().setBoolPreference(mContext,"isFirstLogin",false);
                MobSDK.submitPolicyGrantResult(true, null);
                dialog.dismiss();
                checkAppStartUp();
            }
        });
        dialog.show();



    }

    private void checkAppStartUp() {

        // initSdk runs before the presenter is created, so the global device id, version and debug
        // fields it fills are already set when doAppStartUp runs.
        initSdk();
        // With no stored login, babyid and userid are overwritten with "0", so toMainActivity
        // never appends ids left from an earlier session.
        if(!AsShardPreUtils.getInstant().getBoolPreferenceByParamName(mContext,"isLogined")){
            //未登录的操作
            AsShardPreUtils.getInstant().setStrPreference(BaseApplication.app,"babyid","0");
            AsShardPreUtils.getInstant().setStrPreference(BaseApplication.app,"userid","0");
        }

        presenter = new SplashPresenter(this,this);

        // The presenter holds this activity as its SplashView; LoadData and intoRoleSelect below
        // are the callbacks that decide the next screen.
        presenter.doAppStartUp();

    }

    //针对启动页面返回的判断
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed on the splash screen, so the user cannot leave while start-up or the
        // timer is pending; other keys keep the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK))
            return true;
        else
            return super.onKeyDown(keyCode, event);
    }

    @Override
    public void LoadData() {
        // When the flag is true, main opens after a two-second delay; when it is false or was
        // never stored, the guide opens at once.
        if (BaseApplication.spUtil.getBoolPreferenceByParamName(BaseApplication.getInstance(), "isfirstguide", false)) {
            timerDisposable = Observable.timer(2000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Long>() {
                @Override
                public void accept(Long aLong) throws Exception {
                    toMainActivity();
                }
            });

        } else {
            // 需要引导界面
            toGuideActivity();

        }

    }

    @Override
    public void intoRoleSelect() {
        // Same flag check as LoadData, but the delayed target is role selection with argument 1.
        if (BaseApplication.spUtil.getBoolPreferenceByParamName(BaseApplication.getInstance(), "isfirstguide", false)) {
            //需要跳入角色选择界面
            timerDisposable = Observable.timer(2000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Long>() {
                @Override
                public void accept(Long aLong) throws Exception {
                    RoleSelectActivity.startActivity(mContext, 1);
                }
            });

        } else {

            toGuideActivity();



        }
    }

    /**
     * finish removes the splash from the back stack, so Back from the guide does not return here.
     */
    private void toGuideActivity() {
        startActivity(new Intent(mContext, GuideActivity.class));
        finish();
    }

    private void toMainActivity() {
        Intent intent = new Intent(mContext, MainActivity.class);
        //通过链接启动时携带的数据
        Uri uri = this.getIntent().getData();
        // A launchBundle extra on the starting intent is copied through so MainActivity receives
        // it.
        if(getIntent().getBundleExtra("launchBundle")!=null){
            intent.putExtra("launchBundle",getIntent().getBundleExtra("launchBundle"));
        }
        // A data URI marks a link launch: the main-page dialog flag is set false here, and true on
        // a normal launch.
        if (uri != null) {
            //通过链接启动时不显示首页弹窗
            BaseApplication.spUtil.setBoolPreference(this, "mainpage_dailog_show", false);
            Intent intentToActivty = null;
            String subtype = uri.getQueryParameter("subtype");
            LogUtil.d("SplashActivity", "uri: " + uri.toString());
            // Only subtype=detail opens a second screen; any other or missing subtype just starts
            // main. Example: a link with subtype=detail and topicid=7 opens main with the post
            // detail on top, given topicid 7.
            if ("detail".equals(subtype)) {

                intentToActivty = new Intent(mContext, CommunityPostDetailActivity.class);
                String filepath = uri.getQueryParameter("filepath");
                String topicid = uri.getQueryParameter("topicid");
                // Session parameters (userid, version, device id, babyid, token) are appended only
                // when WebHostUtil accepts the host of filepath; other URLs pass unchanged.
                if (WebHostUtil.isOwnHost(this, filepath))
                    filepath = filepath + "?userid=" + BaseApplication.spUtil.getStrPreferenceByParamName(this, "userid") + "&platform=ANDROID&version=" + BaseApplication.versionCode + "&udid=" + BaseApplication.deviceId + "&babyid=" + BaseApplication.spUtil.getStrPreferenceByParamName(this, "babyid") + "&token=" + BaseApplication.spUtil.getStrPreferenceByParamName(this, "token");

                intentToActivty.putExtra("URL", filepath);
                intentToActivty.putExtra("topicid", topicid);
            }
            if (intentToActivty == null) {
                LogUtil.d("SplashActivity", "intentToActivty==NULL");
                startActivity(intent);
            } else {
                LogUtil.d("SplashActivity", "intentArgs");
                // startActivities stacks main under the detail screen, so Back from the detail
                // lands on main.
                startActivities(new Intent[]{intent, intentToActivty});
            }
        } else {
            //正常启动时显示首页弹窗
            BaseApplication.spUtil.setBoolPreference(this, "mainpage_dailog_show", true);
            LogUtil.d("SplashActivity", "intentMain");
            startActivity(intent);
        }
        finish();
    }

    private void initSdk() {
        MobSDK.submitPolicyGrantResult(true, null);
        //视频直播
        UStreamingContext.init(this.getApplicationContext(), "publish3-key");
        //初始化smartlayout
        initSmart();

        //手机设备ID
        String strID = Settings.System.getString(BaseApplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
        // An empty ANDROID_ID falls back to a fixed string; initID below may replace deviceId
        // again with a stored uuid.
        if (TextUtils.isEmpty(strID)) {
            strID = "00000000000000000";
        }
        BaseApplication.deviceId = strID;
        // 初始化是否debug模式
        BaseApplication.isDebug = isApkDebugable(this);
        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false);
        FileUtils.initFileManage(this);

        // 推荐在调试模式下进行
        if (BaseApplication.isDebug) {
            ARouter.openLog();
            ARouter.openDebug();
        }
        // The ARouter log and debug modes are switched on before init, and only in debuggable
        // builds.
        ARouter.init(BaseApplication.getInstance());

        Utils.init(BaseApplication.getInstance());

        initLog(BaseApplication.isDebug);
        initDisplay();
        // Runs after deviceId is set above, so a stored uuid wins over ANDROID_ID.
        initID();
        //初始化x5内核
        initX5WebView();

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        if (Build.VERSION.SDK_INT >= 18) {
            builder.detectFileUriExposure();
        }
    }

    /**
     * Registers the static default header and footer factories on SmartRefreshLayout, which
     * refresh layouts use when they have no header or footer of their own. The header factory also
     * sets height 50, auto load-more and over-scroll drag on each layout it serves.
     */
    private void initSmart() {
        //下拉
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                ClassicsHeader classicsHeader = new ClassicsHeader(context);
                classicsHeader.setSpinnerStyle(SpinnerStyle.Translate);
                classicsHeader.setTextSizeTitle(12);
                classicsHeader.setTextSizeTime(10);
                classicsHeader.setDrawableMarginRight(10);
                layout.setHeaderHeight(50);
                layout.setEnableAutoLoadMore(true);
                layout.setEnableOverScrollDrag(true);
                return classicsHeader;
            }
        });
        //上滑
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                ClassicsFooter classicsFooter = new ClassicsFooter(context);
                classicsFooter.setSpinnerStyle(SpinnerStyle.Translate);
                classicsFooter.setTextSizeTitle(12);
                classicsFooter.setDrawableMarginRight(10);
                layout.setFooterHeight(38);
                return classicsFooter;
            }
        });

    }

    private void initLog(boolean isDebug) {
        AsLog.setDebug(isDebug);
        LogUtil.setIsDebu(isDebug);
    }

    private void initID() {
        // A stored non-empty uuid replaces the ANDROID_ID-based deviceId; an empty one leaves it
        // as initSdk set it.
        if (!AsShardPreUtils.getInstant().getStrPreferenceByParamName(this, "uuid").equals("")) {
            BaseApplication.deviceId = AsShardPreUtils.getInstant().getStrPreferenceByParamName(this, "uuid");
        }
        // versionCode holds whatever GetVersionName returns, converted to a string.
        BaseApplication.versionCode = String.valueOf(AppUtil.GetVersionName(this));
        BaseApplication.packgeName = getPackageName();
    }




    /**
     * 初始化手机尺寸
     */
    private void initDisplay() {
        DisplayMetrics metric = getResources().getDisplayMetrics();
        BaseApplication.screenWidth = metric.widthPixels; // 屏幕宽度
        BaseApplication.screenHegiht = metric.heightPixels; // 屏幕高度
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both fields are null if the activity is destroyed while the agreement dialog is still
        // showing.
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
        if (presenter != null) {
            presenter.detachView();
        }
    }


    /**
     * 初始化x5内核
     * */
    public void initX5WebView(){
        // The callback only logs whether the X5 view init finished; start-up does not wait on
        // either callback.
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean b) {
                LogUtil.d("app", " onViewInitFinished is " + b);
            }

            @Override
            public void onCoreInitFinished() {

            }
        };
        QbSdk.initX5Environment(getApplicationContext(), cb);
    }

    /**
     * Reads FLAG_DEBUGGABLE from the ApplicationInfo; any exception yields false, so logging stays
     * off.
     */
    private boolean isApkDebugable(Context context) {
        try {
            ApplicationInfo info= context.getApplicationInfo();
            return (info.flags&ApplicationInfo.FLAG_DEBUGGABLE)!=0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}
