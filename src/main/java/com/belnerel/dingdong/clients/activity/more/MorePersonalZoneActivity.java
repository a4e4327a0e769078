/*
 * Shows one user's personal page. On creation it reads an owner id from the launching intent and
 * asks MorePersonalZonePresenter for that user's zone. The result comes back through the
 * MorePersonalZoneView callbacks. loadData turns each returned item into a
 * MorePersonalZoneFragment shown as a tab in the view pager, then fills the header with the name,
 * phone and avatar. As the scroll view moves, setToolbarStatus fades the toolbar from transparent
 * to solid white across the header height, and switches the back icon and status bar style to
 * match. The presenter is detached when the activity is destroyed.
 */
package com.belnerel.dingdong.clients.activity.more;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melnotro.lib.utils.AsStrUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.clients.activity.more.fragment.MorePersonalZoneFragment;
import com.belnerel.dingdong.clients.util.StatusBarUtils;
import com.belnerel.dingdong.clients.view.pager.MyHackyViewPager;
import com.belnerel.dingdong.clients.view.scroll.PullZoomScrollView;
import com.belnerel.dingdong.module_common.base.BaseActivity;
import com.belnerel.dingdong.module_common.base.BaseFragment;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetPersonalZoneBean;
import com.belnerel.dingdong.module_common.mvp.presenter.MorePersonalZonePresenter;
import com.belnerel.dingdong.module_common.mvp.view.MorePersonalZoneView;
import com.belnerel.dingdong.module_common.view.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:个人主页
 */

public class MorePersonalZoneActivity extends BaseActivity implements MorePersonalZoneView {

    @BindView(R.id.transparency_toolbar)
    Toolbar toolbar;
    @BindView(R.id.more_personal_zone_scrollview)
    PullZoomScrollView morePersonalZoneScrollview;
    @BindView(R.id.loading_layout)
    RelativeLayout loadingLayout;
    @BindView(R.id.error_layout)
    RelativeLayout errorLayout;
    @BindView(R.id.background_img)
    ImageView backgroundImg;

    @BindView(R.id.more_personal_zone_avatar_img)
    RoundImageView morePersonalZoneAvatarImg;

    @BindView(R.id.more_personal_zone_name_tv)
    TextView morePersonalZoneNameTv;
    @BindView(R.id.more_personal_zone_id_tv)
    TextView morePersonalZoneIdTv;

    @BindView(R.id.more_personal_zone_tab_group)
    SlidingTabLayout morePersonalZoneTabGroup;
    @BindView(R.id.more_personal_zone_viewpager)
    MyHackyViewPager morePersonalZoneViewpager;

    @BindView(R.id.transparency_app_bar_layout)
    AppBarLayout transparencyAppBarLayout;

    /**
     * Created in onCreate after the views are bound; every request and the detach in onDestroy go
     * through it.
     */
    private MorePersonalZonePresenter presenter;

    /**
     * Holds one fragment per returned item and is the data source for the pager adapter's getCount
     * and getItem.
     */
    private List<BaseFragment> fragmentList = new ArrayList<BaseFragment>();

    /**
     * Id of the user whose zone is shown, read once from the "ownerid" extra; it stays null when
     * the extra is absent, and refresh reuses the same value.
     */
    private String ownerid;


    /**
     * Set in updateUI only from a non-empty name, then applied as the toolbar title on every
     * scroll change.
     */
    private String name;

    /**
     * Kept so the pager adapter can read tab titles; index i here matches index i of fragmentList
     * because both are filled in the same loop.
     */
    private List<GetPersonalZoneBean.ItemsBean> items;

    // 背景图的高度, 标题栏的高度
    private float headerHeight, minHeaderHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.more_personal_zone_layout);
        // Binding must come before parseIntent, initView and the presenter request, since those
        // steps and the callbacks touch the bound views.
        ButterKnife.bind(this);

        parseIntent();

        // The heights are read before initView registers the scroll listener, because
        // setToolbarStatus works from their difference.
        initMeasure();

        initView();


        presenter = new MorePersonalZonePresenter(this, this);

        // The outcome arrives later through loadData or through the loading and error view
        // callbacks, not as a return value.
        presenter.doGetPersonalZone(ownerid);

    }

    private void parseIntent() {
        if (getIntent() != null) {
            ownerid = getIntent().getStringExtra("ownerid");
        }
    }


    private void initMeasure() {
        // Both dimensions are resolved to pixels for the current screen, so they compare directly
        // with scroll offsets.
        headerHeight = getResources().getDimension(R.dimen.radio_program_banner_height);

        minHeaderHeight = getResources().getDimension(R.dimen.abc_action_bar_default_height_material);
    }


    private void initView() {

        initToolbarHelper();

        morePersonalZoneViewpager.setFocusable(false);

        morePersonalZoneScrollview.setImageView(backgroundImg);

        // 当滚动时候的监听.
        morePersonalZoneScrollview.setOnScrollChangedListener(new PullZoomScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(ScrollView who, int l, int t, int oldl, int oldt) {
                setToolbarStatus(t);
            }
        });
    }

    /**
     * 设置标题栏透明度
     *
     * @param y 当前纵向滚动距离
     */
    private void setToolbarStatus(int y) {
        // Stops before any styling once the bound views are gone.
        if (backgroundImg == null) {
            return;
        }

        // Negative scroll offsets leave the toolbar as it is.
        if (y < 0) {
            return;
        }

        // Scroll distance over which the toolbar goes from fully transparent to fully opaque.
        float range = headerHeight - minHeaderHeight;

        // The fraction of range scrolled so far, scaled to 0..255; for example, if range were 200
        // px and y 50, then (200 - 50) / 200 = 0.75, 1 - 0.75 = 0.25, and 0.25 * 255 truncates to
        // 63.
        int alpha = (int) ((1.0F - Math.max((range - (float) y) / range, 0.0F)) * 255.0F);

        // Past the fade range the bar becomes solid white with the blue back icon, a dark title
        // and the light status bar style.
        if ((float) y >= range) {
            toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.icon_backup_blue));

            StatusBarUtils.from(this)
                    .setTransparentStatusbar(true)
                    .setTransparentNavigationbar(false)
                    .setLightStatusBar(true)
                    .process();

            transparencyAppBarLayout.setBackgroundColor(Color.argb(255, 255, 255, 255));

            toolbar.setTitleTextColor(Color.argb(255, 51, 51, 51));

        } else {
            toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.icon_backup_white));

            StatusBarUtils.from(this)
                    .setTransparentStatusbar(true)
                    .setTransparentNavigationbar(false)
                    .setLightStatusBar(false)
                    .process();

            // At alpha 0 (y = 0) the background and title colours are left as the previous call
            // set them.
            if (alpha != 0) {

                transparencyAppBarLayout.setBackgroundColor(Color.argb(alpha, 255, 255, 255));

                toolbar.setTitleTextColor(Color.argb(alpha, 51, 51, 51));
            }
        }
        // The title is rewritten on every scroll event; it stays empty until updateUI has stored a
        // name.
        if (!AsStrUtils.isEmpty(name)) {
            toolbar.setTitle(name);
        } else {
            toolbar.setTitle("");
        }

    }


    private void initToolbarHelper() {

        // The title is cleared on both the toolbar and the support action bar, so no name appears
        // until scrolling sets it.
        toolbar.setTitle("");

        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.icon_backup_blue));

        setSupportActionBar(toolbar);

        getSupportActionBar().setTitle("");

        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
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
    public void loadData(GetPersonalZoneBean getPersonalZoneBean) {

        //显示返回箭头
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.icon_backup_white));

        GetPersonalZoneBean.InfoBean info = getPersonalZoneBean.getInfo();

        items = getPersonalZoneBean.getItems();


        // With a null item list no fragments are added, and the pager shows no pages.
        if (items != null) {

            for (int i = 0; i < items.size(); i++) {
                MorePersonalZoneFragment morePersonalZoneFragment = MorePersonalZoneFragment.getInstance(items.get(i));
                fragmentList.add(morePersonalZoneFragment);
            }
        }

        // A new adapter is built on every load. The tab layout receives the pager only after the
        // adapter is set, so it can build one tab per page from getPageTitle.
        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());


        morePersonalZoneViewpager.setAdapter(myPagerAdapter);

        morePersonalZoneTabGroup.setViewPager(morePersonalZoneViewpager);


        updateUI(info);


    }


    /**
     * Empty name or phone leaves the earlier text in place. Glide shows the placeholder while
     * loading and on failure, and caches the avatar on disk in both original and transformed form.
     */
    private void updateUI(GetPersonalZoneBean.InfoBean info) {

        if (!AsStrUtils.isEmpty(info.getName())) {
            name = info.getName();
            morePersonalZoneNameTv.setText(info.getName());
        }

        if (!AsStrUtils.isEmpty(info.getPhone())) {
            morePersonalZoneIdTv.setText(info.getPhone());
        }

        Glide
                .with(this)
                .load(info.getAvatar())
                .dontAnimate()
                .placeholder(R.drawable.icon_pic_holder)
                .error(R.drawable.icon_pic_holder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(morePersonalZoneAvatarImg);


    }


    /**
     * Repeats the same request for the stored owner id; loading and error views are driven again
     * by the presenter's callbacks.
     */
    @OnClick(R.id.btn_refresh)
    public void onViewClicked() {
        presenter.doGetPersonalZone(ownerid);
    }


    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The tab title is the item's name with surrounding whitespace trimmed, taken from the
            // same index as the page.
            return items.get(position).getName().trim();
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
         * The empty body skips FragmentPagerAdapter's own detach, so fragments stay attached once
         * created.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching after super.onDestroy stops further callbacks into this finished activity.
        presenter.detachView();
    }
}
