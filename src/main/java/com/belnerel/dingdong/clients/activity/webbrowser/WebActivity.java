/*
 * Shows one web page in an X5WebView under a toolbar. onCreate binds the views, reads the URL
 * extra, then sets up the page clients and loads the page. The clients drive the progress bar, the
 * toolbar title and an error layout whose refresh button reloads. Link taps pass through
 * shouldOverrideUrl. The toolbar arrow and the back key both go through goBack, which walks the
 * page history before closing.
 */
package com.belnerel.dingdong.clients.activity.webbrowser;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melnotro.lib.utils.AsStrUtils;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.clients.activity.webbrowser.client.NoAdX5WebViewClient;
import com.belnerel.dingdong.clients.util.UrlUtil;
import com.belnerel.dingdong.clients.view.webview.X5WebView;
import com.belnerel.dingdong.module_common.base.BaseActivity;
import com.belnerel.dingdong.module_common.utils.LogUtil;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * 网页浏览页：在 X5WebView 中打开传入的链接（extra "URL"，调用方已拼好用户参数），
 * 页面里的 tiandilixin:// 链接交给 UrlUtil 处理，返回键先回退网页历史再关闭页面。
 */
public class WebActivity extends BaseActivity {

    private static final String TAG = WebActivity.class.getSimpleName();

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.web_progressbar)
    ProgressBar webProgressbar;
    @BindView(R.id.web_webview)
    X5WebView webView;
    @BindView(R.id.error_layout)
    RelativeLayout errorLayout;

    private String url;//页面链接

    /**
     * 跳转方法
     *
     * @param context 上下文
     * @param url     网页链接
     */
    public static void startActivity(Context context, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("URL", url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screens_web_activity);
        ButterKnife.bind(this);
        parseIntent();
        initView();
    }

    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra("URL");
        }
    }

    private void initView() {
        initToolbarHelper();
        // Returning true from shouldOverrideUrlLoading stops the WebView from loading the link
        // itself; false lets it load in place.
        webView.setWebViewClient(new NoAdX5WebViewClient(this) {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.d(TAG, "url拦截:" + url);
                return shouldOverrideUrl(url);
            }

            @Override
            public void onPageStarted(WebView view, String s, Bitmap bitmap) {
                super.onPageStarted(view, s, bitmap);
                hideErrorView();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                LogUtil.e(TAG, errorCode + " ;" + description);
                showErrorView();
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            //网页标题作为页面标题
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Empty titles are skipped, so the toolbar keeps the last title, which starts as
                // the empty string set in initToolbarHelper.
                if (getSupportActionBar() != null && !AsStrUtils.isEmpty(title)) {
                    getSupportActionBar().setTitle(title);
                }
            }

            //加载进度
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar hides; any lower value, such as 0 when a reload starts, shows it
                // again.
                if (newProgress == 100) {
                    webProgressbar.setVisibility(View.GONE);
                } else {
                    webProgressbar.setVisibility(View.VISIBLE);
                    webProgressbar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        // A missing or empty url leaves the page blank.
        if (!AsStrUtils.isEmpty(url)) {
            LogUtil.d(TAG, "URL:" + url);
            webView.loadUrl(url);
        }
    }

    /**
     * getSupportActionBar is non-null here only because setSupportActionBar has just run. The
     * title stays blank until the page sends its own.
     */
    protected void initToolbarHelper() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
    }

    /**
     * Action urls (tiandilixin://) go to UrlUtil and are not loaded; http(s) and local pages stay
     * in this view; any other scheme is blocked.
     */
    private boolean shouldOverrideUrl(String url) {
        if (url == null) {
            return true;
        }
        if (url.startsWith("tiandilixin")) {
            UrlUtil.handelUrl(this, url, true);
            return true;
        }
        return !(url.startsWith("http:") || url.startsWith("https:") || url.startsWith("file:"));
    }

    // 有上一页时先返回网页上一页，否则关闭页面
    private void goBack() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    private void showErrorView() {
        if (errorLayout != null) {
            errorLayout.setVisibility(View.VISIBLE);
        }
    }

    private void hideErrorView() {
        if (errorLayout != null) {
            errorLayout.setVisibility(View.GONE);
        }
    }

    /**
     * This handler is wired by the generated binding. The error view is hidden first, so a failing
     * reload can show it again through onReceivedError.
     */
    @OnClick(R.id.btn_refresh)
    public void onClick() {
        hideErrorView();
        webView.reload();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first down event counts, so holding the key does not step back through several
        // pages. Returning true stops the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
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
        // The view is hidden and its children removed before destroy, all before super.onDestroy.
        if (webView != null) {
            webView.setVisibility(View.GONE);
            webView.removeAllViews();
            webView.destroy();//回收webview
        }
        super.onDestroy();
    }
}
