/*
 * Shows the radio home screen: a banner pager, a function-menu grid, a module list and a
 * recommended-album list, all filled by one LoadData call from the presenter. onCreate binds the
 * views, reads the play state from the launching intent, and wires the adapters and listeners. It
 * then creates the presenter, subscribes to play-state events on RxBus, and requests the page with
 * the loading view shown. The presenter answers through the RadioPageView methods. Taps on a
 * banner, menu cell, album or the "more" arrow pass their action URL and the shared playstate
 * field to UrlUtil.handleRadioActionUrl.
 */
package com.belnerel.dingdong.clients.activity.radio;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melnotro.lib.utils.AsStrUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.clients.adapter.RadioAlbumListAdapter;
import com.belnerel.dingdong.clients.adapter.RadioPageMenuGridAdapter;
import com.belnerel.dingdong.clients.adapter.RadioPageModuleListAdapter;
import com.belnerel.dingdong.clients.util.UrlUtil;
import com.belnerel.dingdong.module_common.base.BaseActivity;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.RadioPageAlbumData;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.RadioPageBannerData;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.RadioPageMenuData;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.RadioPageModuleData;
import com.belnerel.dingdong.module_common.mvp.presenter.RadioPagePresenter;
import com.belnerel.dingdong.module_common.mvp.view.RadioPageView;
import com.belnerel.dingdong.module_common.player.PlayState;
import com.belnerel.dingdong.module_common.utils.LogUtil;
import com.belnerel.dingdong.module_common.utils.RxBus;
import com.belnerel.dingdong.module_common.view.pager.IndicatorHackyViewPager;
import com.belnerel.dingdong.module_common.view.scroll.NoScrollListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 电台首页
 */

public class RadioPageActivity extends BaseActivity implements AdapterView.OnItemClickListener, RadioPageView {
    private final static String TAG = RadioPageActivity.class.getSimpleName();
    @BindView(R.id.loading_layout)
    RelativeLayout loadingLayout;
    @BindView(R.id.error_layout)
    RelativeLayout errorLayout;
    @BindView(R.id.radio_page_recommended_album_list)
    NoScrollListView radioRecommendedAlbumList;
    @BindView(R.id.radio_page_smartrefreshlayout)
    SmartRefreshLayout radioSmartRefreshLayout;
    @BindView(R.id.radio_page_module_list)
    NoScrollListView radioPageModuleList;
    @BindView(R.id.radio_page_banner_viewpager)
    IndicatorHackyViewPager radioPageBannerViewpager;
    @BindView(R.id.radio_page_tab_recommended_album_text)
    TextView radioPageTabRecommendedAlbumText;
    @BindView(R.id.radio_page_menu_gv)
    GridView radioPageMenuGv;
    @BindView(R.id.radio_page_tab_recommended_album_more_arrow)
    TextView radioPageTabRecommendedAlbumMoreArrow;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * 功能菜单的gv
     */
    private RadioPageMenuGridAdapter radioPageMenuGridAdapter;
    /**
     * Album list adapter; its contents are replaced on each LoadData by clearAll followed by
     * appendToList.
     */
    private RadioAlbumListAdapter recommendedAlbumListAdapter;

    private MyPagerAdapter viewPagerAdapter;

    /**
     * Created in init(), which runs after initView(). The refresh listener set up in initView
     * reads this field only when it fires, so it is never null there.
     */
    private RadioPagePresenter presenter;

    /**
     * Last known play state. It is seeded from the intent extra (null if absent) and overwritten
     * by updatePlayToggle. It is passed with every action URL handed to UrlUtil.
     */
    private PlayState playstate;
    /**
     * Kept so onDestroy can unregister this same observable under the same event name.
     */
    private Observable<PlayState> observablePlayState;

    private RadioPageModuleListAdapter moduleListAdapter;
    /**
     * Assigned in onPrepareOptionsMenu; until then it is null and startPlayAnimation does nothing.
     */
    private MenuItem titleMenu;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.radio_page_layout);
        ButterKnife.bind(this);
        parseIntent();
        // initView needs the fields bound just above. init must come before doGetRadioPage, which
        // dereferences the presenter that init creates.
        initView();
        init();
        doGetRadioPage();
    }

    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // getSerializableExtra returns null when the extra is missing. updatePlayToggle treats
            // null like any non-PLAY state and stops the animation.
            playstate = (PlayState) intent.getSerializableExtra("playstate");
            LogUtil.d(TAG, "playstate:" + playstate);
        }
    }

    public void init() {
        presenter = new RadioPagePresenter(this, this);
        presenter.subscribe();
        /**
         * 注册RxBus监听后台播放状态变化
         */
        intRx();
    }

    private void intRx() {
//监听播放状态变化，更新view，比如设置播放按钮状态
        observablePlayState = RxBus.get().register("com.belnerel.dingdong.clients.ACTION.onPlayStatusChanged", PlayState.class);
        // subscriberPlayState is a field initializer, so it already exists when onCreate reaches
        // this point.
        addSubscription(observablePlayState, subscriberPlayState);
    }

    private void initView() {
        initToolbarHelper();
        radioPageMenuGv.setFocusable(false);
        radioPageModuleList.setFocusable(false);
        radioRecommendedAlbumList.setFocusable(false);
        moduleListAdapter = new RadioPageModuleListAdapter(this);
        radioPageModuleList.setAdapter(moduleListAdapter);

        radioPageMenuGridAdapter = new RadioPageMenuGridAdapter(this);
        radioPageMenuGv.setAdapter(radioPageMenuGridAdapter);
        recommendedAlbumListAdapter = new RadioAlbumListAdapter(this, true);

        radioRecommendedAlbumList.setAdapter(recommendedAlbumListAdapter);

        // Pull-to-refresh goes straight to the presenter and skips doGetRadioPage. The loading and
        // error layouts are therefore not toggled here; finishRefresh is the callback that ends
        // the spinner.
        radioSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.doGetRadioPage();
            }
        });
        radioRecommendedAlbumList.setOnItemClickListener(this);
        radioPageMenuGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // When AsStrUtils.isEmpty reports the cell's action URL empty, the tap is ignored.
                RadioPageMenuData data = ((RadioPageMenuGridAdapter) parent.getAdapter()).getItem(position);
                String url = data.getActionurl();
                if (!AsStrUtils.isEmpty(url)) {
                    UrlUtil.handleRadioActionUrl(RadioPageActivity.this, url, playstate);
                }
            }
        });

        // Starts with no banners; updataBannerView fills it once data arrives.
        viewPagerAdapter = new MyPagerAdapter();

        radioPageBannerViewpager.setAdapter(viewPagerAdapter);

    }

    protected void initToolbarHelper() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getString(R.string.tab_radio));
        getSupportActionBar().setHomeButtonEnabled(true);
        // Only menu_radio is handled in onOptionsItemSelected, so the home/up press falls through
        // to super.onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_radio, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Runs before the menu is shown and again after it is invalidated, so titleMenu always
        // refers to the current item.
        titleMenu = menu.findItem(R.id.menu_radio);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.menu_radio) {
            RadioLocalPlayListActivity.startActivity(this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Re-applies the stored play state on every focus change. This also applies the intent's
        // initial state, which arrives before titleMenu exists.
        updatePlayToggle(playstate);
        super.onWindowFocusChanged(hasFocus);
    }

    private void updataBannerView(List<RadioPageBannerData> bannerlist) {
        // A null or empty list leaves the previous banners on screen rather than clearing them.
        if (bannerlist != null && !bannerlist.isEmpty()) {
            viewPagerAdapter.addList(bannerlist);
        }
    }

    /**
     * Builds one ImageView page per banner on demand and removes it on destroy. The list is
     * swapped wholesale by addList, and getItemPosition's POSITION_NONE forces every page to be
     * rebuilt afterward.
     */
    public class MyPagerAdapter extends PagerAdapter {
        private List<RadioPageBannerData> bannerlist = new ArrayList<>();

        /**
         * Copies the elements into the adapter's own list after clearing it; a null list is
         * ignored.
         */
        void addList(List<RadioPageBannerData> datalist) {
            if (datalist != null) {
                bannerlist.clear();
                bannerlist.addAll(datalist);
                notifyDataSetChanged();
            }
        }

        @Override
        public int getCount() {
            return bannerlist.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // Pages are rebuilt whenever the list is replaced.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page object returned by instantiateItem is the ImageView itself, so identity
            // comparison matches them.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);

        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // A fresh ImageView is created for every page, and FIT_XY stretches the image to fill
            // it. A banner with a null URL gets a blank view with no placeholder.
            ImageView imageView = new ImageView(RadioPageActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            if (bannerlist.get(position).getBannerurl() != null) {
                // Glide shows the holder icon while loading and on failure. dontAnimate skips the
                // fade, and DiskCacheStrategy.ALL caches both the source and the resized image.
                Glide.with(RadioPageActivity.this)
                        .load(bannerlist.get(position).getBannerurl())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.icon_pic_holder).error(R.drawable.icon_pic_holder)
                        .dontAnimate()
                        .into(imageView);
            }
            imageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The list is read at click time by the captured position. The tap needs both
                    // a non-null banner id and a non-null action URL; an empty string passes this
                    // check.
                    if (bannerlist.get(position).getBannerid() != null && bannerlist.get(position).getActionurl() != null) {
                        UrlUtil.handleRadioActionUrl(RadioPageActivity.this, bannerlist.get(position).getActionurl(), playstate);
                    }
                }
            });
            container.addView(imageView);
            return imageView;
        }
    }

    @OnClick({R.id.btn_refresh})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_refresh:
                doGetRadioPage();
                break;
        }
    }

    /**
     * Resets to the loading state before each request; hiding the loading view and showing the
     * error view are left to the presenter's callbacks.
     */
    private void doGetRadioPage() {
        hideErrorView();
        showLoadingView();
        presenter.doGetRadioPage();
    }

    /**
     * 热门专辑列表item点击事件
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Same rule as the menu grid: an album whose action URL is empty per AsStrUtils.isEmpty
        // does nothing when tapped.
        RadioPageAlbumData data = ((RadioAlbumListAdapter) parent.getAdapter()).getItem(position);
        String url = data.getActionurl();
        if (!AsStrUtils.isEmpty(url)) {
            UrlUtil.handleRadioActionUrl(this, url, playstate);
        }

    }

    @Override
    public void showLoadingView() {
        // The null checks on these bound fields cover the point after unbind has set them to null.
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

    @Override
    public void LoadData(List<RadioPageBannerData> bannerDataList, List<RadioPageMenuData> menuDataList,
                         List<RadioPageModuleData> moduleDataList, List<RadioPageAlbumData> recommendedAlbumDataList, String recommendedalbumtext, String recommendedaheadurl) {
        // Banners are replaced only when the new list is non-empty, while the module, menu and
        // album adapters are always cleared and refilled.
        updataBannerView(bannerDataList);
        moduleListAdapter.clearAll();
        moduleListAdapter.appendToList(moduleDataList);
        radioPageMenuGridAdapter.clearAll();
        radioPageMenuGridAdapter.appendToList(menuDataList);
        recommendedAlbumListAdapter.clearAll();
        recommendedAlbumListAdapter.appendToList(recommendedAlbumDataList);
        // An empty title keeps whatever text the view already shows.
        if (!AsStrUtils.isEmpty(recommendedalbumtext)) {
            radioPageTabRecommendedAlbumText.setText(recommendedalbumtext);
        }
        // The "more" arrow is shown only when a URL exists; otherwise it is hidden, and any
        // listener from an earlier load stays attached but cannot be tapped.
        if (!AsStrUtils.isEmpty(recommendedaheadurl)) {
            radioPageTabRecommendedAlbumMoreArrow.setVisibility(View.VISIBLE);
            radioPageTabRecommendedAlbumMoreArrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Captures this call's recommendedaheadurl, so after a refresh the arrow opens
                    // the newest URL.
                    UrlUtil.handleRadioActionUrl(RadioPageActivity.this, recommendedaheadurl, playstate);
                }
            });
        } else {
            radioPageTabRecommendedAlbumMoreArrow.setVisibility(View.GONE);
        }


    }

    @Override
    public void finishRefresh() {
        radioSmartRefreshLayout.finishRefresh();

    }

    @Override
    public void updatePlayToggle(PlayState state) {
        // Stored before animating so later taps and focus changes pass the same state.
        playstate = state;
        if (state == PlayState.PLAY) {
            startPlayAnimation(true);
        } else {
            startPlayAnimation(false);
        }
    }

    /**
     * onNext forwards each RxBus state to updatePlayToggle; errors and completion are ignored. The
     * Disposable is not kept, and onDestroy unregisters the observable from RxBus instead.
     */
    Observer<PlayState> subscriberPlayState = new Observer<PlayState>() {

        @Override
        public void onError(Throwable e) {
        }

        @Override
        public void onComplete() {
        }

        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onNext(PlayState state) {
            LogUtil.d(TAG, "change:" + state);
            updatePlayToggle(state);
        }

    };

    /**
     * Sets the music_playing icon on every call and casts it to AnimationDrawable, so that
     * drawable must be an animation list or the cast throws. Passing true starts the frames and
     * false stops them.
     */
    public void startPlayAnimation(boolean boo) {
        if (titleMenu != null) {
            titleMenu.setIcon(R.drawable.music_playing);
            AnimationDrawable animationDrawable = (AnimationDrawable) titleMenu.getIcon();
            if (boo) {
                LogUtil.e(TAG, "animation - start");
                animationDrawable.start();
            } else {
                LogUtil.e(TAG, "animation - stop");
                animationDrawable.stop();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner auto-scroll timer runs only while the screen is resumed; onPause cancels it
        // and onDestroy releases it.
        radioPageBannerViewpager.startTimer();
    }

    @Override
    public void onPause() {
        super.onPause();
        radioPageBannerViewpager.cancelTimer();
    }

    @Override
    public void onDestroy() {
        LogUtil.d(TAG, "RaduiPage onDestroy");
        // Same event name and observable instance as in intRx, so this listener stops receiving
        // play-state changes.
        RxBus.get().unregister("com.belnerel.dingdong.clients.ACTION.onPlayStatusChanged", observablePlayState);
        // Detaches the presenter before super.onDestroy so no later callback reaches this view.
        presenter.detachView();
        radioPageBannerViewpager.destroyTimer();
        super.onDestroy();

    }
}
