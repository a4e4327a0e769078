package com.belnerel.dingdong.clients.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.clients.activity.community.fragment.CommunityPostFragment;
import com.belnerel.dingdong.module_common.application.BaseApplication;
import com.belnerel.dingdong.module_common.base.BaseFragment;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.ModularTab;
import com.belnerel.dingdong.module_common.mvp.presenter.CommunityPresenter;
import com.belnerel.dingdong.module_common.mvp.view.CommunityView;
import com.belnerel.dingdong.module_common.utils.LogUtil;
import com.belnerel.dingdong.module_common.utils.RxBus;
import com.belnerel.dingdong.module_common.view.widget.HackyViewPager;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 社区界面
 */
public class CommunityFragment extends BaseFragment implements CommunityView {

    @BindView(R.id.loading_layout)
    RelativeLayout loadingLayout;
    @BindView(R.id.btn_refresh)
    Button btnRefresh;
    @BindView(R.id.error_layout)
    RelativeLayout errorLayout;
    @BindView(R.id.fragment_community_tab_group)
    SlidingTabLayout mPagerSlidingTabStrip;
    @BindView(R.id.fragment_community_pager)
    HackyViewPager mViewPager;
    @BindView(R.id.fragment_community_title_root)
    RelativeLayout fragmentCommunityTitleRoot;
    //==========================struct=============================
    private CommunityPresenter communityPresenter;
    /**
     * Request code checked in onActivityResult; only a result code of 1 under this request code
     * clears the unread count.
     */
    private static final int MSG_REQUESTCODE = 123;
    public int currentPosition=0;

    private Observable<Integer> networkobservable;
    private List<ModularTab> modularlist;
    private List<BaseFragment> fragmentList=new ArrayList<>();

    /**
     * The presenter is created before binding, and initView runs only after ButterKnife.bind
     * because it touches the bound view pager.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mViewGroup = inflater.inflate(R.layout.community_fragment_layout, container,false);
        communityPresenter=new CommunityPresenter(getActivity(),this);
        ButterKnife.bind(this, mViewGroup);
        initView();
        return mViewGroup;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The network listener is registered before the first fetch of the tab list.
        init();
        doGetModularList();
    }

    private void init() {
        networkobservable = RxBus.get().register("network_state_change", Integer.class);
        networkobservable.subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer netVlue) throws Exception {
                // Events are ignored while the fragment is hidden. Wi-Fi (1) and mobile (0) both
                // reload the tab list; -1 (no network) only logs, and any other value does
                // nothing.
                if (!isHidden()) {
                    switch (netVlue) {
                        case 1:
                            doGetModularList();
                            LogUtil.d("CommunityFragment", "无线网络");

                            break;
                        case 0:
                            doGetModularList();
                            LogUtil.d("CommunityFragment", "移动网络");

                            break;
                        case -1:
                            LogUtil.d("CommunityFragment", "没有网络");
                            break;

                        default:
                            break;
                    }
                }
            }
        });
    }

    private void initView() {
        mViewPager.setOffscreenPageLimit(0);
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
        // Unlike the other view methods, this one tolerates an unbound errorLayout, so it can run
        // before binding or after the fields are cleared.
        if (null!=errorLayout)
        errorLayout.setVisibility(View.GONE);
    }

    /**
     * Rebuilds the pages from scratch on every load: one CommunityPostFragment per ModularTab, in
     * list order, and a fresh adapter. modularlist and fragmentList must keep the same length and
     * order, because titles come from one and pages from the other.
     */
    @Override
    public void setModularData(List<ModularTab> list, String data) {
        modularlist = list;
        fragmentList.clear();
        for (int i = 0; i < list.size(); i++) {
            fragmentList.add(CommunityPostFragment.getInstance(modularlist.get(i)));
        }
        updateTip();
        MyPagerAdapter myPagerAdapter=new MyPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(myPagerAdapter);
        mPagerSlidingTabStrip.setViewPager(mViewPager);

    }

    @OnClick({R.id.btn_refresh})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_refresh:
                doGetModularList();
                break;
        }
    }

    /**
     * Empty here; onActivityResult still calls it after resetting the unread count.
     */
    @Override
    public void updateTip() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //刷新消息
        if (requestCode == MSG_REQUESTCODE && resultCode == 1) {
            // Stores the unread count as the string "0" under the key "unread".
            BaseApplication.spUtil.setStrPreference(BaseApplication.app, "unread", "0");
            updateTip();
        }
    }

    /**
     * 获取模块列表
     */
    private void doGetModularList() {
        communityPresenter.doGetModularList();
    }

    @Override
    public void onDestroy() {
        // Must pass the same tag and observable that init registered; the presenter is detached
        // before super.onDestroy runs.
        RxBus.get().unregister("network_state_change",networkobservable);
        communityPresenter.detachView();

        super.onDestroy();
    }

    //===========================adapters==========================
    public class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The title is the trimmed name from modularlist at the same index as the page.
            return modularlist.get(position).getName().trim();
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        /**
         * Left empty, so FragmentPagerAdapter never detaches a page fragment that scrolls out of
         * range; every page stays attached to the child fragment manager.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }

}
