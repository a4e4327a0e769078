/*
 * Shows the community screen as a toolbar, a sliding tab strip and a swipeable pager with one
 * CommunityPostFragment per module tab, plus loading and error overlays. onCreate binds the views,
 * creates a CommunityPresenter and asks it for the module list. The presenter reports back through
 * the CommunityView callbacks. setModularData rebuilds the page list and installs a fresh adapter,
 * and the refresh button repeats the same request. The presenter is detached in onDestroy.
 */
package com.belnerel.dingdong.clients.activity.community;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.clients.activity.community.fragment.CommunityPostFragment;
import com.belnerel.dingdong.module_common.application.BaseApplication;
import com.belnerel.dingdong.module_common.base.BaseActivity;
import com.belnerel.dingdong.module_common.base.BaseFragment;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.ModularTab;
import com.belnerel.dingdong.module_common.mvp.presenter.CommunityPresenter;
import com.belnerel.dingdong.module_common.mvp.view.CommunityView;
import com.belnerel.dingdong.module_common.view.widget.HackyViewPager;

import java.util.ArrayList;
import java.util.List;

public class CommunityActivity extends BaseActivity implements CommunityView {
    private static final int MSG_REQUESTCODE = 123;
    private List<BaseFragment> fragmentList = new ArrayList<>();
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
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private List<ModularTab> modularlist;
    public int currentPosition = 0;
    private CommunityPresenter communityPresenter;
    /**
     * Counts page list rebuilds. Each MyPagerAdapter copies it so fragments from an earlier module
     * list get different item ids from the current ones.
     */
    private long pageGeneration = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.community_layout);
        ButterKnife.bind(this);
        communityPresenter = new CommunityPresenter(this, this);
        initView();
        doGetModularList();
    }

    private void initView() {
        initToolbarHelper();
        // A limit of 0 is passed as is. Whether the pager clamps it depends on HackyViewPager.
        mViewPager.setOffscreenPageLimit(0);
    }


    /**
     * 顶部工具栏
     */
    private void initToolbarHelper() {

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getResources().getString(R.string.tab_community));
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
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

    @Override
    public void setModularData(List<ModularTab> modularlist,String type) {
          // fragmentList and modularlist must stay the same length and order, since the adapter
          // takes its count from one and its titles from the other by the same position.
          this.modularlist=modularlist;
        // A reload replaces the pages, so they stay in step with the titles from modularlist.
        fragmentList.clear();
        for (int i = 0; i < modularlist.size(); i++) {
            fragmentList.add(CommunityPostFragment.getInstance(modularlist.get(i)));
        }
        // Incremented before the adapter is built, so the new adapter's generation field picks up
        // the new value.
        pageGeneration++;
        updateTip();
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());

        mViewPager.setAdapter(adapter);
        mPagerSlidingTabStrip.setViewPager(mViewPager);
    }

    @Override
    public void updateTip() {
    }

    /**
     * A non-static inner class, so it reads the activity's current fragmentList and modularlist on
     * every call rather than a copy.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {
        /**
         * Read once, when the adapter is constructed. A later reload raises pageGeneration but
         * leaves this adapter's value unchanged.
         */
        private final long generation = pageGeneration;

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Surrounding whitespace is trimmed from the module name. A null name would throw
            // here.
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

        @Override
        public long getItemId(int position) {
            // FragmentPagerAdapter tags each fragment it adds with its item id and looks fragments
            // up by that tag. Putting the generation in the high 32 bits makes every reload
            // produce new tags, so old fragments are not reused for new pages. For example,
            // generation 2 and position 3 give 2 × 4294967296 + 3 = 8589934595.
            return (generation << 32) + position;
        }

        /**
         * The body is empty and super is not called, so pages that leave the pager are not
         * detached by the base adapter.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }
    }
    @OnClick({R.id.btn_refresh})
    public void onClick(View v) {
        if (v.getId()==R.id.btn_refresh){
            doGetModularList();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case MSG_REQUESTCODE:
                // Only result code 1 for request 123 counts. It resets the stored "unread" count
                // to "0" before refreshing the tip.
                if (resultCode == 1) {

                    BaseApplication.spUtil.setStrPreference(BaseApplication.app, "unread", "0");
                    updateTip();
                }
                break;


            default:
                break;
        }
    }

    private void doGetModularList() {
        communityPresenter.doGetModularList();
    }
    @Override
    public void onDestroy() {
        // Detached before super.onDestroy, so presenter callbacks stop reaching this activity once
        // it is being torn down.
        communityPresenter.detachView();
        super.onDestroy();
    }

}
