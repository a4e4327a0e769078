/*
 * Drives a picture-book detail screen that fetches the book through DrawBookDetailPresenter and
 * draws whatever that presenter passes back through the DrawBookDetailView callbacks: details,
 * comments, a related-book module, share data and a product row. A single bottom button either
 * starts, pauses or resumes the book's download through the presenter, or opens the book once it
 * is installed. Its label follows download and unzip events from four RxBus channels, filtered by
 * the book id. onCreate fixes the call order: bind views, read the id, build views, create the
 * presenter, subscribe to the bus, set the first label, then request details. onDestroy releases
 * the presenter, bus registrations and web view.
 */
package com.belnerel.dingdong.clients.activity.drawbook;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melnotro.lib.utils.AsStrUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.clients.activity.image.ImageListBrowseActivity;
import com.belnerel.dingdong.clients.activity.loginregist.ThirdPartyLoginActivity;
import com.belnerel.dingdong.clients.activity.webbrowser.client.NoAdX5WebViewClient;
import com.belnerel.dingdong.clients.adapter.DrawBookDetailCommentAdapter;
import com.belnerel.dingdong.clients.adapter.DrawBookDetailModuleBookRecycleAdapter;
import com.belnerel.dingdong.clients.util.ShareUtil;
import com.belnerel.dingdong.clients.util.UrlUtil;
import com.belnerel.dingdong.clients.view.text.ExpandableTextView;
import com.belnerel.dingdong.clients.view.webview.BaseWebView;
import com.belnerel.dingdong.module_common.application.BaseApplication;
import com.belnerel.dingdong.module_common.base.BaseActivity;
import com.belnerel.dingdong.module_common.download.DownloadManager;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.DownloadInfo;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.DrawBookCommentData;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.DrawBookDetailData;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.DrawBookDetailExtraData;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.DrawBookDetailModuleData;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.DrawBookDetailProductData;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.DrawBookDetailShareData;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.DrawBookDetialModuleBookListData;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.LocalGmaeInfo;
import com.belnerel.dingdong.module_common.mvp.presenter.DrawBookDetailPresenter;
import com.belnerel.dingdong.module_common.mvp.view.DrawBookDetailView;
import com.belnerel.dingdong.module_common.player.IPlayback;
import com.belnerel.dingdong.module_common.service.PlaybackService;
import com.belnerel.dingdong.module_common.utils.LogUtil;
import com.belnerel.dingdong.module_common.utils.RxBus;
import com.belnerel.dingdong.module_common.view.dialog.ConfirmDialog;
import com.belnerel.dingdong.module_common.view.scroll.NoScrollListView;
import com.tencent.smtt.sdk.WebView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.List;

/**
 * Both the screen and the view side of the presenter: the presenter gets this instance as its view
 * and pushes data back through the overridden show, hide, update and load methods.
 */
public class DrawBookDetailActivity
        extends BaseActivity
        implements DrawBookDetailView {

    @BindView (R.id.toolbar)
    Toolbar toolbar;
    @BindView (R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView (R.id.draw_book_detial_fab)
    FloatingActionButton fab;
    @BindView (R.id.loading_layout)
    RelativeLayout loadingLayout;
    @BindView (R.id.error_layout)
    RelativeLayout errorLayout;
    @BindView (R.id.draw_book_detail_type_tv)
    TextView drawBookDetailTypeTv;
    @BindView (R.id.draw_book_detail_age_tv)
    TextView drawBookDetailAgeTv;
    @BindView (R.id.draw_book_detail_read_times_tv)
    TextView drawBookDetailReadTimesTv;
    @BindView (R.id.draw_book_detail_book_title_tv)
    TextView drawBookDetailBookTitleTv;
    @BindView (R.id.draw_book_detail_book_content_tv)
    ExpandableTextView drawBookDetailBookContentTv;
    @BindView (R.id.draw_book_detail_comment_all_btn)
    TextView drawBookDetailCommentAllBtn;
    @BindView (R.id.draw_book_detail_comment_list_lv)
    NoScrollListView drawBookDetailBookCommentListLv;
    @BindView (R.id.draw_book_detail_bottom_root_rl)
    RelativeLayout drawBookDetailBottomRootRl;
    @BindView (R.id.progressBar)
    ProgressBar progressBar;
    @BindView (R.id.draw_book_detail_comment_title_times_tv)
    TextView drawBookDetailCommentTitleTimesTv;
    @BindView (R.id.draw_book_detail_book_img)
    ImageView drawBookDetailBookImg;
    @BindView (R.id.draw_book_detail_book_pic_tv)
    TextView drawBookDetailBookPicTv;
    @BindView (R.id.draw_book_detail_top_root)
    RelativeLayout drawBookDetailTopRoot;
    @BindView (R.id.draw_book_detail_btn)
    Button drawBookDetailBtn;
    //module
    @BindView (R.id.draw_book_detail_module_list)
    RecyclerView drawBookDetailModuleList;
    @BindView (R.id.draw_book_detail_module_text)
    TextView drawBookDetailModuleText;
    @BindView (R.id.draw_book_detail_module_more_arrow)
    TextView drawBookDetailModuleMoreArrow;
    @BindView (R.id.draw_book_detail_module_root)
    RelativeLayout drawBookDetailModuleRoot;
    @BindView (R.id.webview)
    BaseWebView webView;
    @BindView (R.id.draw_book_detail_divide_view)
    View drawBookDetailDivideView;
    @BindView (R.id.draw_book_detail_product_title_tv)
    TextView drawBookDetailProductTitleTv;
    @BindView (R.id.draw_book_detail_product_price_tv)
    TextView drawBookDetailProductPriceTv;
    @BindView (R.id.draw_book_detail_product_root_ll)
    LinearLayout drawBookDetailProductRootLl;

    /**
     * Created in onCreate after the views are bound, so every presenter callback can reach the
     * bound widgets.
     */
    private DrawBookDetailPresenter presenter;
    /**
     * Numeric book id parsed from the string extra; it filters every bus event and keys the
     * database query and the presenter's download and state checks.
     */
    private int bookid;

    /**
     * Bus subject for the "notifyUnZip" tag; it is kept so stopObserver can unregister it with the
     * same tag, as are the three fields below.
     */
    private Observable<DownloadInfo> observable;
    private Observable<DownloadInfo> observableUnZipProg;
    private Observable<DownloadInfo> observableChange;
    private Observable<DownloadInfo> observableProg;
    /**
     * Server version of the book from upDateView, compared with the local copy by checkUpdate; it
     * keeps its previous value when the server sends an empty version.
     */
    private String gameUpdateVersion;
    /**
     * Latest known download task for this book; refreshState overwrites it and doDownLoad passes
     * it to the presenter, which may receive null if no task exists yet.
     */
    private DownloadInfo downloadInfo;
    /**
     * Book details from upDateView; the main button reads its action URL, so it is null until the
     * details arrive.
     */
    private DrawBookDetailData drawbook;
    private DrawBookDetailCommentAdapter commentAdapter;
    private DrawBookDetailModuleBookRecycleAdapter bookListAdapter;
    /**
     * Share menu item, captured in onPrepareOptionsMenu so loadShareData can reveal it later.
     */
    private MenuItem shareView;
    /**
     * Share payload; while it is null the share menu item stays hidden.
     */
    private DrawBookDetailShareData mShare;
    /**
     * Video page URL from the extra data; when it is non-empty a web view replaces the cover area.
     */
    private String videourl;
    /**
     * Playback service set while it is bound and cleared on unbind; it is used to pause audio
     * before the book opens.
     */
    private IPlayback mPlayer;

    /**
     * Passes the id as a String extra under "bookid", which parseIntent turns back into an int.
     */
    public static void startActivity(Context context, String id) {
        Intent intent = new Intent(context, DrawBookDetailActivity.class);
        intent.putExtra("bookid", id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.draw_book_detail_layout);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        ButterKnife.bind(this);
        // Must run before the presenter and download setup below, because both read bookid.
        parseIntent();
        initView();
        presenter = new DrawBookDetailPresenter(this, this);
        presenter.subscribe();
        // 下载状态：先订阅下载事件，再按本地记录和下载任务设置按钮
        startObserver();
        initDownLoad();
        // Runs last, so the button already shows local or task state before any detail callback
        // can trigger checkUpdate.
        doGetDrawBookDetail();

    }

    /**
     * Sets up the toolbar, the comment list, the related-book list and the web view size; the
     * adapters are created here so the presenter callbacks can fill them later.
     */
    private void initView() {
        initToolbarHelper();
        commentAdapter = new DrawBookDetailCommentAdapter(this, true);
        // The two embedded lists are made non-focusable so they don't take focus inside the
        // scrolling page when their data arrives.
        drawBookDetailBookCommentListLv.setFocusable(false);
        drawBookDetailModuleList.setFocusable(false);
        drawBookDetailBookCommentListLv.setAdapter(commentAdapter);
        // Tapping any comment opens the full comment list for logged-in users; everyone else goes
        // to login first, using the same "isLogined" preference that onClick checks.
        drawBookDetailBookCommentListLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (BaseApplication.spUtil.getBoolPreferenceByParamName(DrawBookDetailActivity.this, "isLogined")) {
                    DrawBookDetailCommentListActivity.startActivity(DrawBookDetailActivity.this, bookid);
                } else {
                    ThirdPartyLoginActivity.startActivity(DrawBookDetailActivity.this);
                }
            }
        });
        bookListAdapter = new DrawBookDetailModuleBookRecycleAdapter(R.layout.draw_book_detial_module_book_list_item);
        // With nested scrolling off, the outer page scrolls and the list moves with it instead of
        // scrolling on its own.
        drawBookDetailModuleList.setNestedScrollingEnabled(false);
        drawBookDetailModuleList.setLayoutManager(new LinearLayoutManager(this));
        drawBookDetailModuleList.setAdapter(bookListAdapter);
        bookListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Items whose action URL is empty do nothing; the rest are routed through
                // UrlUtil.handelUrl.
                DrawBookDetialModuleBookListData itemData = (DrawBookDetialModuleBookListData) adapter.getItem(position);
                String actionurl = itemData.getActionurl();
                if (!AsStrUtils.isEmpty(actionurl)) {
                    UrlUtil.handelUrl(DrawBookDetailActivity.this, actionurl, true);
                }
            }
        });
        // Size the video web view to a 16:9 area across the screen width
        webView.post(new Runnable() {
            // Posted so it runs on the UI thread after the current layout pass.
            @Override
            public void run() {
                int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
                // Integer division truncates: a 1080-pixel-wide screen gives 1080 * 9 / 16 = 607
                // pixels of height.
                int screenHeight = (screenWidth * 9 / 16);
                webView.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, screenHeight));
            }
        });
        // Default label until initDownLoad or a bus event sets the real state.
        drawBookDetailBtn.setText(R.string.start_read);
    }


    /**
     * Builds the page URL from videourl through UrlUtil.getWebUrl and loads it, keeping every link
     * the page follows inside the same web view.
     */
    public void setWebView() {
        String webUrl = UrlUtil.getWebUrl(this, videourl);
        LogUtil.d("DrawBookDetailActivity", "webUrl:" + webUrl);
        webView.setWebViewClient(new NoAdX5WebViewClient(this) {
            @Override
            public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView webView, String s) {
                LogUtil.d("DrawBookDetailActivity", "URL:" + s);
                // Returning true after loading the URL here keeps navigation inside this view
                // rather than passing it to another app.
                webView.loadUrl(s);
                return true;
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                super.onReceivedError(webView, i, s, s1);
                // Errors are only logged; the view keeps whatever the SDK shows after calling
                // super.
                LogUtil.e("DrawBookDetailActivity", i + " ;" + s);
            }
        });
        webView.loadUrl(webUrl);
    }


    /**
     * Reads the "bookid" extra; the extra must be a decimal integer string, because
     * Integer.valueOf throws on null or non-numeric text.
     */
    private void parseIntent() {
        Intent intent = getIntent();
        if (intent == null) return;
        String id = intent.getStringExtra("bookid");
        bookid = Integer.valueOf(id);
    }

    /**
     * The presenter takes the id as a String, so the int is turned back into text here; the error
     * layout's click also calls this to retry.
     */
    private void doGetDrawBookDetail() {
        presenter.doGetDrawBookDetail("" + bookid);
    }

    /**
     * Chooses the first button label from two sources, the local install record checked by the
     * presenter and any running task in DownloadManager, before any bus event arrives.
     */
    private void initDownLoad() {
        if (presenter.isGameNotNull(bookid)) {
            // Installed but marked as updating: show the task's state if one is found, otherwise
            // fall back to the update label (tag 2).
            if (presenter.isGameUpdateIng(bookid)) {
                LogUtil.e("DrawBookDetailActivity", "isUpdateing");
                if (downloadInfo != null)
                    refreshState(downloadInfo);
                else {
                    downloadInfo = DownloadManager.getInstance().getTaskByUrl(bookid);
                    if (downloadInfo != null) {
                        refreshState(downloadInfo);
                    } else {
                        initViewState(2);
                    }
                }
            } else {
                // Installed and not updating, so the book can be read (tag 3).
                initViewState(3);
            }


        } else {
            // Not installed: a task that already exists, for example a paused download, sets the
            // label; with no task the download label is shown (tag 1).
            downloadInfo = DownloadManager.getInstance().getTaskByUrl(bookid);
            if (downloadInfo != null) {
                refreshState(downloadInfo);
            } else {
                initViewState(1);
            }

        }
    }

    /**
     * Registers four bus tags and attaches one observer to each; every observer ignores events
     * whose game id differs from bookid, since all books share these tags.
     */
    private void startObserver() {
        observable = RxBus.get().register("notifyUnZip", DownloadInfo.class);
        observableChange = RxBus.get().register("notifyDownloadStateChanged", DownloadInfo.class);
        observableProg = RxBus.get().register("notifyDownloadProgressed", DownloadInfo.class);
        observableUnZipProg = RxBus.get().register("notifyDownloadStateUnZipProgressed", DownloadInfo.class);

        Observer<DownloadInfo> observer = new Observer<DownloadInfo>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(DownloadInfo info) {
                if (info.getGameId() == bookid) {
                    // State 7 only resets the label to start_read and leaves the button background
                    // as it is; any other unzip state goes through refreshState.
                    if (info.getDownloadState() == 7) {
                        drawBookDetailBtn.setText(R.string.start_read);
                    } else {
                        refreshState(info);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        };
        // Handles general state changes and passes each one to refreshState, which also caches the
        // task in downloadInfo.
        Observer<DownloadInfo> observerChange = new Observer<DownloadInfo>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(DownloadInfo info) {
                if (info.getGameId() == bookid) {
                    refreshState(info);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        };
        // Progress events only move the bar; the label keeps its current text until a state event
        // arrives.
        Observer<DownloadInfo> observerProgress = new Observer<DownloadInfo>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(DownloadInfo info) {
                if (info.getGameId() == bookid) {
                    // The progress value is cast to int and truncated, so 42.9 shows as 42.
                    progressBar.setProgress((int) info.getProgress());
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        };
        // Unzip progress uses the same bar as download progress, read from getUnzip_progress
        // instead of getProgress.
        Observer<DownloadInfo> observerUnZipProgress = new Observer<DownloadInfo>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(DownloadInfo info) {
                if (info.getGameId() == bookid) {
                    progressBar.setProgress((int) info.getUnzip_progress());
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        };
        // Each subject is paired with its observer through BaseActivity.addSubscription.
        addSubscription(observable, observer);
        addSubscription(observableChange, observerChange);
        addSubscription(observableProg, observerProgress);
        addSubscription(observableUnZipProg, observerUnZipProgress);
    }


    /**
     * Installs the toolbar as the action bar with an empty title, which upDateView replaces with
     * the book name, and turns on the up arrow.
     */
    private void initToolbarHelper() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
        }
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_drawbook_detial, menu);

        return true;
    }

    /**
     * Runs each time the menu is prepared and shows the share item only once share data exists;
     * loadShareData covers data that arrives after this call.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        shareView = menu.findItem(R.id.menu_drawbook_detial_share);
        shareView.setVisible(mShare != null);
        return super.onPrepareOptionsMenu(menu);
    }


    /**
     * The share branch reads mShare without a check and relies on the item being visible only
     * after loadShareData has set it.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_drawbook_detial_share) {

            String title = mShare.getTitle();
            String url = mShare.getUrl();
            String content = mShare.getContent();
            String image = mShare.getImage();
            String category = mShare.getCategory();
            LogUtil.d("DrawBookDetailActivity", title + ";" + content + ";" + url + ";" + image + ";" + category);
            ShareUtil.showShare(this, title, content, url, image, category);

            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * One login gate covers the main button, "all comments" and the comment input; logged-out
     * users go to the login screen whichever view was tapped.
     */
    @OnClick ({R.id.draw_book_detail_btn, R.id.draw_book_detail_comment_all_btn, R.id.draw_book_detail_comment_tab_input_btn})
    public void onClick(View view) {
        if (BaseApplication.spUtil.getBoolPreferenceByParamName(DrawBookDetailActivity.this, "isLogined")) {
            switch (view.getId()) {
                case R.id.draw_book_detail_btn:
                    // 还没下载或正在更新的绘本：开始、暂停或继续下载
                    if (!presenter.isGameNotNull(bookid) || presenter.isGameUpdateIng(bookid)) {
                        doDownLoad();
                        break;
                    }
                    // Audio from the bound playback service is paused before the book opens, so
                    // the two don't play at once.
                    if (mPlayer != null && mPlayer.isPlaying()) {
                        mPlayer.pause();
                    }
                    // Relies on upDateView having stored drawbook, because its action URL decides
                    // what opens.
                    UrlUtil.handelUrl(this, drawbook.getActionurl(), true);
                    break;
                case R.id.draw_book_detail_comment_all_btn:
                    DrawBookDetailCommentListActivity.startActivity(this, bookid);
                    break;
                case R.id.draw_book_detail_comment_tab_input_btn:
                    // Opens the comment input with bookid as an int extra, unlike the String extra
                    // this screen reads, and with a "tag" of 2.
                    Intent intent = new Intent(this, DrawBookDetailCommentInputActivity.class);
                    intent.putExtra("bookid", bookid);
                    intent.putExtra("tag", 2);
                    startActivity(intent);
                    break;
            }
        } else {
            ThirdPartyLoginActivity.startActivity(DrawBookDetailActivity.this);
        }
    }

    /**
     * Asks before updating; only a confirm starts doUpdate, and cancel just closes the dialog.
     */
    private void showUpdateDialog(LocalGmaeInfo localGmaeInfo) {
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setMessageStr(getString(R.string.message_drawbook_update));
        dialog.setLsn(new ConfirmDialog.onConfirmDialogListener() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
                doUpdate(localGmaeInfo);
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });
        dialog.show();


    }

    /**
     * Removes the local record, asks the presenter to download again, and then saves the same
     * record back with its update flag set to 2.
     */
    private void doUpdate(LocalGmaeInfo localGmaeInfo) {

        BaseApplication.db.delete(localGmaeInfo);
        doDownLoad();
        localGmaeInfo.setIsUpdate(2);
        BaseApplication.db.save(localGmaeInfo);
    }

    @Override
    public void supportFinishAfterTransition() {
        super.supportFinishAfterTransition();
    }

    private void doDownLoad() {
        presenter.doDownload(downloadInfo, drawbook, bookid);
    }

    /**
     * Maps tag 1 to the download label, 2 to the update label and 3 to the read label; any other
     * tag leaves the text as it is.
     */
    public void initViewState(int tag) {
        if (tag == 3) {
            drawBookDetailBtn.setText(R.string.start_read);
        } else if (tag == 1) {
            drawBookDetailBtn.setText(R.string.start_download);
        } else if (tag == 2) {
            drawBookDetailBtn.setText(R.string.start_update);
        }
    }

    /**
     * Caches the task and maps its state 0 to 7 onto a label and background; the three in-progress
     * states also push their percentage to the bar, and unknown states change nothing.
     */
    private void refreshState(DownloadInfo taskInfo) {
        this.downloadInfo = taskInfo;
        switch (taskInfo.getDownloadState()) {
            case 0:
                drawBookDetailBtn.setText(R.string.start_download);
                drawBookDetailBtn.setBackgroundResource(R.drawable.long_btn);
                break;
            case 1:
                drawBookDetailBtn.setText(R.string.download_wait);
                drawBookDetailBtn.setBackgroundResource(R.drawable.long_btn);
                break;
            // States 2, 3 and 6 use the transparent background, unlike the other states, and 6
            // takes its percentage from getUnzip_progress.
            case 2:
                drawBookDetailBtn.setText(R.string.download_downloading);
                drawBookDetailBtn.setBackgroundResource(R.drawable.transparent_btn_selector);
                progressBar.setProgress((int) taskInfo.getProgress());
                break;
            case 3:
                drawBookDetailBtn.setText(R.string.download_pause);
                drawBookDetailBtn.setBackgroundResource(R.drawable.transparent_btn_selector);
                progressBar.setProgress((int) taskInfo.getProgress());
                break;
            case 4:
                drawBookDetailBtn.setText(R.string.download_finish);
                drawBookDetailBtn.setBackgroundResource(R.drawable.long_btn);
                break;
            case 5:
                drawBookDetailBtn.setText(R.string.download_fail);
                drawBookDetailBtn.setBackgroundResource(R.drawable.long_btn);
                break;
            case 6:
                drawBookDetailBtn.setText(R.string.download_unziping);
                drawBookDetailBtn.setBackgroundResource(R.drawable.transparent_btn_selector);
                progressBar.setProgress((int) taskInfo.getUnzip_progress());
                break;
            case 7:
                drawBookDetailBtn.setText(R.string.start_read);
                drawBookDetailBtn.setBackgroundResource(R.drawable.long_btn);
                break;
            default:
                break;
        }
    }

    /**
     * Unregisters each subject under the same tag used in startObserver; a mismatched tag would
     * leave that subject registered.
     */
    private void stopObserver() {
        RxBus.get().unregister("notifyUnZip", observable);
        RxBus.get().unregister("notifyDownloadStateChanged", observableChange);
        RxBus.get().unregister("notifyDownloadProgressed", observableProg);
        RxBus.get().unregister("notifyDownloadStateUnZipProgressed", observableUnZipProg);
    }

    @Override
    public void showLoadingView() {
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoadingView() {
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.GONE);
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

    /**
     * Fills the header from the detail data, records the server version and video URL, switches
     * between video and cover, then runs checkUpdate, which needs gameUpdateVersion set first.
     */
    @Override
    public void upDateView(DrawBookDetailData drawbook, DrawBookDetailExtraData extraData) {
        this.drawbook = drawbook;
        String bookdescription = drawbook.getBookdescription();
        String bookname = drawbook.getBookname();
        String coverurl = drawbook.getCoverurl();
        String agestage = drawbook.getAgestage();
        String read = drawbook.getRead();
        String reply = drawbook.getReply();
        String typetitle = drawbook.getTypetitle();
        String version = drawbook.getVersion();
        extraData.getBtntext();
        extraData.getQaactionurl();
        List albumphotolist = extraData.getAlbumphotolist();
        videourl = extraData.getVideourl();
        // A null cover URL skips loading and leaves the image as it is; a failed load shows the
        // placeholder drawable.
        if (coverurl != null) {
            Glide.with(this)
                    .load(coverurl)
                    .dontAnimate()
                    .placeholder(R.drawable.icon_drawbook_pic_holder)
                    .error(R.drawable.icon_drawbook_pic_holder)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(drawBookDetailBookImg);
        }
        if (!AsStrUtils.isEmpty(bookname)) {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setTitle(bookname);
            }
            drawBookDetailBookTitleTv.setText(bookname);
        }
        if (!AsStrUtils.isEmpty(bookdescription)) {
            drawBookDetailBookContentTv.setText(bookdescription);
        }
        if (!AsStrUtils.isEmpty(agestage)) {
            drawBookDetailAgeTv.setText(String.format(getString(R.string.drawbook_agestage_format), agestage));
        }
        // Read counts that are empty or exactly "0" hide the label, as do reply counts below.
        if (!AsStrUtils.isEmpty(read) && !read.equals("0")) {
            drawBookDetailReadTimesTv.setVisibility(View.VISIBLE);
            drawBookDetailReadTimesTv.setText(String.format(getString(R.string.drawbook_read_format), read));
        } else {
            drawBookDetailReadTimesTv.setVisibility(View.GONE);
        }
        if (!AsStrUtils.isEmpty(reply) && !reply.equals("0")) {
            drawBookDetailCommentTitleTimesTv.setVisibility(View.VISIBLE);
            drawBookDetailCommentTitleTimesTv.setText(reply);
        } else {
            drawBookDetailCommentTitleTimesTv.setVisibility(View.GONE);
        }
        if (!AsStrUtils.isEmpty(typetitle)) {
            drawBookDetailTypeTv.setText(String.format(getString(R.string.drawbook_type_format), typetitle));
        }
        if (!AsStrUtils.isEmpty(version)) {
            gameUpdateVersion = version;
        }
        // With photos present the label shows their count; for a list of 5 it formats "5" into the
        // count string, and tapping the cover opens the browser at the first photo.
        if (albumphotolist != null && !albumphotolist.isEmpty()) {
            drawBookDetailBookPicTv.setVisibility(View.VISIBLE);
            drawBookDetailBookPicTv.setText(String.format(getString(R.string.drawbook_pic_count_format), String.valueOf(albumphotolist.size())));
            drawBookDetailBookImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(DrawBookDetailActivity.this, ImageListBrowseActivity.class);
                    Bundle bundle = new Bundle();
                    // The list is sent as a Serializable extra, so its runtime type must implement
                    // Serializable or the cast fails.
                    bundle.putSerializable("list", (Serializable) albumphotolist);
                    intent.putExtras(bundle);
                    intent.putExtra("position", 0);
                    startActivity(intent);
                }
            });
        } else {
            drawBookDetailBookPicTv.setVisibility(View.GONE);
        }
        // A video URL hides the cover area and shows the web view; without one the cover area is
        // shown instead.
        if (!AsStrUtils.isEmpty(videourl)) {
            webView.setVisibility(View.VISIBLE);
            drawBookDetailTopRoot.setVisibility(View.GONE);
            setWebView();
        } else {
            drawBookDetailTopRoot.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
        }
        // 服务器版本已知：已下载的绘本有新版本时提示更新
        checkUpdate();
    }


    /**
     * Runs only for books with a local record of type 1; it does nothing unless the presenter
     * reports a newer server version.
     */
    private void checkUpdate() {

        List<LocalGmaeInfo> list = BaseApplication.db.findAllByWhere(LocalGmaeInfo.class, "pid=" + bookid + " and type=1");
        if (!list.isEmpty()) {
            if (presenter.isGameUpdate(gameUpdateVersion, bookid)) {
                // An update already running only refreshes the label from the cached task;
                // otherwise the user is asked about the first matching record.
                if (presenter.isGameUpdateIng(bookid)) {
                    if (downloadInfo != null) {
                        refreshState(downloadInfo);
                    }
                } else {
                    showUpdateDialog(list.get(0));
                }
            }
        }
    }


    /**
     * Toggles the whole bottom bar that holds the main button and progress bar.
     */
    @Override
    public void setDownLoadBtnShow(boolean isShow) {
        if (isShow) {
            drawBookDetailBottomRootRl.setVisibility(View.VISIBLE);
        } else {
            drawBookDetailBottomRootRl.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces the preview comments, so repeated calls don't stack; the list must be non-null, and
     * an empty one hides the "all comments" button.
     */
    @Override
    public void loadCommentData(List<DrawBookCommentData> list) {
        commentAdapter.clearAll();
        commentAdapter.appendToList(list);
        if (list.isEmpty()) {
            drawBookDetailCommentAllBtn.setVisibility(View.GONE);
        } else {
            drawBookDetailCommentAllBtn.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Fills the related-book section; the "more" arrow only shows for a non-empty action URL, and
     * an empty or null book list hides the section and its divider.
     */
    @Override
    public void loadModuleData(DrawBookDetailModuleData moduleData) {
        String modulename = moduleData.getModulename();
        final String actionurl = moduleData.getActionurl();
        List<DrawBookDetialModuleBookListData> booklist = moduleData.getBooklist();
        if (!AsStrUtils.isEmpty(modulename)) {
            drawBookDetailModuleText.setText(modulename);
        }
        if (!AsStrUtils.isEmpty(actionurl)) {
            drawBookDetailModuleMoreArrow.setVisibility(View.VISIBLE);
            drawBookDetailModuleMoreArrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UrlUtil.handelUrl(DrawBookDetailActivity.this, actionurl, true);
                }
            });
        } else {
            drawBookDetailModuleMoreArrow.setVisibility(View.GONE);
        }
        if (booklist != null && !booklist.isEmpty()) {
            drawBookDetailDivideView.setVisibility(View.VISIBLE);
            drawBookDetailModuleRoot.setVisibility(View.VISIBLE);

            // setNewData replaces the adapter's items, so a reload doesn't append to the old list.
            bookListAdapter.setNewData(booklist);
        } else {
            drawBookDetailDivideView.setVisibility(View.GONE);
            drawBookDetailModuleRoot.setVisibility(View.GONE);
        }

    }

    /**
     * Keeps the service for later pauses and pauses whatever it is playing right away.
     */
    @Override
    public void onPlaybackServiceBound(PlaybackService service) {
        mPlayer = service;
        stopVoice();

    }

    private void stopVoice() {
        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.pause();
        }
    }

    @Override
    public void onPlaybackServiceUnbound() {
        mPlayer = null;
    }

    /**
     * Stores the share data and shows the item directly if the menu is already built; otherwise
     * onPrepareOptionsMenu shows it later.
     */
    @Override
    public void loadShareData(DrawBookDetailShareData shareData) {
        mShare = shareData;
        if (shareView != null)
            shareView.setVisible(true);
    }

    /**
     * Shows the product row on every call; empty promote or price text leaves the existing label
     * text, and a tap opens the product's action URL.
     */
    @Override
    public void loadProductData(final DrawBookDetailProductData product) {
        drawBookDetailProductRootLl.setVisibility(View.VISIBLE);
        if (!AsStrUtils.isEmpty(product.getPromote())) {
            drawBookDetailProductTitleTv.setText(product.getPromote());
        }
        if (!AsStrUtils.isEmpty(product.getPrice())) {

            drawBookDetailProductPriceTv.setText(product.getPrice());
        }
        drawBookDetailProductRootLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                UrlUtil.handelUrl(DrawBookDetailActivity.this, product.getActionurl(), true);
            }
        });
    }


    /**
     * Tapping the error layout requests the details again with the same id.
     */
    @OnClick (R.id.error_layout)
    public void onClick() {
        doGetDrawBookDetail();
    }

    @Override
    protected void onDestroy() {
        // Detaches the presenter and unregisters the bus subjects before super.onDestroy, so no
        // late callback or event reaches views that are being torn down; the web view is destroyed
        // in between.
        presenter.detachView();
        stopObserver();
        webView.destroy();
        super.onDestroy();
    }
}
