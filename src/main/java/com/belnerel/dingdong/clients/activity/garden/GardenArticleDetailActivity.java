/*
 * Shows a garden article in a web view, with favourite and share actions in the toolbar menu.
 * startActivity packs the URL, article id and type into the intent. onCreate reads them back,
 * subscribes to login notifications, sets up the web view clients, loads the URL and then creates
 * the presenter. When a page finishes, a logged-in user triggers a presenter fetch of the
 * article's basic data, while a logged-out user sees the menu items at once. The presenter answers
 * through the view methods, which set the favourite icon, the share URL and the loading dialog.
 */
package com.belnerel.dingdong.clients.activity.garden;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melnotro.lib.utils.AsStrUtils;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.clients.activity.loginregist.ThirdPartyLoginActivity;
import com.belnerel.dingdong.clients.util.UrlUtil;
import com.belnerel.dingdong.clients.view.webview.BaseWebView;
import com.belnerel.dingdong.module_common.application.BaseApplication;
import com.belnerel.dingdong.module_common.base.BaseActivity;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetArticleBasicData;
import com.belnerel.dingdong.module_common.mvp.presenter.GardenArticleDetailPresenter;
import com.belnerel.dingdong.module_common.mvp.view.GardenArticleDetailView;
import com.belnerel.dingdong.module_common.utils.LogUtil;
import com.belnerel.dingdong.module_common.utils.RxBus;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public class GardenArticleDetailActivity extends BaseActivity implements GardenArticleDetailView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.garden_article_detail_progressbar)
    ProgressBar gardenArticleDetailProgressbar;
    @BindView(R.id.error_layout)
    RelativeLayout errorLayout;
    @BindView(R.id.garden_article_detail_webview)
    BaseWebView webView;

    /**
     * Holds the intent's "url" extra. It stays null when there is no intent, and initView then
     * loads nothing.
     */
    private String rootUrl;
    private GardenArticleDetailPresenter presenter;
    private MenuItem favouriteView;
    private MenuItem shareView;
    /**
     * The article id and type are passed unchanged to every presenter call.
     */
    private String articleid;
    private String type;
    private Observable<Integer> observable;
    /**
     * Set by loadShareData and handed to UrlUtil when a logged-in user taps share. It is null
     * until the presenter delivers basic data.
     */
    private String shareactionurl;
    private boolean isZan;
    private boolean isDoPraise;
    /**
     * True while the favourite icon shows the plain state; a tap then sends "1" to the presenter,
     * and otherwise "2". Example: searchingcollection "1" sets it false and shows the selected
     * icon, so the next tap sends "2".
     */
    private boolean isFavor;
    /**
     * Set by onReceivedError and cleared by onPageStarted, so onPageFinished knows whether the
     * page that just ended failed.
     */
    private boolean isLoadError;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.garden_article_detail_layout);
        ButterKnife.bind(this);

        // The extras are read first because initView loads rootUrl, and the subscription and
        // presenter calls use articleid and type.
        parseIntent();
        startObserver();
        initView();
        presenter = new GardenArticleDetailPresenter(this, this);
    }

    /**
     * These extra keys must match the ones parseIntent reads.
     */
    public static void startActivity(Context context, String url, String articleid, String type) {
        Intent intent = new Intent(context, GardenArticleDetailActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("type", type);
        intent.putExtra("articleid", articleid);
        context.startActivity(intent);
    }


    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            rootUrl = intent.getStringExtra("url");
            articleid = intent.getStringExtra("articleid");
            type = intent.getStringExtra("type");
        }
        LogUtil.d("hththt", "dada" + rootUrl);
    }

    private void initView() {
        initToolbarHelper();
        webView.setWebViewClient(new WebViewClient() {//加载webview
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.e("GardenArticleDetailActivity", "URL: " + url);
                return shouldOverrideUrl(url);
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                super.onReceivedError(webView, i, s, s1);
                isLoadError = true;
                showErrorView();
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                isLoadError = false;
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // This runs on every finished page, so the error layout is hidden once a later
                // load completes without an error.
                if (!isLoadError) {
                    hideErrorView();
                }
                // Logged-in users get the favourite state and share data fetched through the
                // presenter. Logged-out users get the progress bar hidden and the menu items shown
                // straight away.
                if (BaseApplication.spUtil.getBoolPreferenceByParamName(GardenArticleDetailActivity.this, "isLogined")) {
                    presenter.doGetArticleBasicData(articleid, type);
                } else {
                    hideLoadingView();
                    showMenuItems();
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            //设置webview的标题
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Only a non-empty title replaces the toolbar title, so a page without a title
                // keeps the previous one.
                if (getSupportActionBar() != null && !AsStrUtils.isEmpty(title)) {
                    getSupportActionBar().setTitle(title);
                }
            }

            @Override
            public boolean onJsAlert(WebView webView, String s, String s1, JsResult jsResult) {
                return super.onJsAlert(webView, s, s1, jsResult);
            }

            //设置加载进度
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Example: progress 40 makes a hidden bar visible and sets it to 40. Progress 100
                // hides it until the next partial value.
                if (newProgress == 100) {
                    gardenArticleDetailProgressbar.setVisibility(View.GONE);
                } else {
                    if (gardenArticleDetailProgressbar.getVisibility() == View.GONE) {
                        gardenArticleDetailProgressbar.setVisibility(View.VISIBLE);
                    }
                    gardenArticleDetailProgressbar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        // An empty or missing URL leaves the web view blank, because nothing else starts the first
        // load.
        if (!AsStrUtils.isEmpty(rootUrl)) {
            LogUtil.e("GardenArticleDetailActivity", "rootUrl: " + rootUrl);
            webView.loadUrl(rootUrl);
        }
    }

    protected void initToolbarHelper() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The toolbar arrow steps back through the web history first and closes the activity only
        // when there is none, without setting a result.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });
    }

    private void startObserver() {
        // Each event on the "notifyLoginUpdateUI" channel fetches the article data again on the
        // main thread, so the menu state follows a login made elsewhere. The event's integer value
        // is ignored.
        observable = RxBus.get().register("notifyLoginUpdateUI", Integer.class);
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer value) throws Exception {
                        presenter.doGetArticleBasicData(articleid, type);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d("GardenArticleDetailActivity", "observable error: " + throwable.getMessage());
                    }
                });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_community_posts_detail, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Runs each time the menu is prepared and hides both items, which stay hidden until
        // showMenuItems shows them. The references stored here are the ones the other view
        // callbacks change.
        favouriteView = menu.findItem(R.id.menu_posts_favorite);
        shareView = menu.findItem(R.id.menu_posts_share);
        favouriteView.setVisible(false);
        shareView.setVisible(false);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Both menu actions need a login. Without one they open the login screen instead and still
        // consume the tap.
        boolean IslOGINED = BaseApplication.spUtil.getBoolPreferenceByParamName(this, "isLogined");
        switch (item.getItemId()) {
            case R.id.menu_posts_favorite:
                if (IslOGINED) {
                    if (isFavor) {
                        presenter.doCollection(articleid, "1", type);
                    } else {
                        presenter.doCollection(articleid, "2", type);
                    }
                } else {
                    ThirdPartyLoginActivity.startActivity(GardenArticleDetailActivity.this);
                }
                return true;
            case R.id.menu_posts_share:
                if (IslOGINED) {
                    UrlUtil.handelUrl(GardenArticleDetailActivity.this, shareactionurl, true);
                } else {
                    ThirdPartyLoginActivity.startActivity(GardenArticleDetailActivity.this);
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    @Override
    public void setZanBtnChecked(boolean state) {

    }

    public void hideLoadingView() {
        if (gardenArticleDetailProgressbar != null) {
            gardenArticleDetailProgressbar.setVisibility(View.GONE);
        }
    }

    public void showErrorView() {
        if (errorLayout != null) {
            errorLayout.setVisibility(View.VISIBLE);
        }
    }

    public void hideErrorView() {
        if (errorLayout != null) {
            errorLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadShareData(GetArticleBasicData getArticleBasicData) {
        shareactionurl = getArticleBasicData.getShareactionurl();

    }

    @Override
    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    @Override
    public boolean isDoParise() {
        return isDoPraise;
    }

    @Override
    public boolean getPraiseCheck() {
        return isZan;
    }

    @Override
    public void initPraiseViewState(String searchingcollection, String count) {
        // A null or empty flag leaves isFavor and the icon as they were. "1" shows the selected
        // icon, and any other value shows the plain one.
        if (!AsStrUtils.isEmpty(searchingcollection)) {
            if (searchingcollection.equals("1")) {
                isFavor = false;
                favouriteView.setIcon(R.drawable.icon_menu_favorite_selected);
            } else {
                isFavor = true;
                favouriteView.setIcon(R.drawable.icon_menu_favorite);
            }
        }
    }

    @Override
    public boolean getFavorCheck() {
        return isFavor;
    }

    @Override
    public void setFavourBtnCheck(boolean isChecked) {
        // Follows the same mapping as initPraiseViewState: checked shows the selected icon and
        // sets isFavor to false.
        dismissLoadDialog();
        if (isChecked) {
            isFavor = false;
            favouriteView.setIcon(R.drawable.icon_menu_favorite_selected);
        } else {
            isFavor = true;
            favouriteView.setIcon(R.drawable.icon_menu_favorite);
        }
    }


    @Override
    public void dismissDailog() {
        dismissLoadDialog();
    }

    @Override
    public void showDailog() {
        showLoadDialog();
    }

    @Override
    public void showMenuItems() {
        // The null checks cover calls that come before onPrepareOptionsMenu has stored the items.
        if (favouriteView != null) {
            favouriteView.setVisible(true);
        }
        if (shareView != null) {
            shareView.setVisible(true);
        }
    }

    @OnClick(R.id.btn_refresh)
    public void onClick() {
        // Reloads the current page and hides the error layout. A new failure shows it again
        // through onReceivedError.
        webView.reload();
        hideErrorView();
    }

    //点击返回键时，网页有上一页则先返回网页上一页
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {//点击返回按钮的时候判断有没有上一页
            if (webView.canGoBack()) {
                webView.goBack(); // goBack()表示返回WebView的上一页面
                return true;  //表示不退出当前activity
            } else {
                // With no web history, the activity reports RESULT_OK and the default handling
                // closes it.
                setResult(RESULT_OK);
            }
        }
        return super.onKeyDown(keyCode, event); //交给上一层去处理
    }

    @Override
    protected void onDestroy() {
        // The bus is unregistered with the same observable instance that register returned. The
        // web view is hidden and emptied of child views before destroy.
        presenter.detachView();
        RxBus.get().unregister("notifyLoginUpdateUI", observable);
        if (webView != null) {
            webView.setVisibility(View.GONE);
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            // The web view is paused and resumed with the activity, so its timers and page work
            // stop while the activity is in the background.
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

    public boolean shouldOverrideUrl(String url) {
        // http and https links load in this same web view. Every other URL is consumed too: those
        // containing the marker string go to UrlUtil, and the rest are dropped.
        if (url.startsWith("http:") || url.startsWith("https:")) {
            loadUrl(url);
            return true;
        }
        if(url.contains("tiandilixin")){
            UrlUtil.handelUrl(mContext,url,true);
        }
        return true;
    }
}
