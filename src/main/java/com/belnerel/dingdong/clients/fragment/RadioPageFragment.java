/*
 * Shows a radio home page made of a banner pager, a menu grid, a module list and a
 * recommended-album list, all filled in one pass by LoadData when the presenter delivers results.
 * onCreateView binds the views and wires adapters and click listeners; onActivityCreated then
 * creates the presenter, subscribes to play-state and network-state events on RxBus, and requests
 * the page with the loading layout shown. Banner, menu, album and "more" taps each resolve an
 * action URL and hand it to UrlUtil together with the last received play state. The banner timer
 * follows visibility: it is started on resume or when the page is shown, cancelled on pause or
 * when it is hidden, and destroyed in onDestroy, where the bus registrations are also removed.
 */
package com.belnerel.dingdong.clients.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melnotro.lib.utils.AsStrUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.clients.activity.radio.RadioLocalPlayListActivity;
import com.belnerel.dingdong.clients.adapter.RadioAlbumListAdapter;
import com.belnerel.dingdong.clients.adapter.RadioPageMenuGridAdapter;
import com.belnerel.dingdong.clients.adapter.RadioPageModuleListAdapter;
import com.belnerel.dingdong.clients.util.UrlUtil;
import com.belnerel.dingdong.module_common.base.BaseFragment;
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
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 电台页，负责Ui交互以及点击事件的处理
 * 数据的获取由RadioPagePresenter来完成
 */

public class RadioPageFragment extends BaseFragment implements AdapterView.OnItemClickListener,
        RadioPageView {

    @BindView(R.id.radio_page_title_right_img)
    ImageView radioTitleRightImg;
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

    /**
     * Created in init, which runs in onActivityCreated after onCreateView; the pull-to-refresh
     * listener and doGetRadioPage both call into it, so they rely on init having already run.
     */
    private RadioPagePresenter presenter;
    private RadioPageModuleListAdapter moduleListAdapter;
    private RadioAlbumListAdapter recommendedAlbumListAdapter;
    private RadioPageMenuGridAdapter radioPageMenuGridAdapter;
    private Observable<PlayState> observablePlayState;
    private Observable<Integer> networkobservable;
    /**
     * Last state received from the play-state bus, stored by updatePlayToggle and passed to every
     * UrlUtil.handleRadioActionUrl call here; it stays null until the first event arrives.
     */
    private PlayState playstate;

    /**
     * Subscribed through addSubscription in init; each play-state event is logged and forwarded to
     * updatePlayToggle, which records the state and switches the title icon.
     */
    Observer<PlayState> observerPalyState = new Observer<PlayState>() {

        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onNext(PlayState t) {
            LogUtil.d("RadioPageFragment", "change:" + t);
            updatePlayToggle(t);
        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onComplete() {

        }
    };
    private MyPagerAdapter viewPagerAdapter;

    /**
     * 初始化view
     */
    private void initView() {
        radioPageModuleList.setFocusable(false);
        radioRecommendedAlbumList.setFocusable(false);
        moduleListAdapter = new RadioPageModuleListAdapter(getContext());
        radioPageModuleList.setAdapter(moduleListAdapter);

        radioPageMenuGridAdapter = new RadioPageMenuGridAdapter(getContext());
        radioPageMenuGv.setAdapter(radioPageMenuGridAdapter);

        recommendedAlbumListAdapter = new RadioAlbumListAdapter(getContext(), true);
        radioRecommendedAlbumList.setAdapter(recommendedAlbumListAdapter);
        // A pull refresh calls the presenter directly, without showing the loading layout;
        // finishRefresh is the view callback that closes the refresh header.
        radioSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                presenter.doGetRadioPage();
            }
        });

        // Album taps go to the fragment's own onItemClick, which follows the same rule as the menu
        // grid.
        radioRecommendedAlbumList.setOnItemClickListener(this);

        radioPageMenuGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position,
                                    long id) {
                String actionurl = ((RadioPageMenuGridAdapter) parent.getAdapter()).getItem(position)
                        .getActionurl();
                // Items whose action URL AsStrUtils reports as empty are ignored, so such a tap
                // does nothing.
                if (!AsStrUtils.isEmpty(actionurl)) {
                    UrlUtil.handleRadioActionUrl(getContext(), actionurl, playstate);
                }
            }
        });
        // The banner adapter starts with an empty list and stays empty until LoadData passes
        // banners through updataBannerView.
        viewPagerAdapter = new MyPagerAdapter();
        radioPageBannerViewpager.setAdapter(viewPagerAdapter);

    }

    /**
     * 更新轮播列表
     *
     * @param bannerlist
     */
    private void updataBannerView(List<RadioPageBannerData> bannerlist) {
        // A null list leaves the current banners in place, because addList only replaces its
        // contents when it is given a list.
        viewPagerAdapter.addList(bannerlist);
    }

    /**
     * Registers two RxBus streams under string keys, and onDestroy unregisters the same keys. The
     * two strings must stay identical in both places, or the unregister will not match.
     */
    public void init() {//初始化数据
        presenter = new RadioPagePresenter(getContext(), this);
        presenter.subscribe();
        observablePlayState = RxBus.get().register(
                "com.belnerel.dingdong.clients.ACTION.onPlayStatusChanged",
                PlayState.class);
        addSubscription(observablePlayState, observerPalyState);

        // This stream is not passed to addSubscription; the only teardown here is the unregister
        // in onDestroy.
        networkobservable = RxBus.get().register("network_state_change", Integer.class);
        networkobservable.subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer networkstate) throws Exception {
                // Events that arrive while the fragment is hidden are dropped. Values 0 and 1
                // refetch the page without showing the loading layout, -1 only logs, and any other
                // value matches no case and does nothing.
                if (!isHidden()) {
                    switch (networkstate) {
                        case 0://移动网络
                            LogUtil.d("RadioPageFragment", "移动网络");
                            presenter.doGetRadioPage();
                            break;
                        case -1://没有网络
                            LogUtil.d("RadioPageFragment", "没有网络");
                            break;
                        case 1://无线网络
                            LogUtil.d("RadioPageFragment", "无线网络");
                            presenter.doGetRadioPage();
                            break;
                    }
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment's container attaches the returned view
        // itself.
        View view = inflater.inflate(R.layout.radio_page_home_layout, container, false);
        // Binding must happen before initView, which reads every bound field.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init must come first, because doGetRadioPage uses the presenter that init creates.
        init();
        doGetRadioPage();
    }

    @OnClick({R.id.btn_refresh, R.id.radio_page_title_right_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_refresh://刷新加载
                doGetRadioPage();
                break;
            case R.id.radio_page_title_right_img://播放列表
                RadioLocalPlayListActivity.startActivity(getContext());
                break;
        }

    }

    /**
     * Clears an earlier error and shows the loading layout before asking the presenter. The first
     * load and the retry button use this path, while pull-to-refresh and network events call the
     * presenter without these view changes.
     */
    private void doGetRadioPage() {
        hideErrorView();
        showLoadingView();
        presenter.doGetRadioPage();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        String actionurl = ((RadioAlbumListAdapter) parent.getAdapter()).getItem(position)
                .getActionurl();
        if (!AsStrUtils.isEmpty(actionurl)) {
            UrlUtil.handleRadioActionUrl(getContext(), actionurl, playstate);
        }
    }

    /**
     * Keeps its own copy of the banner list. Each page is a fresh ImageView created in
     * instantiateItem and removed in destroyItem.
     */
    public class MyPagerAdapter extends PagerAdapter {
        private List<RadioPageBannerData> bannerlist = new ArrayList<>();

        public void addList(List<RadioPageBannerData> bannerlist) {
            if (bannerlist != null) {
                this.bannerlist.clear();
                this.bannerlist.addAll(bannerlist);
                this.notifyDataSetChanged();
            }

        }

        @Override
        public int getCount() {
            return bannerlist.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes ViewPager treat every existing page as stale on
            // notifyDataSetChanged, so new banners from addList rebuild all pages instead of
            // keeping the old images.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself as the page key, so a plain identity
            // check matches a page to its view.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView mImage = new ImageView(getContext());
            mImage.setScaleType(ImageView.ScaleType.FIT_XY);

            // A null banner URL leaves the ImageView blank, without even the placeholder.
            if (bannerlist.get(position).getBannerurl() != null) {
                Glide.with(getContext())
                        .load(bannerlist.get(position).getBannerurl())//加载图片
                        .placeholder(R.drawable.icon_pic_holder)//加载站位图片
                        .error(R.drawable.icon_pic_holder)//出错时显示的图片
                        .dontAnimate()//防止图片间切换有闪烁
                        .into(mImage);//设置图片
            }

            mImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener captures the position given to instantiateItem and reads
                    // bannerlist when tapped. A tap needs both a banner id and an action URL,
                    // though only the URL is passed on.
                    if (bannerlist.get(position).getBannerid() != null && bannerlist.get(position).getActionurl() != null) {
                        UrlUtil.handleRadioActionUrl(getContext(), bannerlist.get(position).getActionurl(), playstate);
                    }
                }
            });
            // The view must be added to the container and returned as the key, which is what
            // isViewFromObject and destroyItem expect.
            container.addView(mImage);
            return mImage;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

            container.removeView((View) object);
        }
    }

    @Override
    public void showLoadingView() {
        // The null checks turn these view callbacks into no-ops while the layouts are unbound.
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
    public void LoadData(List<RadioPageBannerData> bannerlist, List<RadioPageMenuData> adminlist, List<RadioPageModuleData> modulelist, List<RadioPageAlbumData> albumlist, String moretext, String moreactionurl) {
        // Every section is replaced: banners through addList, and the other three adapters by
        // clearing and then appending. An empty moretext keeps the previous tab label, and
        // moreactionurl alone decides whether the arrow is visible.
        updataBannerView(bannerlist);
        moduleListAdapter.clearAll();
        moduleListAdapter.appendToList(modulelist);
        radioPageMenuGridAdapter.clearAll();
        radioPageMenuGridAdapter.appendToList(adminlist);
        recommendedAlbumListAdapter.clearAll();
        recommendedAlbumListAdapter.appendToList(albumlist);
        if (!AsStrUtils.isEmpty(moretext)) {
            radioPageTabRecommendedAlbumText.setText(moretext);
        }
        if (!AsStrUtils.isEmpty(moreactionurl)) {
            radioPageTabRecommendedAlbumMoreArrow.setVisibility(View.VISIBLE);
            // Each load sets a new listener, so the arrow always opens the URL from the latest
            // LoadData call.
            radioPageTabRecommendedAlbumMoreArrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UrlUtil.handleRadioActionUrl(getContext(), moreactionurl, playstate);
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
    public void updatePlayToggle(PlayState playstate) {
        this.playstate = playstate;
        // Any state other than PLAY, including null, stops the animation.
        if (playstate == PlayState.PLAY) {
            startPlayAnimation(true);
        } else {
            startPlayAnimation(false);
        }
    }

    public void startPlayAnimation(boolean start) {
        // The animated drawable is set in both branches so that the cast succeeds, which requires
        // music_playing to inflate as an AnimationDrawable. On stop, the static icon replaces it
        // once the animation has stopped.
        radioTitleRightImg.setImageResource(R.drawable.music_playing);
        AnimationDrawable titleRightView = (AnimationDrawable) radioTitleRightImg.getDrawable();
        if (start) {
            LogUtil.e("HTML", "animation - start");
            titleRightView.start();
        } else {
            LogUtil.e("HTML", "animation - stop");
            titleRightView.stop();
            radioTitleRightImg.setImageResource(R.drawable.icon_radio_title_img);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The check skips the timer for a hidden fragment; onHiddenChanged starts it later, when
        // the page is shown.
        if (!isHidden()) {
            radioPageBannerViewpager.startTimer();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        radioPageBannerViewpager.cancelTimer();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil.d("ParentMainPageFragment", "onHiddenChanged hidden: " + hidden);
        if (hidden) {
            radioPageBannerViewpager.cancelTimer();
        } else {
            radioPageBannerViewpager.startTimer();
        }
    }

    @Override
    public void onDestroy() {
        LogUtil.d("RaduiPage onDestroy");
        // Keys match the registrations in init. The presenter is detached and the banner timer
        // destroyed before the base class finishes teardown.
        RxBus.get().unregister("com.belnerel.dingdong.clients.ACTION.onPlayStatusChanged", observablePlayState);
        RxBus.get().unregister("network_state_change", networkobservable);
        presenter.detachView();
        radioPageBannerViewpager.destroyTimer();
        super.onDestroy();
    }

}
