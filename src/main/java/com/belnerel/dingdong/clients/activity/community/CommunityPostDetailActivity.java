package com.belnerel.dingdong.clients.activity.community;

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
import com.belnerel.dingdong.clients.util.ShareUtil;
import com.belnerel.dingdong.clients.util.UrlUtil;
import com.belnerel.dingdong.clients.view.webview.BaseWebView;
import com.belnerel.dingdong.module_common.application.BaseApplication;
import com.belnerel.dingdong.module_common.base.BaseActivity;
import com.belnerel.dingdong.module_common.mvp.presenter.CommunityPostDetailPresenter;
import com.belnerel.dingdong.module_common.mvp.view.CommunityPostDetailView;
import com.belnerel.dingdong.module_common.utils.LogUtil;
import com.belnerel.dingdong.module_common.utils.RxBus;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * 社区帖子详情：网页显示帖子（extra "URL"，已带用户参数），extra "topicid" 用来取点赞、收藏和分享数据。
 */
public class CommunityPostDetailActivity extends BaseActivity implements CommunityPostDetailView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.community_post_detail_progressbar)
    ProgressBar communityPostDetailProgressbar;
    @BindView(R.id.error_layout)
    RelativeLayout errorLayout;
    @BindView(R.id.community_post_detail_webview)
    BaseWebView webView;

    private CommunityPostDetailPresenter presenter;
    private String rootUrl;
    private String topicid;
    private Observable<Integer> observable;
    private boolean isLoadError;

    private MenuItem praiseView;
    private MenuItem favouriteView;
    private MenuItem shareView;
    private boolean isShowMenu;

    /**
     * Shown states of praise and favourite.
     */
    private boolean isZan;
    private boolean isFavor;
    /**
     * States asked for by the running request; the presenter reads them back on success.
     */
    private boolean zanRequest;
    private boolean favorRequest;
    private boolean isDoPraise;

    //分享数据
    private String shareTitle;
    private String shareInfo;
    private String sharePath;
    private List<String> shareImgs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screens_community_post_detail);
        ButterKnife.bind(this);
        parseIntent();
        // The presenter is made before the page starts loading, because onPageFinished uses it.
        presenter = new CommunityPostDetailPresenter(this, this);
        startObserver();
        initView();
    }

    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            rootUrl = intent.getStringExtra("URL");
            topicid = intent.getStringExtra("topicid");
        }
        LogUtil.d("CommunityPostDetailActivity", "URL: " + rootUrl + " topicid: " + topicid);
    }

    private void initView() {
        initToolbarHelper();
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.d("CommunityPostDetailActivity", "URL: " + url);
                return shouldOverrideUrl(url);
            }

            @Override
            public void onPageStarted(WebView view, String s, Bitmap bitmap) {
                super.onPageStarted(view, s, bitmap);
                isLoadError = false;
            }

            @Override
            public void onReceivedError(WebView view, int i, String s, String s1) {
                super.onReceivedError(view, i, s, s1);
                isLoadError = true;
                showErrorView();
            }

            @Override
            public void onPageFinished(WebView view, String s) {
                super.onPageFinished(view, s);
                if (!isLoadError) {
                    hideErrorView();
                }
                // Logged-in users get the post's praise, favourite and share data first; the menu
                // shows once it arrives. Logged-out users get the menu straight away (each item
                // then leads to login).
                if (isLogined()) {
                    getPostBasicData();
                } else {
                    hideLoadingView();
                    showMenuItems();
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            //网页标题作为页面标题
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (getSupportActionBar() != null && !AsStrUtils.isEmpty(title)) {
                    getSupportActionBar().setTitle(title);
                }
            }

            //加载进度
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    communityPostDetailProgressbar.setVisibility(View.GONE);
                } else {
                    communityPostDetailProgressbar.setVisibility(View.VISIBLE);
                    communityPostDetailProgressbar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        if (!AsStrUtils.isEmpty(rootUrl)) {
            webView.loadUrl(rootUrl);
        }
    }

    protected void initToolbarHelper() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The up arrow steps back through the page history before closing, like the back
                // key.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });
    }

    private void startObserver() {
        // After a login elsewhere the post data is fetched again for the new user.
        observable = RxBus.get().register("notifyLoginUpdateUI", Integer.class);
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer value) throws Exception {
                        getPostBasicData();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d("CommunityPostDetailActivity", "observable error: " + throwable.getMessage());
                    }
                });
    }

    private void getPostBasicData() {
        if (!AsStrUtils.isEmpty(topicid)) {
            presenter.doGetPostBasicData(topicid);
        } else {
            hideLoadingView();
            showMenuItems();
        }
    }

    private boolean isLogined() {
        return BaseApplication.spUtil.getBoolPreferenceByParamName(this, "isLogined");
    }

    /**
     * http(s) links stay in the page; action urls (tiandilixin://) go to UrlUtil; other schemes are
     * not loaded.
     */
    public boolean shouldOverrideUrl(String url) {
        if (url.startsWith("http:") || url.startsWith("https:")) {
            return false;
        }
        if (url.contains("tiandilixin")) {
            UrlUtil.handelUrl(mContext, url, true);
        }
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.screens_menu_community_post_detail, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        praiseView = menu.findItem(R.id.screens_menu_post_praise);
        favouriteView = menu.findItem(R.id.screens_menu_post_favorite);
        shareView = menu.findItem(R.id.screens_menu_post_share);
        updateMenuItems();
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Titles follow the shown states; the items are visible once showMenuItems has run.
     */
    private void updateMenuItems() {
        if (praiseView != null) {
            praiseView.setTitle(isZan ? R.string.screens_post_praised : R.string.screens_post_praise);
            praiseView.setVisible(isShowMenu);
        }
        if (favouriteView != null) {
            favouriteView.setTitle(isFavor ? R.string.screens_post_favorited : R.string.screens_post_favorite);
            favouriteView.setVisible(isShowMenu);
        }
        if (shareView != null) {
            shareView.setVisible(isShowMenu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.screens_menu_post_praise || id == R.id.screens_menu_post_favorite
                || id == R.id.screens_menu_post_share) {
            if (!isLogined()) {
                ThirdPartyLoginActivity.startActivity(this);
                return true;
            }
            if (id == R.id.screens_menu_post_praise) {
                // "1" adds the praise, "2" takes it back.
                zanRequest = !isZan;
                isDoPraise = true;
                presenter.doPraise(topicid, zanRequest ? "1" : "2");
            } else if (id == R.id.screens_menu_post_favorite) {
                favorRequest = !isFavor;
                presenter.doCollection(topicid, favorRequest ? "1" : "2");
            } else {
                String image = (shareImgs != null && !shareImgs.isEmpty()) ? shareImgs.get(0) : "";
                ShareUtil.showShare(this, shareTitle, shareInfo, sharePath, image, "");
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showLoadingView() {
        if (communityPostDetailProgressbar != null) {
            communityPostDetailProgressbar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoadingView() {
        if (communityPostDetailProgressbar != null) {
            communityPostDetailProgressbar.setVisibility(View.GONE);
        }
    }

    @Override
    public void showErrorView() {
        if (errorLayout != null) {
            errorLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideErrorView() {
        if (errorLayout != null) {
            errorLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean getPraiseCheck() {
        return zanRequest;
    }

    @Override
    public void setZanBtnChecked(boolean check) {
        isZan = check;
        isDoPraise = false;
        updateMenuItems();
    }

    @Override
    public boolean getFavorCheck() {
        return favorRequest;
    }

    @Override
    public void setFavourBtnCheck(boolean doFavor) {
        isFavor = doFavor;
        updateMenuItems();
    }

    @Override
    public void showDailog() {
        showLoadDialog();
    }

    @Override
    public void dismissDailog() {
        isDoPraise = false;
        dismissLoadDialog();
    }

    @Override
    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    @Override
    public void loadShareData(String posttitle, String postinfo, String postid, List<String> postImgs) {
        shareTitle = posttitle;
        shareInfo = postinfo;
        sharePath = postid;
        shareImgs = postImgs;
    }

    /**
     * "1" means favourited / praised.
     */
    @Override
    public void initPraiseViewState(String postid, String himid) {
        isFavor = "1".equals(postid);
        isZan = "1".equals(himid);
        updateMenuItems();
    }

    @Override
    public boolean isDoParise() {
        return isDoPraise;
    }

    @Override
    public void showMenuItems() {
        isShowMenu = true;
        updateMenuItems();
    }

    @OnClick(R.id.btn_refresh)
    public void onClick() {
        hideErrorView();
        webView.reload();
    }

    //点击返回键时，网页有上一页则先返回网页上一页
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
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
        presenter.detachView();
        RxBus.get().unregister("notifyLoginUpdateUI", observable);
        if (webView != null) {
            webView.setVisibility(View.GONE);
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroy();
    }
}
