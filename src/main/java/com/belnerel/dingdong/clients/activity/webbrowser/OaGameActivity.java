package com.belnerel.dingdong.clients.activity.webbrowser;

import android.content.Context;
import android.content.Intent;

import com.belnerel.dingdong.module_common.service.HttpWebCoreService;
import com.belnerel.dingdong.module_common.utils.AppUtil;

/**
 * 本地游戏/绘本页：与 WebGameActivity 相同的页面和 "app" 接口（返回、恢复播放、录音），
 * 页面来自本地 web 服务（HttpWebCoreService，端口 7766）。
 */
public class OaGameActivity extends WebGameActivity {

    /**
     * 跳转方法
     *
     * @param context 当前Activity的上下文
     * @param url     本地服务上的游戏或绘本链接（http://0.0.0.0:7766/...）
     */
    public static void startActivity(Context context, String url) {
        Intent intent = new Intent(context, OaGameActivity.class);
        intent.putExtra("URL", url);
        context.startActivity(intent);
    }

    /**
     * A start command to a running HttpWebCoreService closes its server, so the service is
     * started only when it is not running.
     */
    @Override
    protected void prepareWebCore() {
        if (!AppUtil.isServiceRunning(this, HttpWebCoreService.class.getName())) {
            startService(new Intent(this, HttpWebCoreService.class));
        }
    }

    @Override
    public void onClick() {
        prepareWebCore();
        super.onClick();
    }
}
