/*
 * Android service that starts or stops the local HttpWebServer and holds the URL templates for
 * pages served from it. Each onStartCommand toggles the server: if one is running, it is closed
 * and the service stops itself; otherwise a new server starts on PORT, with a web root chosen by
 * SDK level. onDestroy closes any running server, and binding is not offered.
 */
package com.belnerel.dingdong.module_common.service;

import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.belnerel.dingdong.module_common.server.webServer.HttpWebServer;
import com.belnerel.dingdong.module_common.utils.FileUtils;
import com.belnerel.dingdong.module_common.utils.LogUtil;

public class HttpWebCoreService extends Service {

    /**
     * Prefix used by every URL constant below.
     */
    public static final String LOCALHOST = "http://0.0.0.0";
    public static final int PORT = 7766;
    private HttpWebServer webServer;
    public static final String DEFAULT_URL = LOCALHOST + ":" + PORT + "/";
    /**
     * Templates for String.format whose %s slots are filled in order. For example, GAME_URL takes
     * eight arguments: a directory under .mathgame, then userid, babyid, version, udid, token,
     * timestamp and bookid.
     */
    public static final String GAME_URL = DEFAULT_URL + ".mathgame/%s/map/index.html?userid=%s&babyid=%s&platform=android&version=%s&udid=%s&token=%s&timestamp=%s&bookid=%s&inapp=2";
    public static final String LIVE_MAP_URL = DEFAULT_URL + "liveMap/index.html?userid=%s&babyid=%s&platform=android&version=%s&udid=%s&token=%s&timestamp=%s&bookid=liveMap&inapp=2";
    public static final String MATH_MAP_URL = DEFAULT_URL + "mathMap/game/0_0_0/index.html?userid=%s&babyid=%s&platform=android&version=%s&udid=%s&token=%s&timestamp=%s&agecode=%s&bookid=mathMap&inapp=2";
    public static final String GAME_ITEM_URL = DEFAULT_URL + ".mathgame/%s/%s/index.html?userid=%s&babyid=%s&platform=android&version=%s&udid=%s&token=%s&timestamp=%s&bookid=%s&lessonid=%s&gamepath=%s&gameid=%s&inapp=2";
    public static final String HUIBEN_URL = DEFAULT_URL + ".drawbook/%s/index.html?userid=%s&babyid=%s&platform=android&version=%s&udid=%s&token=%s&timestamp=%s&bookid=%s&inapp=2";
    public static final String GAME_LESSON_URL = DEFAULT_URL + ".mathgame/%s/map/index.html?userid=%s&babyid=%s&platform=android&version=%s&udid=%s&token=%s&timestamp=%s&bookid=%s&lessonid=%s&inapp=2";

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.d("HttpWebCoreService", "onCreate()");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            // A start request that arrives while a server is running shuts that server down
            // instead of starting another.
            if (webServer != null) {
                stopSelf();
                webServer.close();
                webServer = null;
                LogUtil.d("HttpWebCoreService", "onStartCommand()  close");
            } else {
                HttpWebServer server;
                // On Android 10 (Q) and later, the app-specific external files directory is the
                // web root; earlier versions use FileUtils.getDirectory().
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                    server = new HttpWebServer(PORT, getExternalFilesDir("").getPath());
                }else {
                    server = new HttpWebServer(PORT, FileUtils.getDirectory());
                }
                // webServer is assigned only after start() succeeds, so if construction or start
                // throws, the field stays null and the catch stops the service.
                server.start();
                webServer = server;
                LogUtil.d("HttpWebCoreService", "onStartCommand()  start");
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.d("HttpWebCoreService", "onStartCommand()  failed: " + e);
            stopSelf();
        }
        // Returns the default restart mode that Service gives.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        if (webServer != null) {
            stopSelf();
            webServer.close();
            webServer = null;
            LogUtil.d("HttpWebCoreService", "onDestroy()");
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is driven only by start requests.
        return null;
    }
}
