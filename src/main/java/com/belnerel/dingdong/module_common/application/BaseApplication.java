/*
 * Sets up process-wide state in static fields so code without a Context can reach it. onCreate
 * assigns app first. It then works out the debug flag, device and screen info, file storage and
 * the FinalDb database, and finally registers the connectivity receiver. isVip and saveBabyList
 * depend on app and db being set there, and restApp and onTerminate use AppManager to finish every
 * tracked activity.
 */
package com.belnerel.dingdong.module_common.application;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.belnerel.dingdong.module_common.mvp.bean.localbean.SysLoginBabylistBean;
import com.belnerel.dingdong.module_common.utils.AppUtil;
import com.belnerel.dingdong.module_common.utils.FileUtils;
import com.belnerel.dingdong.module_common.utils.LogUtil;
import com.belnerel.dingdong.module_common.utils.NetworkUtil;
import com.belnerel.dingdong.module_common.utils.RxBus;
import com.melnotro.lib.utils.AsShardPreUtils;

import net.tsz.afinal.FinalDb;
import net.tsz.afinal.FinalHttp;

import java.util.List;

/**
 * Application base: holds the app-wide values (preferences, device id, version, screen size,
 * database, http) and posts "network_state_change" on RxBus (1 wifi, 0 mobile, -1 none) whenever
 * connectivity changes. SplashActivity sets these values again during start-up.
 */
public class BaseApplication extends Application {

    /**
     * Created at class load, before onCreate; calls that need a Context pass app.
     */
    public static AsShardPreUtils spUtil = AsShardPreUtils.getInstant();
    public static BaseApplication app;

    /** 设备 ID（ANDROID_ID，或偏好中保存的 uuid） */
    public static String deviceId;
    /** 版本名，作为接口参数 version */
    public static String versionCode;
    public static String packgeName;
    public static int screenWidth;
    public static int screenHegiht;
    public static boolean isDebug;
    /** 防重复点击的间隔（毫秒） */
    public static long clickResponseTime = 500L;

    public static FinalDb db;
    /**
     * Created at class load; nothing in onCreate configures it.
     */
    public static FinalHttp http = new FinalHttp();

    private BroadcastReceiver netReceiver;

    public static BaseApplication getInstance() {
        return app;
    }

    /**
     * 是否会员：登录、启动时保存在偏好 "isvip" 中
     */
    public static boolean isVip() {
        // Needs app, so it is only valid after onCreate has run.
        return spUtil.getBoolPreferenceByParamName(app, "isvip");
    }

    /**
     * 登录、启动时返回的宝宝列表存入数据库（替换原有的），宝宝帐号页从这里读取
     */
    public static void saveBabyList(List<SysLoginBabylistBean> babylist) {
        // Returns silently if onCreate has not yet created db or if the list is null. An empty
        // list still clears the table.
        if (db == null || babylist == null) {
            return;
        }
        // A null where clause deletes every row, so the saved list replaces the old rows instead
        // of adding to them.
        db.deleteByWhere(SysLoginBabylistBean.class, null);
        for (SysLoginBabylistBean bean : babylist) {
            db.save(bean);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so getInstance and the static helpers work for the rest of start-up.
        app = this;
        // True for debuggable builds, and also passed to FinalDb below as its debug flag.
        isDebug = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        initAppInfo();
        FileUtils.initFileManage(this);
        db = FinalDb.create(this, "db_ddbb_2", isDebug);
        registerNetReceiver();
    }

    private void initAppInfo() {
        String strID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(strID)) {
            strID = "00000000000000000";
        }
        deviceId = strID;
        // A saved uuid takes precedence over ANDROID_ID.
        String uuid = spUtil.getStrPreferenceByParamName(this, "uuid");
        if (!TextUtils.isEmpty(uuid)) {
            deviceId = uuid;
        }
        versionCode = AppUtil.GetVersionName(this);
        packgeName = getPackageName();
        DisplayMetrics metric = getResources().getDisplayMetrics();
        screenWidth = metric.widthPixels;
        screenHegiht = metric.heightPixels;
    }

    /**
     * 网络变化时在 RxBus 上发 "network_state_change"
     */
    private void registerNetReceiver() {
        netReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                    int state = NetworkUtil.getNetWorkState(context);
                    LogUtil.d("BaseApplication", "network_state_change: " + state);
                    RxBus.get().post("network_state_change", state);
                }
            }
        };
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // From Android 13, a receiver registered at runtime can state whether it is exported.
        // NOT_EXPORTED still receives system broadcasts such as this one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(netReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(netReceiver, filter);
        }
    }

    /**
     * 重新启动应用：结束所有页面，从启动页重新进入
     */
    public void restApp() {
        // The launch intent is read before the activities are finished. If there is none, the
        // method only finishes the activities.
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        AppManager.getAppManager().finishAllActivity();
        if (intent != null) {
            // NEW_TASK is needed to start an activity from the application context, and CLEAR_TASK
            // drops whatever is left of the old task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    /**
     * 退出应用：结束所有页面
     */
    @Override
    public void onTerminate() {
        // Finishes the tracked activities before the framework's own termination handling.
        AppManager.getAppManager().finishAllActivity();
        super.onTerminate();
    }
}
