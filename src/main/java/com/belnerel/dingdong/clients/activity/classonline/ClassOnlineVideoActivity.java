/*
 * Hosts an online-class video page: a 16:9 web view plays the current episode, and a tab pager
 * below it shows the episode list, description and resources. The intent's three ids go to
 * ClassOnlineVideoPresenter, which fetches the course and calls back into loadData; loadData
 * builds the tabs and loads the episode flagged playon. Episode switches arrive later over RxBus
 * and reload the web view, gated by a charge/open/VIP check. Page scripts talk back through the
 * "app" JavaScript interface. Bus registrations made in onCreate are undone in onDestroy.
 */
package com.belnerel.dingdong.clients.activity.classonline;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melnotro.lib.utils.AsStrUtils;
import com.alibaba.fastjson.JSON;
import com.flyco.tablayout.SlidingTabLayout;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.clients.activity.classonline.fragment.ClassOnlineVideoDataFragment;
import com.belnerel.dingdong.clients.activity.classonline.fragment.ClassOnlineVideoDetialFragment;
import com.belnerel.dingdong.clients.activity.classonline.fragment.ClassOnlineVideoListFragment;
import com.belnerel.dingdong.clients.activity.webbrowser.client.NoAdX5WebViewClient;
import com.belnerel.dingdong.clients.util.UrlUtil;
import com.belnerel.dingdong.clients.view.webview.BaseWebView;
import com.belnerel.dingdong.module_common.application.BaseApplication;
import com.belnerel.dingdong.module_common.base.BaseActivity;
import com.belnerel.dingdong.module_common.base.BaseFragment;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetOnlineClassVideoBean;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.VideoNetWorkBean;
import com.belnerel.dingdong.module_common.mvp.presenter.ClassOnlineVideoPresenter;
import com.belnerel.dingdong.module_common.mvp.view.ClassOnlineVideoView;
import com.belnerel.dingdong.module_common.player.IPlayback;
import com.belnerel.dingdong.module_common.service.PlaybackService;
import com.belnerel.dingdong.module_common.utils.LogUtil;
import com.belnerel.dingdong.module_common.utils.RxBus;
import com.belnerel.dingdong.module_common.view.dialog.ConfirmDialog;
import com.belnerel.dingdong.module_common.view.widget.HackyViewPager;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

public class ClassOnlineVideoActivity extends BaseActivity implements ClassOnlineVideoView {

    @BindView(R.id.loading_layout)
    RelativeLayout loadingLayout;
    @BindView(R.id.class_online_video_webview)
    BaseWebView webview;
    @BindView(R.id.class_online_video_tab_group)
    SlidingTabLayout classOnlineVideoTabGroup;
    @BindView(R.id.class_online_video_viewpager)
    HackyViewPager classOnlineVideoViewpager;
    @BindView(R.id.error_layout)
    RelativeLayout errorLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_no_power_title)
    TextView tvNoPowerTitle;
    @BindView(R.id.tv_no_power_content)
    TextView tvNoPowerContent;
    @BindView(R.id.ll_no_power)
    LinearLayout llNoPower;

    /**
     * Pages for the pager, filled in the same loop as tablist; the adapter reads page i from here
     * and its title i from tablist, so both lists must be built in step.
     */
    private List<BaseFragment> fragmentList = new ArrayList<>();
    private List<String> tablist = new ArrayList<>();

    /**
     * Kept from the latest fetch and returned through getVideoRes.
     */
    private GetOnlineClassVideoBean.VideoRes videoRes;
    /**
     * Episodes from the latest fetch; checkItem indexes into it, and isCanDownloadVidoData scans
     * it.
     */
    private List<GetOnlineClassVideoBean.VideolistBean> videolist;
    /**
     * Target for the no-permission button, set only when the response carries a nopermission
     * block.
     */
    private String ApplyForActionUrl;
    /**
     * Both bus streams are kept so onDestroy can unregister exactly the instances registered in
     * startObserver.
     */
    private Observable<GetOnlineClassVideoBean.VideolistBean> observable;
    private Observable<Integer> itemObservable;

    private String entityid;
    private String entitytype;
    private String type;
    /**
     * Set first in loadData from the episode with playon == 1, then replaced by each
     * "classonline_check_item" event; the uirefresh handler marks this index as qualified.
     */
    private int checkItem = 0;//用户到哪集

    /**
     * Read once in onCreate; loadUrl maps 0, 1 and -1 to the network label appended to every
     * episode URL.
     */
    private int netMobile;
    private String network;

    private ClassOnlineVideoPresenter presenter;
    private IPlayback mPlayer;

    /**
     * Single entry point; the three extras written here are the ones parseIntent reads back.
     */
    public static void startActivity(Context context, String entityid, String entitytype, String type) {
        Intent intent = new Intent(context, ClassOnlineVideoActivity.class);
        intent.putExtra("entityid", entityid);
        intent.putExtra("entitytype", entitytype);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife must bind before startObserver and initView, because both touch bound views
        // such as webview and llNoPower.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.class_online_video_layout);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        ButterKnife.bind(this);
        parseIntent();
        startObserver();

        initView();
        presenter = new ClassOnlineVideoPresenter(this, this);
        presenter.subscribe();
        presenter.doGetOnlineClassVideo(entityid, entitytype, type);
        netMobile = getNetMobile();

    }

    /**
     * Subscribes to two bus topics on the main thread: one switches the playing episode, the other
     * only records which episode index is current.
     */
    private void startObserver() {
        observable = RxBus.get().register("classonline_video_play",
                GetOnlineClassVideoBean.VideolistBean.class);
        observable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<GetOnlineClassVideoBean.VideolistBean>() {
            @Override
            public void accept(GetOnlineClassVideoBean.VideolistBean eventBean) throws Exception {
                LogUtil.d("hththt", "getIsopen-->" + eventBean.getIsopen());
                // An episode is blocked only when ischarge is "1", isopen is "0" and the stored
                // "isvip" preference is false; then the no-permission panel replaces the web view.
                if ("1".equals(eventBean.getIscharge()) && "0".equals(eventBean.getIsopen()) && !BaseApplication.spUtil.getBoolPreferenceByParamName(mContext, "isvip")) {
                    webview.loadUrl("");
                    llNoPower.setVisibility(View.VISIBLE);
                    webview.setVisibility(View.GONE);
                } else {
                    llNoPower.setVisibility(View.GONE);
                    webview.setVisibility(View.VISIBLE);
                    // UrlUtil turns the episode's videourl into the page URL, and loadUrl then
                    // adds the network parameter.
                    String webUrl = UrlUtil.getWebUrl(mContext, eventBean.getVideourl());
                    loadUrl(webUrl);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Logging the error here keeps a failing event from going to RxJava's default
                // error handler.
                LogUtil.d("ClassOnlineVideoActivity", "observable error: " + throwable.getMessage());
            }
        });


        // Only the index is stored here; it changes nothing on screen until a uirefresh message
        // marks that episode qualified.
        itemObservable = RxBus.get().register("classonline_check_item", Integer.class);
        itemObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                checkItem = integer;
            }

        });
    }

    /**
     * Appends the network label with "&", so webUrl is expected to already contain a query string;
     * for example, netMobile 1 turns a URL ending in "?id=5" into one ending in
     * "?id=5&network=WiFi".
     */
    private void loadUrl(String webUrl) {
        switch (netMobile) {
            case 0:
                network = "Cellular";
                break;
            case 1:
                network = "WiFi";
                break;
            case -1:
                network = "Null";
                break;
        }
        webUrl = webUrl + "&network=" + network;
        webview.loadUrl(webUrl);
    }

    /**
     * Any extra that is absent leaves its field null, and that null is then passed to the
     * presenter's request.
     */
    private void parseIntent() {
        if (getIntent() == null) {
            return;
        }
        entityid = getIntent().getStringExtra("entityid");
        entitytype = getIntent().getStringExtra("entitytype");
        type = getIntent().getStringExtra("type");
    }

    /**
     * Sizes the no-permission panel to the screen width at 16:9, so it covers the same area as the
     * web view; a 1080-pixel-wide screen gives 1080 * 9 / 16 = 607 pixels of height under integer
     * division.
     */
    private void initView() {
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = width * 9 / 16;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        llNoPower.setLayoutParams(params);
        initToolbarHelper();
        setWebView();
        // This is only the value before data arrives; loadData raises the limit to 3 once the tabs
        // exist.
        classOnlineVideoViewpager.setOffscreenPageLimit(0);

        // Routes the web player's fullscreen requests into showCustomView and hideCustomView, and
        // switches to landscape on entering fullscreen and back to portrait on leaving it.
        webview.setWebChromeClient(new WebChromeClient() {

            @Override
            public View getVideoLoadingProgressView() {
                // Returns an empty full-size frame as the loading view for the video.
                FrameLayout frameLayout = new FrameLayout(ClassOnlineVideoActivity.this.mContext);
                frameLayout.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                return frameLayout;
            }

            @Override
            public void onShowCustomView(View paramAnonymousView, IX5WebChromeClient.CustomViewCallback paramAnonymousCustomViewCallback) {
                showCustomView(paramAnonymousView, paramAnonymousCustomViewCallback);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }

            @Override
            public void onHideCustomView() {
                hideCustomView();
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        });
    }

    /**
     * Clears the title so that nothing shows until changeTitle sets the course title from the
     * response.
     */
    protected void initToolbarHelper() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Refresh repeats the same fetch with the original intent ids, which is why loadData must
     * tolerate being called again; the no-permission text acts as a button only when an action URL
     * arrived.
     */
    @OnClick({R.id.btn_refresh, R.id.tv_no_power_content})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_refresh:
                presenter.doGetOnlineClassVideo(entityid, entitytype, type);
                break;
            case R.id.tv_no_power_content:
                if (!AsStrUtils.isEmpty(ApplyForActionUrl)) {
                    UrlUtil.handelUrl(mContext, ApplyForActionUrl, true);
                }
                break;
        }
    }

    @Override
    public void loadData(GetOnlineClassVideoBean getOnlineClassVideoBean) {
        if (getOnlineClassVideoBean == null) {
            return;
        }
        videoRes = getOnlineClassVideoBean.getVideores();
        videolist = getOnlineClassVideoBean.getVideolist();
        // If several episodes are flagged playon == 1, the last one wins; if none is flagged,
        // checkItem keeps its previous value.
        for (int i = 0; videolist != null && i < videolist.size(); i++) {
            if (videolist.get(i).getPlayon() == 1) {
                checkItem = i;
            }
        }
        List<GetOnlineClassVideoBean.MapListDataBean> mapDatas = getOnlineClassVideoBean.getMaplist();
        changeTitle(getOnlineClassVideoBean.getVideotitle());
        if (getOnlineClassVideoBean.getNopermission() != null) {
            tvNoPowerTitle.setText(getOnlineClassVideoBean.getNopermission().getTiptext());
            tvNoPowerContent.setText(getOnlineClassVideoBean.getNopermission().getButtontext());
            ApplyForActionUrl = getOnlineClassVideoBean.getNopermission().getActionurl();
        }
        tablist.clear();
        // 重试时先移除上一次的页面，否则新的页面排在旧的后面，旧页面仍按位置显示
        if (!fragmentList.isEmpty()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            for (BaseFragment fragment : fragmentList) {
                transaction.remove(fragment);
            }
            // Committing synchronously makes the old fragments leave the manager before the new
            // adapter is attached below.
            transaction.commitNowAllowingStateLoss();
            fragmentList.clear();
        }
        // Each map entry becomes one tab titled by its key; its value picks the page type,
        // "videolist", "deslist" or "reslist".
        for (int i = 0; i < mapDatas.size(); i++) {
            tablist.add(mapDatas.get(i).getKey());
            if (mapDatas.get(i).getValue().equals("videolist")) {
                fragmentList.add(ClassOnlineVideoListFragment.newInstance(videolist));
            }
            if (mapDatas.get(i).getValue().equals("deslist")) {
                fragmentList.add(ClassOnlineVideoDetialFragment.newInstance(getOnlineClassVideoBean.getDeslist()));
            }
            if (mapDatas.get(i).getValue().equals("reslist")) {
                fragmentList.add(ClassOnlineVideoDataFragment.newInstance(getOnlineClassVideoBean.getReslist()));
            }
        }
        // A new adapter on every load makes the pager drop the pages of the previous load and
        // start at its first tab.
        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), tablist);
        classOnlineVideoViewpager.setAdapter(myPagerAdapter);
        classOnlineVideoViewpager.setOffscreenPageLimit(3);
        classOnlineVideoTabGroup.setViewPager(classOnlineVideoViewpager);

        // With no episodes, the cover URL is loaded directly, with no network parameter and no
        // permission check.
        if (videolist == null || videolist.isEmpty()) {
            webview.loadUrl(getOnlineClassVideoBean.getCoverurl());
            return;
        }
        String webUrl = "";
        // Uses the same playon == 1 rule as the index loop above, so with several flagged episodes
        // the last one's URL is the one loaded.
        for (GetOnlineClassVideoBean.VideolistBean videolistBean : videolist) {
            if (videolistBean.getPlayon() == 1) {
                if ("1".equals(videolistBean.getIscharge()) && "0".equals(videolistBean.getIsopen()) && !BaseApplication.spUtil.getBoolPreferenceByParamName(mContext, "isvip")) {
                    llNoPower.setVisibility(View.VISIBLE);
                }
                webUrl = UrlUtil.getWebUrl(this, videolistBean.getVideourl());
                LogUtil.d("ClassOnlineVideoActivity", "webUrl:" + webUrl);
            }
        }
        loadUrl(webUrl);
    }

    /**
     * An empty or null title leaves the blank title from initToolbarHelper in place.
     */
    private void changeTitle(String title) {
        if (getSupportActionBar() != null && !TextUtils.isEmpty(title)) {
            getSupportActionBar().setTitle(title);
        }
    }

    /**
     * Configures storage and autoplay, sizes the view, and installs the JavaScript bridge and
     * navigation client; initView calls it before attaching the chrome client.
     */
    @SuppressLint("JavascriptInterface")
    @SuppressWarnings("deprecation")
    public void setWebView() {
        WebSettings wSet = webview.getSettings();
        wSet.setDomStorageEnabled(true);
        // Lets the page start the video without a user tap, so choosing an episode from the list
        // can begin playback at once.
        wSet.setMediaPlaybackRequiresUserGesture(false);

        // Posted so that it runs after the view is attached; the width comes from the deprecated
        // Display.getWidth, which is why the method suppresses deprecation warnings.
        webview.post(new Runnable() {
            @Override
            public void run() {
                int width = getWindowManager().getDefaultDisplay().getWidth();
                int height = width * 9 / 16;
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
                webview.setLayoutParams(params);
            }
        });

        // Page scripts reach MyJavascriptInterface under the name "app", e.g.
        // app.showmessage(json).
        webview.addJavascriptInterface(new MyJavascriptInterface(), "app");
        webview.setWebViewClient(new NoAdX5WebViewClient(this) {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.d("ClassOnlineVideoActivity", "URL:" + url);
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                LogUtil.e("ClassOnlineVideoActivity", errorCode + " ;" + description);
            }

        });
    }

    /**
     * Receives JSON messages from the page; bridge calls may arrive off the UI thread, so every
     * view change is posted to the web view.
     */
    private class MyJavascriptInterface {

        @JavascriptInterface
        public void showmessage(String info) {
            LogUtil.d("MyJavascriptInterface", "info:  " + info);
            // Messages without a body type are ignored; only the types "authorize" and "uirefresh"
            // are acted on.
            final VideoNetWorkBean videoNetWorkBean = JSON.parseObject(info, VideoNetWorkBean.class);
            if (videoNetWorkBean == null || videoNetWorkBean.getBody() == null || videoNetWorkBean.getBody().getType() == null) {
                return;
            }
            switch (videoNetWorkBean.getBody().getType()) {
                case "authorize":
                    webview.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                VideoNetWorkBean.BodyBean body = videoNetWorkBean.getBody();
                                if (body == null) {
                                    return;
                                }
                                final String title = body.getTitle();
                                String actions = body.getActions();
                                final String addition = body.getAddition();
                                // Title and actions arrive URL-encoded in UTF-8; a decode failure
                                // lands in the catch below, and the dialog is not shown.
                                final String htlTitle = URLDecoder.decode(title, "UTF-8");
                                String decodedActions = URLDecoder.decode(actions, "UTF-8");
                                final ConfirmDialog dialog = new ConfirmDialog(ClassOnlineVideoActivity.this);
                                dialog.setMessageStr(htlTitle);
                                // Actions such as "No,Yes" label the negative button "No" and the
                                // positive button "Yes"; without a comma, the dialog keeps its
                                // default labels.
                                if (actions.contains(",")) {
                                    String[] split = decodedActions.split(",");
                                    dialog.setNegativeBtnStr(split[0]);
                                    dialog.setPositiveBtnStr(split[1]);
                                }
                                dialog.setLsn(new ConfirmDialog.onConfirmDialogListener() {
                                    @Override
                                    public void onConfirm() {
                                        dialog.dismiss();
                                        // Confirming tells the page through
                                        // authorize_callback_alert, passing "1" and the message's
                                        // addition value unchanged.
                                        webview.loadUrl("javascript:authorize_callback_alert('1','" + addition + "')", null);
                                    }

                                    @Override
                                    public void onCancel() {
                                        dialog.dismiss();
                                    }
                                });
                                dialog.show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    break;
                case "uirefresh":
                    webview.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                VideoNetWorkBean.BodyBean body = videoNetWorkBean.getBody();
                                if (body == null) {
                                    return;
                                }
                                // Forwards the playback position to bus listeners on
                                // "classonline_progress".
                                RxBus.get().post("classonline_progress", body.getCurrenttime());
                                // When the reported position equals the total time, the episode
                                // counts as finished: the page function named in addition is
                                // called, and the current episode is marked qualified.
                                if (body.getCurrenttime() == body.getTotaltime()) {
                                    webview.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            webview.loadUrl("javascript:" + body.getAddition() + "()", null);
                                        }
                                    });
                                    // This flag is what isCanDownloadVidoData checks for
                                    // time-limited episodes.
                                    videolist.get(checkItem).setIsqualified(1);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    break;
            }
        }
    }


    @Override
    public void showLoadingView() {
        loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoadingView() {
        loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void showErrorView() {
        errorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideErrorView() {
        errorLayout.setVisibility(View.GONE);
    }

    @Override
    public void onPlaybackServiceBound(PlaybackService service) {
        mPlayer = service;
        stopVoice();
    }

    /**
     * Does nothing when the service is unbound or already paused.
     */
    private void stopVoice() {
        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.pause();
        }
    }

    @Override
    public void onPlaybackServiceUnbound() {
        mPlayer = null;
    }

    public class MyPagerAdapter extends FragmentPagerAdapter {
        private final List<String> tabArr;

        public MyPagerAdapter(FragmentManager fm, List<String> tabArr) {
            super(fm);
            this.tabArr = tabArr;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabArr.get(position);
        }

        @Override
        public int getCount() {
            return tabArr.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the web view and its JavaScript timers when the activity returns to the
        // foreground.
        if (webview != null) {
            webview.onResume();
            webview.resumeTimers();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the same stream instances registered in startObserver, so later bus posts no
        // longer reach this activity.
        RxBus.get().unregister("classonline_video_play", observable);
        RxBus.get().unregister("classonline_check_item", itemObservable);
        presenter.detachView();
        if (webview != null) {
            webview.removeAllViews();
            webview.destroy();
        }
    }

    /**
     * Returns false as soon as any episode with a nonzero limitedtime still has isqualified == 0;
     * for example, limits {0, 30} with qualified flags {0, 1} give true, because the first episode
     * has no limit.
     */
    public boolean isCanDownloadVidoData() {
        for (int i = 0; i < videolist.size(); i++) {
            if (videolist.get(i).getLimitedtime() != 0) {
                if (videolist.get(i).getIsqualified() == 0) {
                    return false;
                }
            }
        }
        return true;
    }

    public GetOnlineClassVideoBean.VideoRes getVideoRes() {
        return videoRes;
    }

    public HackyViewPager getViewPager() {
        return classOnlineVideoViewpager;
    }

/**
 * 视频全屏----------------------------
 */

    private View customView;
    /**
     * While fullscreen, customView is non-null and holds the player view; the container sits on
     * the decor view, and the callback must be invoked when the fullscreen view closes.
     */
    private FrameLayout fullscreenContainer;
    private IX5WebChromeClient.CustomViewCallback customViewCallback;
    private FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    /**
     * Moves the player's fullscreen view into a black holder covering the whole decor view, and
     * hides the status bar.
     */
    private void showCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
        // if a view already exists then immediately terminate the new one
        if (customView != null && customViewCallback != null) {
            customViewCallback.onCustomViewHidden();
            return;
        }

        // The decor view is cast to FrameLayout so that the holder can be layered over all of the
        // activity's content.
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();

        fullscreenContainer = new FullscreenHolder(mContext);
        fullscreenContainer.addView(view, COVER_SCREEN_PARAMS);
        decor.addView(fullscreenContainer, COVER_SCREEN_PARAMS);

        customView = view;
        // full screen;
        setStatusBarVisibility(false);
        this.customViewCallback = customViewCallback;
    }

    /**
     * Undoes showCustomView in reverse order and calls the stored callback so the player leaves
     * fullscreen; without a fullscreen view it does nothing.
     */
    private void hideCustomView() {
        if (customView == null) {
            return;
        }

        setStatusBarVisibility(true);
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        decor.removeView(fullscreenContainer);

        fullscreenContainer = null;
        customView = null;
        customViewCallback.onCustomViewHidden();

        webview.setVisibility(View.VISIBLE);
    }

    /**
     * Uses FLAG_FULLSCREEN as the mask, so false sets the flag and true clears it, leaving other
     * window flags untouched.
     */
    private void setStatusBarVisibility(Boolean visible) {
        int flag = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setFlags(flag,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }


    @Override
    public void onBackPressed() {
        if (customView != null) {
            hideCustomView();
        } else {
            finish();
        }
    }


    /**
     * 全屏容器界面
     */
    private static class FullscreenHolder extends FrameLayout {

        private Context mContext;
        public FullscreenHolder(Context ctx) {
            super(ctx);
            mContext = ctx;
            init();
        }

        /**
         * The black background fills any area around the player view.
         */
        private void init() {
            setBackgroundColor(mContext.getResources().getColor(R.color.black));

        }

    }

}
