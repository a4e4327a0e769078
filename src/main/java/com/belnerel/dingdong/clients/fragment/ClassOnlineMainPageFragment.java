/*
 * Shows the online-class home screen. A banner carousel and a five-column menu grid sit in a
 * header above a vertical module list, and all three are filled from one
 * GetOnlineClassMainPageBean. Cached content for the current device and user is drawn first by
 * loadLocalData. The presenter then fetches the page for "firsttraining" and calls back loadData,
 * which saves and redraws only when the result differs from the cache. The page is fetched again
 * on pull-to-refresh, on a login-change bus event, and on network changes while the fragment is
 * visible. Bus registrations made in init are released under the same tags in onDestroy.
 */
package com.belnerel.dingdong.clients.fragment;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melnotro.lib.utils.AsStrUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.clients.activity.guide.QRCodeScannerActivity;
import com.belnerel.dingdong.clients.activity.loginregist.ThirdPartyLoginActivity;
import com.belnerel.dingdong.clients.adapter.ClassOnlineModuleListAdapter;
import com.belnerel.dingdong.clients.adapter.ParentMainPageMenuRecycleAdapter;
import com.belnerel.dingdong.clients.util.CacheDataUtil;
import com.belnerel.dingdong.clients.util.GlideImageLoader;
import com.belnerel.dingdong.clients.util.UrlUtil;
import com.belnerel.dingdong.clients.view.dialog.DrawBookStepDailog;
import com.belnerel.dingdong.module_common.application.BaseApplication;
import com.belnerel.dingdong.module_common.base.BaseFragment;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetOnlineClassMainPageBean;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.MainPageMenuData;
import com.belnerel.dingdong.module_common.mvp.presenter.ClassOnlineMainPagePresenter;
import com.belnerel.dingdong.module_common.mvp.view.ClassOnlineMainPageView;
import com.belnerel.dingdong.module_common.player.PlayState;
import com.belnerel.dingdong.module_common.utils.HmacUtil;
import com.belnerel.dingdong.module_common.utils.LogUtil;
import com.belnerel.dingdong.module_common.utils.RxBus;
import com.belnerel.dingdong.module_common.view.dialog.ConfirmDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class ClassOnlineMainPageFragment extends BaseFragment implements
        ClassOnlineMainPageView, DrawBookStepDailog.OnCancelClickListener{

    /**
     * Log tag for this fragment's own messages; the login-event error handler logs under a
     * different tag.
     */
    private String TAG = "ClassOnlineMainPageFragment";

    @BindView(R.id.class_online_main_page_smartrefreshlayout)
    SmartRefreshLayout classOnlineMainPageSmartRefreshLayout;

    @BindView(R.id.class_online_main_page_title_root_right_btn)
    TextView includeFragmentTitleRootRightBtn;

    @BindView(R.id.class_online_main_page_module_list)
    RecyclerView classOnlineMainPageModuleList;
    /**
     * The banner and the menu grid live in the header view inflated in initView, not in the
     * fragment layout, so they are looked up by hand instead of bound.
     */
    private Banner banner;
    private RecyclerView classOnlineMainPageMenuRV;
    private ClassOnlineMainPagePresenter presenter;

    private ClassOnlineModuleListAdapter moduleListAdapter;

    /**
     * Image URLs fed to the banner, rebuilt in bannerlist order so that a click position indexes
     * the same entry in bannerlist.
     */
    private List<String> bannerPictures = new ArrayList<>();

    /**
     * Banner entries from the last render, read by the click listener to find the action URL; null
     * until the first render.
     */
    private List<GetOnlineClassMainPageBean.BannerlistBean> bannerlist;

    private ParentMainPageMenuRecycleAdapter menuRvAdapter;

    /**
     * Non-null while the activity dialog is open; used to stop a second dialog from being created.
     */
    private DrawBookStepDailog drawBookStepDailog;

    private Observable<PlayState> playStateObservable;

    private String keyword;

    //播放状态信息
    private PlayState playStatus;

    public GlideImageLoader glideImageLoader;

    /**
     * Bus stream of login-change notifications; each event fetches the page again.
     */
    private Observable<Integer> observable;

    /**
     * Bus stream of network state codes: -1 is logged as no network, 0 as a mobile network and 1
     * as a wireless network.
     */
    private Observable<Integer> networkobservable;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.class_online_main_page_layout, container, false);
        // Binding must come before initView, which uses the bound refresh layout, title button and
        // module list.
        ButterKnife.bind(this, view);
        initView();
        // Runs after initView because it attaches listeners to the adapter and the banner created
        // there.
        initListeners();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The bus listeners are registered first, then the presenter is created, subscribed and
        // asked for the "firsttraining" page, whose result arrives through loadData.
        init();
        presenter = new ClassOnlineMainPagePresenter(getContext(), this);
        presenter.subscribe();
        presenter.doGetOnlineClassMainPage("firsttraining");
    }

    private void init() {
        //注册播放状态监听
        playStateObservable = RxBus.get().register("com.belnerel.dingdong.clients.ACTION.onPlayStatusChanged", PlayState.class);
        // Stores each new play state as it arrives; the value is only read when a menu item is
        // clicked.
        playStateObservable.subscribe(new Consumer<PlayState>() {
            @Override
            public void accept(PlayState playState) throws Exception {
                updatePlayToggle(playState);
            }
        });

        //注册登录状态通知监听
        observable = RxBus.get().register("notifyLoginUpdateUI", Integer.class);
        // Login changes are handled on the main thread and simply fetch the page again; errors are
        // only logged.
        observable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                presenter.doGetOnlineClassMainPage("firsttraining");
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                LogUtil.d("GardenArticleDetailActivity", "observable error: " + throwable.getMessage());
            }
        });
        networkobservable = RxBus.get().register("network_state_change", Integer.class);
        networkobservable.subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                // Network changes trigger a fetch only while this fragment is visible; -1 is only
                // logged, and any code other than -1, 0 or 1 is ignored.
                if (!isHidden()){
                    switch (integer){
                        case -1:
                            LogUtil.d(TAG, "没有网络");
                            break;
                        case 0:
                            LogUtil.d(TAG, "移动网络");
                            presenter.doGetOnlineClassMainPage("firsttraining");
                            break;
                        case 1:
                            LogUtil.d(TAG, "无线网络");
                            presenter.doGetOnlineClassMainPage("firsttraining");
                            break;
                    }
                }
            }
        });
    }

    private void initView() {
        glideImageLoader = new GlideImageLoader();
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.class_online_main_page_header, null);
        banner = headerView.findViewById(R.id.banner);
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        // Banner height keeps a 50:21 ratio to the screen width using integer division; for
        // example, a 1080 px wide screen gives 1080*21/50 = 453 px.
        int bannerHeight = screenWidth * 21 / 50;
        AppBarLayout.LayoutParams params = new AppBarLayout.LayoutParams(screenWidth, bannerHeight);
        banner.setLayoutParams(params);

        classOnlineMainPageMenuRV = headerView.findViewById(R.id.class_online_main_page_menu_rv);
        menuRvAdapter = new ParentMainPageMenuRecycleAdapter(R.layout.parent_main_page_menu_item_layout2);
        // Menu entries are laid out five per row, and nested scrolling is turned off so the grid
        // moves with the outer module list.
        classOnlineMainPageMenuRV.setLayoutManager(new GridLayoutManager(getContext(), 5));
        classOnlineMainPageMenuRV.setAdapter(menuRvAdapter);
        classOnlineMainPageMenuRV.setNestedScrollingEnabled(false);

        classOnlineMainPageModuleList.setFocusable(false);
        moduleListAdapter = new ClassOnlineModuleListAdapter(R.layout.class_online_module_list_item, mContext);
        classOnlineMainPageModuleList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The header holding the banner and the menu is attached to the module adapter, so it
        // scrolls as part of the list.
        moduleListAdapter.addHeaderView(headerView);
        classOnlineMainPageModuleList.setAdapter(moduleListAdapter);

        banner.setBannerStyle(1);
        banner.setIndicatorGravity(6);
        banner.setDelayTime(5000);

        // A "badge" preference equal to "1" selects the new-message icon; any other value,
        // including none, selects the plain icon.
        if ("1".equals(BaseApplication.spUtil.getStrPreferenceByParamName(getContext(), "badge"))) {
            showMsgTip(true);
        } else {
            showMsgTip(false);
        }
        // The activity dialog opens only when its preference flag is true and a non-empty "url"
        // preference is stored.
        if (BaseApplication.spUtil.getBoolPreferenceByParamName(getContext(), "mainpage_dailog_show", false)
                && !AsStrUtils.isEmpty(BaseApplication.spUtil.getStrPreferenceByParamName(getContext(), "url"))) {
            showStepDailog(BaseApplication.spUtil.getStrPreferenceByParamName(getContext(), "url"));
        }
        // Cached content is drawn before the network request made in onActivityCreated.
        loadLocalData();
    }

    private void initListeners() {
        //给menu设置点击事件
        menuRvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Each menu item is cast to MainPageMenuData, and its action URL is handled
                // together with the last play state, which stays null until a bus event arrives.
                MainPageMenuData menuData = (MainPageMenuData) adapter.getData().get(position);
                UrlUtil.handleRadioActionUrl(getContext(), menuData.getActionurl(), playStatus);
            }
        });

        classOnlineMainPageSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                presenter.doGetOnlineClassMainPage("firsttraining");
            }
        });

        //banner 监听点击事件
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Ignores clicks before any banner data exists; position indexes bannerlist
                // because bannerPictures was built from it in the same order.
                if (bannerlist == null || bannerlist.isEmpty()) {
                    return;
                }
                String actionurl = bannerlist.get(position).getActionurl();
                // Entries without an action URL do nothing when clicked.
                if (actionurl != null) {
                    UrlUtil.handelUrl(getContext(), actionurl, true);
                }
            }
        });
    }

    /**
     * 决定右侧消息角标图片
     */
    private void showMsgTip(boolean hasTip) {
        // Both branches set bounds from the drawable's minimum size, because setCompoundDrawables
        // draws with the drawable's existing bounds.
        if (hasTip) {
            Drawable drawable = getResources().getDrawable(R.drawable.icon_title_msg_new);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            includeFragmentTitleRootRightBtn.setCompoundDrawables(null, null, drawable, null);
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.icon_title_msg);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            includeFragmentTitleRootRightBtn.setCompoundDrawables(null, null, drawable, null);
        }
    }

    /**
     * 显示活动弹出框
     */
    private void showStepDailog(String url) {
        // Only one dialog is created; further calls do nothing until cancelStepDailog clears the
        // field.
        if (null == drawBookStepDailog) {
            drawBookStepDailog = new DrawBookStepDailog(getContext(), this, url);
            drawBookStepDailog.show();
        }
    }

    @Override
    public void onCancel() {

    }

    /**
     * 关闭活动弹框
     */
    private void cancelStepDailog() {
        // Clearing the field lets a later showStepDailog create a new dialog.
        if (null != drawBookStepDailog) {
            drawBookStepDailog.dismiss();
            drawBookStepDailog = null;
        }
    }

    @OnClick({R.id.class_online_main_page_title_root_left_btn, R.id.class_online_main_page_title_root_right_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Left button: a logged-in user is asked for camera permission and sent to the QR
            // scanner if it is granted, or shown the settings dialog if it is denied; a user who
            // is not logged in gets the login screen.
            case R.id.class_online_main_page_title_root_left_btn:
                boolean isLogined= BaseApplication.spUtil.getBoolPreferenceByParamName(getContext(),"isLogined");
                if (isLogined) {
                    RxPermissions rxPermissions = new RxPermissions(getActivity());
                    rxPermissions.request(Manifest.permission.CAMERA).
                            subscribe(new Consumer<Boolean>() {

                                @Override
                                public void accept(Boolean granted) throws Exception {
                                    LogUtil.d("获取到了运行权限:" + granted);
                                    if (granted) {
                                        QRCodeScannerActivity.startActivity(getContext());
                                    } else {
                                        showNoPermissionsDialog();
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    throwable.printStackTrace();
                                    LogUtil.d("获取权限失败", throwable.getMessage());
                                }
                            });
                    break;
                }else {
                    ThirdPartyLoginActivity.startActivity(getContext());
                }
                break;
            case R.id.class_online_main_page_title_root_right_btn:
                // Right button: resets the icon to the plain one, then opens the URL stored in the
                // "actionurl" preference.
                showMsgTip(false);
                UrlUtil.handelUrl(getContext(), BaseApplication.spUtil.getStrPreferenceByParamName(getContext(),"actionurl"), true);
                break;
        }
    }
    /**
     * 权限管理对话框
     */
    private void showNoPermissionsDialog() {
        final ConfirmDialog confirmDialog = new ConfirmDialog(getActivity());
        confirmDialog.setMessageStr("当前功能缺失必要权限,请手动开启");
        confirmDialog.setPositiveBtnStr("手动开启");
        confirmDialog.setLsn(new ConfirmDialog.onConfirmDialogListener() {
            @Override
            public void onConfirm() {
                // 跳转到系统设置权限管理页面
                Uri packageURI = Uri.parse("package:" + getActivity().getPackageName());
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                startActivity(intent);
            }

            @Override
            public void onCancel() {

            }
        });
        confirmDialog.show();
    }

    @Override
    public void loadLocalData() {
        // The cache key is built from the device id and a string that includes the stored user id,
        // so each user on a device has a separate cached page.
        GetOnlineClassMainPageBean bean = (GetOnlineClassMainPageBean) CacheDataUtil.readCacheData(HmacUtil.hmacEncode(BaseApplication.deviceId,
                "getonlineclassmainpagebean" + BaseApplication.spUtil.getStrPreferenceByParamName(getContext(), "userid")));
        LogUtil.d(TAG, "loadLocalData");
        // With no cache entry nothing is drawn, and the views stay as inflated until loadData
        // runs.
        if (bean != null) {
            LogUtil.d(TAG, "loadLocalData updateUI");
            updateUi(bean);
        } else {
            LogUtil.d(TAG, "loadLocalData showErrorView");
        }
    }

    @Override
    public void finishRefresh() {
        classOnlineMainPageSmartRefreshLayout.finishRefresh();
    }

    @Override
    public void updatePlayToggle(PlayState playStatus) {
        this.playStatus = playStatus;
    }

    @Override
    public void loadData(GetOnlineClassMainPageBean bean) {
        // Reads the cached page with the same key as loadLocalData, to compare it against the
        // fresh result.
        GetOnlineClassMainPageBean bean2 = (GetOnlineClassMainPageBean) CacheDataUtil.readCacheData(HmacUtil.hmacEncode(BaseApplication.deviceId,
                "getonlineclassmainpagebean" + BaseApplication.spUtil.getStrPreferenceByParamName(getContext(), "userid")));
        // Only a result that differs from the cache, as decided by the bean's equals, is saved and
        // drawn, so an unchanged response does not rebind the views.
        if (!bean.equals(bean2)) {
            LogUtil.d(TAG, "loadGetData savecache");
            CacheDataUtil.saveCacheData(bean, HmacUtil.hmacEncode(BaseApplication.deviceId,
                    "getonlineclassmainpagebean" + BaseApplication.spUtil.getStrPreferenceByParamName(getContext(), "userid")));
            updateUi(bean);
        }
    }

    private void updateUi(GetOnlineClassMainPageBean bean) {
        // bannerlist is stored in the field first, because setBannerView and the click listener
        // both read it from there.
        bannerlist = bean.getBannerlist();
        setBannerView();
        setVidoList(bean.getModulelist());
        setMenuList(bean.getMenulist());
    }

    private void setBannerView() {
        // An empty or absent banner list hides the banner and leaves the previous pictures
        // untouched.
        if (bannerlist == null || bannerlist.isEmpty()) {
            banner.setVisibility(View.GONE);
            return;
        } else {
            banner.setVisibility(View.VISIBLE);
        }
        bannerPictures.clear();
        for (GetOnlineClassMainPageBean.BannerlistBean bannerBean : bannerlist) {
            bannerPictures.add(bannerBean.getBannerurl());
        }

        // start() begins playback of the rebuilt image list, drawn through glideImageLoader.
        banner.setImages(bannerPictures)
                .setImageLoader(glideImageLoader)
                .start();
    }

    private void setVidoList(List<GetOnlineClassMainPageBean.ModuleList> bean) {
        // Replaces the module rows with the module list of the page.
        moduleListAdapter.setNewData(bean);
    }


    private void setMenuList(List<MainPageMenuData> data) {
        // The menu grid is hidden when there are no entries and shown again once data arrives.
        if (data == null || data.isEmpty()) {
            classOnlineMainPageMenuRV.setVisibility(View.GONE);
            return;
        } else {
            classOnlineMainPageMenuRV.setVisibility(View.VISIBLE);
        }
        //给menu设置数据
        menuRvAdapter.setNewData(data);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil.d(TAG, "onHiddenChanged hidden: " + hidden);
        // Auto-play follows visibility, so a hidden fragment stops cycling banner images.
        if (hidden) {
            banner.stopAutoPlay();
        } else {
            banner.startAutoPlay();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume and pause start and stop auto-play, alongside onHiddenChanged.
        banner.startAutoPlay();
        LogUtil.d(TAG, "onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        banner.stopAutoPlay();
        LogUtil.d(TAG, "onPause");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each stream is unregistered under the exact tag it was registered with in init, and then
        // the presenter detaches from this view.
        RxBus.get().unregister("network_state_change", networkobservable);
        RxBus.get().unregister("com.belnerel.dingdong.clients.ACTION.onPlayStatusChanged", playStateObservable);
        RxBus.get().unregister("notifyLoginUpdateUI", observable);
        presenter.detachView();
    }

}
