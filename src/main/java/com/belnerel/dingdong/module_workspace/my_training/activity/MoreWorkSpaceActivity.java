/*
 * Shows a screen with a banner pager above a vertical list of menu cells, both filled from one
 * personal-workspace request. initViews builds the pager, puts it into the list adapter as a
 * header and asks for coarse location permission; initDatas shows the loading view and calls
 * requestData, whose result comes back through getDataSuccess keyed by request name. That case
 * flattens the grouped cells into localCellList and hands the banners to MyPagerAdapter. A cell
 * carrying the account-switch URL opens a popup that starts a mobile login, and a "mobilelogin"
 * success records the login, posts two RxBus events, opens the main screen and finishes. The
 * pager's timer follows onResume, onPause and onDestroy.
 */
package com.belnerel.dingdong.module_workspace.my_training.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belnerel.dingdong.module_common.Router.Provider.IMainProvider;
import com.belnerel.dingdong.module_common.application.BaseApplication;
import com.belnerel.dingdong.module_common.mvp.base.NewBaseActivity;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetPersonalWorkspaceBean;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetVipMemberListBean;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.PersonalCenterMenuData;
import com.belnerel.dingdong.module_common.mvp.presenter.MoreWorkSpacePresenter;
import com.belnerel.dingdong.module_common.mvp.view.IView.HaveErrorAndFinishView;
import com.belnerel.dingdong.module_common.utils.HtUtils;
import com.belnerel.dingdong.module_common.utils.LogUtil;
import com.belnerel.dingdong.module_common.utils.RxBus;
import com.belnerel.dingdong.module_common.view.pager.IndicatorHackyViewPager;
import com.belnerel.dingdong.module_common.view.popupWindow.ChangeAccountPopupWindow;
import com.belnerel.dingdong.module_workspace.R;
import com.belnerel.dingdong.module_workspace.my_training.adapter.MoreMenuRecycleAdapter;
import com.belnerel.dingdong.module_workspace.utils.UrlUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class MoreWorkSpaceActivity extends NewBaseActivity<HaveErrorAndFinishView,MoreWorkSpacePresenter> implements HaveErrorAndFinishView {
    private Toolbar toolbar;
    private RecyclerView moreWorkspaceRv;
    private Button btnRefresh;
    private IndicatorHackyViewPager moreWorkspaceVp;
    private MyPagerAdapter viewPagerAdapter;
    private MoreMenuRecycleAdapter cellRecycleAdapter;
    /**
     * Flattened cells from the latest response, reused across responses; it is cleared only when a
     * response has a non-null cells list, so a response without cells keeps the earlier items.
     */
    private List<PersonalCenterMenuData> localCellList = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.layout_more_workspace;
    }

    @Override
    protected void initViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        moreWorkspaceRv = (RecyclerView) findViewById(R.id.more_workspace_rv);
        btnRefresh = (Button) findViewById(R.id.btn_refresh);
        initToolbarHelper();
        // Inflated with no parent; it joins the list only through addHeaderView below, so the
        // banner pager scrolls together with the cells.
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_more_workspace, null);
        moreWorkspaceVp = (IndicatorHackyViewPager) headerView.findViewById(R.id.more_workspace_vp);
        viewPagerAdapter = new MyPagerAdapter();
        moreWorkspaceVp.setAdapter(viewPagerAdapter);
        moreWorkspaceRv.setFocusable(false);
        cellRecycleAdapter = new MoreMenuRecycleAdapter(R.layout.layout_more_menu_item,this);
        moreWorkspaceRv.setLayoutManager(new LinearLayoutManager(this));
        cellRecycleAdapter.addHeaderView(headerView);
        moreWorkspaceRv.setAdapter(cellRecycleAdapter);
        //请求定位权限
        requestLocation();
    }

    @Override
    protected void initDatas() {
        // The loading view shown here is hidden again in finishRequest.
        showLoadView();
        requestData();
    }

    @Override
    protected MoreWorkSpacePresenter createPresenter() {
        return new MoreWorkSpacePresenter(mContext);
    }

    @Override
    protected void requestData() {
        //获取个人工作空间
        mPresenter.getPersonalWorkspace();
    }

    @Override
    protected void initListeners() {
        cellRecycleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PersonalCenterMenuData cellData = (PersonalCenterMenuData) adapter.getItem(position);
                // May be null or empty for a cell; both later checks handle that.
                String actionurl = cellData.getActionurl();
                // The literal is the receiver of equals, so a null actionurl simply fails the
                // match instead of throwing.
                if ("tiandilixin://action?type=multiple&subtype=toggleaccout".equals(actionurl)) {
                    final ChangeAccountPopupWindow popupWindow = new ChangeAccountPopupWindow(mContext);
                    // On confirm the popup closes, the loading view shows and a mobile login
                    // starts for the entered number; its success arrives as the "mobilelogin" case
                    // of getDataSuccess.
                    popupWindow.setOnCallBackListener(new ChangeAccountPopupWindow.CallBackListener() {
                        @Override
                        public void onConfirm(String mobile) {
                            popupWindow.dismiss();
                            showLoadView();
                            mPresenter.doMobileLogin(mobile);
                        }
                    });
                    // Returning here keeps the account-switch URL from also being passed to
                    // UrlUtil below.
                    return;
                }
                // Every other non-empty URL is handed to UrlUtil; a cell with an empty URL does
                // nothing on tap.
                if (!HtUtils.isEmpty(actionurl)) {
                    UrlUtil.handelUrl(MoreWorkSpaceActivity.this, actionurl, true);
                }
            }
        });
    }

    /**
     * 初始化toolbar
     */
    private void initToolbarHelper() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getResources().getString(R.string.more_workspace));
        }
        getSupportActionBar().setHomeButtonEnabled(true); //设置返回键可用
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public void finishRequest() {
        // Hides the loading view shown by initDatas or by the account-switch confirm.
        hidLoadView();
    }

    @Override
    public void onShowError() {
        showErrorView();
    }

    @Override
    public void getDataSuccess(Object object, String requestName) {
        // The request names must match the strings used for each request; any other name falls
        // through and is ignored.
        switch (requestName) {
            //获取个人工作空间
            case "getPersonalWorkspace":
                GetPersonalWorkspaceBean personalBean = (GetPersonalWorkspaceBean) object;
                List<GetVipMemberListBean.ImagelistBean> bannerlist = personalBean.getBannerlist();
                List<List<PersonalCenterMenuData>> cells = personalBean.getCells();
                // Groups are concatenated in order and their boundaries are lost, e.g. [[a, b],
                // [c]] becomes [a, b, c].
                if (cells != null) {
                    localCellList.clear();
                    for (List<PersonalCenterMenuData> mList:cells){
                        localCellList.addAll(mList);
                    }
                }
                // An empty flattened list skips setNewData, so the adapter keeps whatever it
                // showed before.
                if (localCellList != null && !localCellList.isEmpty()) {
                    cellRecycleAdapter.setNewData(localCellList);
                }
                // Passed even when null; addList ignores a null list and keeps the current banners
                // and background.
                viewPagerAdapter.addList(bannerlist);
                break;
            case "mobilelogin":
                //登录成功
                BaseApplication.spUtil.setBoolPreference(mContext, "isLogined", true);
                RxBus.get().post("notifyLoginUpdateUI", 1);
                RxBus.get().post("authorize_fetchinfo", 1);
                // The main-screen provider is looked up by its ARouter path; if none is found no
                // navigation happens, but the activity still finishes.
                IMainProvider mProvider = (IMainProvider) ARouter.getInstance()
                        .build("/main/mainService")
                        .navigation(mContext);
                if (mProvider != null) {
                    //回到主页
                    mProvider.gotoMainActivity(mContext);
                }
                finish();
                break;
        }
    }

    /**
     * 申请定位权限
     */
    @SuppressLint("CheckResult")
    private void requestLocation() {
        // mContext is cast to Activity, so it must be this activity or another Activity.
        RxPermissions rxPermissions = new RxPermissions((Activity) mContext);
        // Grant and denial are both ignored; only an error from the request is printed and logged.
        rxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        LogUtil.d("获取权限失败", throwable.getMessage());
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the pager's timer when the screen is visible; onPause cancels it and onDestroy
        // destroys it.
        moreWorkspaceVp.startTimer();
        LogUtil.d("MoreWorkSpaceActivity", "onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        moreWorkspaceVp.cancelTimer();
        LogUtil.d("MoreWorkSpaceActivity", "onPause");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        moreWorkspaceVp.destroyTimer();
    }

    /**
     * Inner class so it can change the background of the activity's banner pager when a new list
     * arrives.
     */
    public class MyPagerAdapter extends PagerAdapter {
        private List<GetVipMemberListBean.ImagelistBean> bannerlist = new ArrayList<>();

        /**
         * A null list changes nothing; an empty list clears the pages and shows the placeholder
         * background; a non-empty list replaces the pages over a transparent background.
         */
        void addList(List<GetVipMemberListBean.ImagelistBean> list) {
            if (list != null) {
                if (list.isEmpty()) {
                    moreWorkspaceVp.setBackgroundResource(R.drawable.icon_vip_gardeinfo_bg);
                } else {
                    moreWorkspaceVp.setBackgroundResource(R.color.transparency);
                }
                bannerlist.clear();
                bannerlist.addAll(list);
                notifyDataSetChanged();
            }
        }

        @Override
        public int getCount() {
            if (bannerlist.isEmpty()){
                return 0;
            } else {
                return bannerlist.size();
            }
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE when the list is empty makes the pager drop its existing
            // pages after notifyDataSetChanged; otherwise the default keeps pages already created,
            // so they keep their old images when a new non-empty list arrives.
            if (bannerlist != null && bannerlist.size() == 0) {
                return PagerAdapter.POSITION_NONE;
            }
            return super.getItemPosition(object);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // The page key is the ImageView itself, as returned from instantiateItem.
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A fresh ImageView per page, stretched with FIT_XY to fill the pager.
            ImageView view = new ImageView(MoreWorkSpaceActivity.this);
            view.setScaleType(ImageView.ScaleType.FIT_XY);
            // Any exception from the load is only printed; the empty ImageView is still added, so
            // the page count stays consistent.
            try {
                if (bannerlist != null && !bannerlist.isEmpty()) {
                    // The placeholder image is used both while loading and on failure, and Glide
                    // keeps both the source and resized images on disk.
                    Glide.with(MoreWorkSpaceActivity.this)
                            .load(bannerlist.get(position).getBannerurl())
                            .placeholder(R.drawable.icon_pic_holder)
                            .error(R.drawable.icon_pic_holder)
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(view);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same ImageView that instantiateItem added for this position.
            container.removeView((View) object);
        }
    }
}
