/*
 * Full-screen activity that runs an H5 game in an X5 WebView. startActivity puts the game link in
 * the "URL" extra. onCreate hides the system bars, keeps the screen on, binds the views, reads the
 * link back, stops the local web service, and then configures and loads the WebView. Page errors
 * show a refresh layout. The back key and the page's "app" bridge both step back through web
 * history or close the activity. Lifecycle callbacks pause, resume and finally destroy the WebView
 * and release the sound recorder.
 */
package com.belnerel.dingdong.clients.activity.webbrowser;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.clients.activity.webbrowser.client.NoAdX5WebViewClient;
import com.belnerel.dingdong.clients.util.GameSoundPaly;
import com.belnerel.dingdong.clients.util.SoundRecordUtil;
import com.belnerel.dingdong.clients.view.webview.X5WebView;
import com.belnerel.dingdong.module_common.base.BaseActivity;
import com.belnerel.dingdong.module_common.service.HttpWebCoreService;
import com.belnerel.dingdong.module_common.utils.LogUtil;
import com.belnerel.dingdong.module_common.utils.RequestPermissionsHelper;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

/**
 * 游戏详情页
 */
public class WebGameActivity extends BaseActivity {

    private static final String TAG = WebGameActivity.class.getSimpleName();

    /**
     * The bound fields are package-private because WebGameActivity_ViewBinding, in the same
     * package, assigns them directly; they stay null until ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.web_game_view)
    X5WebView webView;
    @BindView(R.id.error_layout)
    RelativeLayout errorLayout;
    @BindView(R.id.web_game_progressbar)
    ProgressBar webviewProgressbar;
    @BindView(R.id.web_game_root)
    LinearLayout webGameRoot;

    /**
     * Stays null when the launching intent carries no "URL" extra; setWebView then loads nothing.
     */
    private String url;//页面链接
    private View decorView;//当前页面view，控制Android底部导航栏

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The decor view is cached first because hideNavigation, called next, sets the system UI
        // flags on it.
        decorView = getWindow().getDecorView();
        hideNavigation();//隐藏Android系统底部导航栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//防止息屏
        setContentView(R.layout.web_game_layout);
        // Binding must follow setContentView, since the views exist only after inflation, and must
        // precede setWebView, which dereferences webView.
        ButterKnife.bind(this);
        parseIntent();
        prepareWebCore();
        setWebView();
    }

    /**
     * H5 游戏不用本地 web 服务；OaGameActivity 的本地页面要它
     */
    protected void prepareWebCore() {
        // stopService has no effect when the service is not running, so every launch can call it.
        stopService(new Intent(this, HttpWebCoreService.class));//停掉服务
    }

    //隐藏Android系统底部导航栏
    private void hideNavigation() {
        // Sticky immersive mode: the bars slide in on an edge swipe and hide again by themselves,
        // while the layout flags keep content sized as if the bars were absent, so it does not
        // jump.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

        decorView.setSystemUiVisibility(flags);
    }

    /**
     * 跳转方法
     *
     * @param context 当前Activity的上下文
     * @param url     H5游戏链接
     */
    public static void startActivity(Context context, String url) {
        // The "URL" key must match the one parseIntent reads.
        Intent intent = new Intent(context, WebGameActivity.class);
        intent.putExtra("URL", url);
        context.startActivity(intent);
    }

    private void parseIntent() {
        Intent intent = getIntent();
        if (null != intent) {
            url = intent.getStringExtra("URL");
        }
    }


    /**
     * Each load starts fresh: cached files and history are cleared and the cache mode bypasses the
     * cache, while DOM storage stays on for the page's local storage. Page script reaches the
     * bridge object as the global "app".
     */
    public void setWebView() {
        webView.clearCache(true);
        webView.clearHistory();
        WebSettings webSettings = webView.getSettings();
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAllowFileAccess(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        webSettings.setSupportZoom(false);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.addJavascriptInterface(new MyJavascriptInterface(), "app");
        webView.setWebViewClient(new NoAdX5WebViewClient(this) {
            // Every navigation is loaded again in this same WebView and true is returned, so links
            // never leave the activity for another browser.
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                LogUtil.d(TAG, "url拦截:" + url);
                webView.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
            }

            // Logs the code and description and shows the error layout over the game; the refresh
            // button hides it again.
            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);
                LogUtil.e(TAG, errorCode + " ;" + description);
                showErrorLayout();
            }
        });

        if (null != url) {
            LogUtil.d(TAG, "URL:" + url);
            webView.loadUrl(url);
        }
        // loadUrl returns before the page has loaded, so this hide runs first and a later
        // onReceivedError can still show the layout.
        dismissErrorLayout();
    }


    // 显示错误提示页面（点击刷新）
    private void showErrorLayout() {
        if (null != errorLayout) {
            errorLayout.setVisibility(View.VISIBLE);
        }
    }

    // 隐藏错误提示页面
    private void dismissErrorLayout() {
        if (null != errorLayout) {
            errorLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Reloads the current page and hides the error layout in one tap.
     */
    @OnClick(R.id.btn_refresh)
    public void onClick() {
        webView.reload();
        dismissErrorLayout();
    }


    //物理导航栏返回,退出活动
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down of a held back key acts; auto-repeats go to the default
        // handling. Back walks the page history and closes the activity only when none is left,
        // and returning true consumes the event.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {

            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pausing and resuming the WebView and its timers with the activity stops page scripts and
        // media while the game is hidden.
        if (webView != null) {
            webView.onResume();
            webView.resumeTimers();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
            webView.pauseTimers();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is hidden and removed from its parent before destroy(), so it is no longer
        // attached when destroyed. The recorder is released here only when webView was bound.
        if (null != webView) {
            webView.clearCache(true);
            webView.clearHistory();
            webView.setVisibility(View.GONE);
            webGameRoot.removeAllViews();
            webView.destroy();//回收webview
            SoundRecordUtil.getInstance().onDestroy();//释放录音
        }
        super.onDestroy();
    }

    /**
     * Bound to the page as "app" in setWebView. Script calls arrive off the main thread, so each
     * method posts its work to the WebView to run on the UI thread.
     */
    private class MyJavascriptInterface {

        /**
         * back
         * type 0 webView
         * type 1 活动android
         */
        @JavascriptInterface
        public void back(final int type) {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    LogUtil.d(TAG + "MyJavascriptInterface", "back");
                    // type 0 acts like the back key, type 1 always closes the activity, and any
                    // other value only logs "back".
                    if (type == 0) {
                        LogUtil.d(TAG + "MyJavascriptInterface", "backtype = " + type);
                        if (webView.canGoBack()) {
                            webView.goBack();
                        } else {
                            finish();
                        }
                    } else if (type == 1) {
                        LogUtil.d(TAG + "MyJavascriptInterface", "backtype = " + type);
                        finish();
                    }
                }
            });
        }

        /**
         * 恢复播放
         * 0.不播放音频
         * 1.系统音方式播放（手机模式控制音量）
         * 2.通话音方式播放（通话音量控制音量）
         * **/
        @JavascriptInterface
        public void resume(final int role) {
            LogUtil.d(TAG + "MyJavascriptInterface", "resume");
            webView.post(new Runnable() {
                @Override
                public void run() {
                    // The role number is passed on as a string, e.g. role 2 becomes "2".
                    GameSoundPaly.getInstance().resume(role+"");
                }
            });

        }

        /**
         * 录音
         * **/
        @JavascriptInterface
        public void record() {
            LogUtil.d(TAG + "MyJavascriptInterface", "record");
            webView.post(new Runnable() {
                @Override
                public void run() {
                    // Recording is started from the callback handed to the permission helper
                    // together with RECORD_AUDIO.
                    new RequestPermissionsHelper(mContext).requestPermissions(() -> {
                        //准备开始录音
                        SoundRecordUtil.getInstance().start();
                    }, Manifest.permission.RECORD_AUDIO);
                }
            });
        }
    }

}
