package com.belnerel.dingdong.clients.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.belnerel.dingdong.module_common.utils.LogUtil;

/**
 * 个推推送服务：MainActivity 以 PushManager.initialize(context, AppPushService.class) 注册，
 * 推送 SDK 在这个服务的进程里保持连接；收到的消息交给 AppPushIntentService 处理。
 */
public class AppPushService extends Service {

    private static final String TAG = AppPushService.class.getSimpleName();

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.d(TAG, "onCreate");
    }

    /**
     * Kept running: the system restarts it after it is killed, so pushes keep arriving.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtil.d(TAG, "onStartCommand");
        super.onStartCommand(intent, flags, startId);
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        LogUtil.d(TAG, "onDestroy");
        super.onDestroy();
    }
}
