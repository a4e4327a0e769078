/*
 * Shows a paged score ranking for one duration value, with a banner carousel and the user's own
 * rank in a list header and an optional rule link in the toolbar menu. onCreate binds views, reads
 * the duration extra, builds the header and list adapter, creates the presenter, then triggers a
 * refresh. The refresh and load-more listeners share pageNumber: they reset it to 0 or advance it,
 * then ask the presenter for that page. The presenter answers through the HomeWorkRankView
 * callbacks, which fill the adapter, stop the indicators, set the no-more-data flag and populate
 * the header and menu. The banner timer follows resume, pause and destroy.
 */
package com.belnerel.dingdong.clients.activity.homework;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melnotro.lib.utils.AsStrUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.clients.adapter.HomeWorkRankListAdapter;
import com.belnerel.dingdong.clients.util.UrlUtil;
import com.belnerel.dingdong.module_common.base.BaseActivity;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.BannerData;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.ScoreRankListItemData;
import com.belnerel.dingdong.module_common.mvp.presenter.HomeWorkRankPresenter;
import com.belnerel.dingdong.module_common.mvp.view.HomeWorkRankView;
import com.belnerel.dingdong.module_common.view.pager.IndicatorHackyViewPager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 成绩排行榜
 */
public class HomeWorkRankActivity extends BaseActivity implements HomeWorkRankView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.home_work_rank_listview)
    ListView homeWorkRankListview;
    @BindView(R.id.home_work_rank_smartrefreshlayout)
    SmartRefreshLayout homeWorkRankSmartRefreshLayout;

    /**
     * Filter passed unchanged to every ranking request; replaced from the intent in parseIntent.
     */
    private String duration = "";

    private HomeWorkRankListAdapter adapter;
    private View headerView;
    private IndicatorHackyViewPager viewPager;
    private MyPagerAdapter myPagerAdapter;
    private ImageView homeWorkRankListItemLevelImg;
    private TextView homeWorkRankListItemLevelTv;
    private TextView homeWorkRankListItemNameTv;
    private TextView homeWorkRankListItemPointsTv;
    private HomeWorkRankPresenter presenter;
    private MenuItem menuItem;
    /**
     * Zero-based page requested next: a refresh sets it to 0 and each load-more adds 1 before the
     * request, so after a refresh and two load-mores it is 2.
     */
    private int pageNumber;

    /**
     * The extra key here must match the one parseIntent reads.
     */
    public static void startActivity(Context context,String duration){
        Intent intent = new Intent(context,HomeWorkRankActivity.class);
        intent.putExtra("duration",duration);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_work_rank_layout);
        ButterKnife.bind(this);
        parseIntent();
        initView();
        // The presenter must exist before autoRefresh, because the refresh listener set up in
        // initView calls it.
        presenter = new HomeWorkRankPresenter(this, this);
        homeWorkRankSmartRefreshLayout.autoRefresh();
    }

    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // When the extra is absent this yields null, replacing the empty default.
            duration = intent.getStringExtra("duration");
        }
    }

    private void initView() {
        initToolbarHelper();
        initListViewHeader();
        adapter = new HomeWorkRankListAdapter(this);
        homeWorkRankListview.setAdapter(adapter);
        homeWorkRankSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                pageNumber++;
                doGetHomeWorkRankList(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNumber = 0;
                // true makes loadData clear the adapter, and makes finishRefresh stop the refresh
                // indicator rather than the load-more one.
                doGetHomeWorkRankList(true);
            }
        });
    }


    private void initListViewHeader() {
        // The inflated header is wrapped in this layout, which stays registered as the list header
        // while setBannerData switches the inner view between GONE and VISIBLE; the inner view
        // starts hidden until banner data arrives.
        LinearLayout linearLayout = new LinearLayout(this);
        headerView = View.inflate(getApplicationContext(), R.layout.home_work_rank_list_header_banner,
                null);
        viewPager = headerView.findViewById(R.id.home_work_rank_list_header_viewpager);
        homeWorkRankListItemLevelImg = headerView.findViewById(R.id.home_work_rank_list_item_level_img);
        homeWorkRankListItemLevelTv = headerView.findViewById(R.id.home_work_rank_list_item_level_tv);
        homeWorkRankListItemNameTv = headerView.findViewById(R.id.home_work_rank_list_item_name_tv);
        homeWorkRankListItemPointsTv = headerView.findViewById(R.id.home_work_rank_list_item_points_tv);
        myPagerAdapter = new MyPagerAdapter();
        viewPager.setAdapter(myPagerAdapter);

        linearLayout.addView(headerView);
        homeWorkRankListview.addHeaderView(linearLayout);
        headerView.setVisibility(View.GONE);
    }

    private void doGetHomeWorkRankList(boolean isRefresh) {
        presenter.doGetRankingList(duration, pageNumber, isRefresh);
    }

    protected void initToolbarHelper() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.homework_rank);
        }
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_homework_rule, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        menuItem = menu.findItem(R.id.menu_homework_rule);
        // The rule entry is hidden each time the menu is prepared; setRuleData shows it once a
        // rule URL is known, using the item captured here.
        menuItem.setVisible(false);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void finishRefresh(boolean isRefresh) {
        // The flag the request was made with picks which indicator to stop.
        if (isRefresh) {
            homeWorkRankSmartRefreshLayout.finishRefresh();
        } else {
            homeWorkRankSmartRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void setLoadmoreFinished(boolean b) {
        // true stops further load-more requests; false allows them again.
        homeWorkRankSmartRefreshLayout.setNoMoreData(b);
    }

    @Override
    public void loadData(boolean isRefresh, List<ScoreRankListItemData> scoreRankListItemData) {
        // A refresh replaces the rows while a load-more appends: 20 rows on page 0 then 20 on page
        // 1 leave 40, and a later refresh leaves only the new page's rows.
        if (isRefresh) {
            adapter.clearAll();
        }
        adapter.appendToList(scoreRankListItemData);
    }

    @Override
    public void setRuleData(final String ruleActionUrl, String title) {
        // An empty URL leaves the menu item as it was; a non-empty one shows it and opens the URL
        // on tap.
        if (!AsStrUtils.isEmpty(ruleActionUrl)) {
            menuItem.setVisible(true);
            menuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    UrlUtil.handelUrl(HomeWorkRankActivity.this, ruleActionUrl, true);
                    return true;
                }
            });
        }
        // A non-empty title replaces the default title set in initToolbarHelper.
        if (!AsStrUtils.isEmpty(title) && getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    @Override
    public void setBannerData(List<BannerData> list) {
        // An empty list only hides the header, and the adapter keeps its previous banners; a
        // non-empty list replaces them all.
        if (list.isEmpty()) {
            headerView.setVisibility(View.GONE);
        } else {
            headerView.setVisibility(View.VISIBLE);
            myPagerAdapter.addList(list);
        }
    }

    @Override
    public void setMyselfData(ScoreRankListItemData myRankInfo) {
        String rank = myRankInfo.getRankNO();
        String name = myRankInfo.getName();
        String points = myRankInfo.getScore();
        // An empty name or score leaves the header text unchanged.
        if (!AsStrUtils.isEmpty(name)) {
            homeWorkRankListItemNameTv.setText(name);
        }
        if (!AsStrUtils.isEmpty(points)) {
            homeWorkRankListItemPointsTv.setText(points);
        }
        // Ranks above 3 appear as a number and ranks 1 to 3 as a medal icon: rank 7 shows the text
        // 7, and rank 2 shows icon_rank_2. INVISIBLE keeps the hidden view's space so the row
        // layout does not shift.
        if (Integer.parseInt(rank) > 3) {
            homeWorkRankListItemLevelTv.setVisibility(View.VISIBLE);
            homeWorkRankListItemLevelImg.setVisibility(View.INVISIBLE);
            if (!AsStrUtils.isEmpty(rank)) {
                homeWorkRankListItemLevelTv.setText(rank);
            }
        } else {
            homeWorkRankListItemLevelImg.setVisibility(View.VISIBLE);
            homeWorkRankListItemLevelTv.setVisibility(View.INVISIBLE);
            switch (Integer.parseInt(rank)) {
                case 1:
                    homeWorkRankListItemLevelImg.setImageResource(R.drawable.icon_rank_1);
                    break;
                case 2:
                    homeWorkRankListItemLevelImg.setImageResource(R.drawable.icon_rank_2);
                    break;
                case 3:
                    homeWorkRankListItemLevelImg.setImageResource(R.drawable.icon_rank_3);
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner auto-scroll runs only while the screen is resumed; onPause cancels it and
        // onDestroy releases it.
        viewPager.startTimer();
    }

    @Override
    public void onPause() {
        super.onPause();
        viewPager.cancelTimer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        viewPager.destroyTimer();
        // Detaches this activity from the presenter after the banner timer is released.
        presenter.detachView();
    }

    /**
     * Supplies one ImageView page per banner, loaded by Glide, which opens the banner's action URL
     * when tapped.
     */
    public class MyPagerAdapter extends PagerAdapter {
        private List<BannerData> bannerlist = new ArrayList<>();

        /**
         * A null list is ignored; otherwise the contents are replaced, not appended, and the pager
         * is told to rebuild.
         */
        public void addList(List<BannerData> listnews) {
            if (listnews != null) {
                bannerlist.clear();
                bannerlist.addAll(listnews);
                notifyDataSetChanged();
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageView = new ImageView(HomeWorkRankActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // A null image URL skips Glide and leaves the page empty; otherwise the placeholder
            // shows while loading and also on failure.
            if (bannerlist.get(position).getBannerurl() != null) {
                Glide.with(HomeWorkRankActivity.this).load(bannerlist.get(position).getBannerurl())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.icon_pic_holder).error(R.drawable.icon_pic_holder)
                        .dontAnimate().into(imageView);
            }
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The URL is read from the current list at tap time, and a null action URL
                    // makes the tap do nothing.
                    String actionurl = bannerlist.get(position).getActionurl();
                    if (actionurl != null) {
                        UrlUtil.handelUrl(HomeWorkRankActivity.this, actionurl, true);
                    }
                }
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public int getCount() {
            if (bannerlist == null) {
                return 0;
            } else {
                return bannerlist.size();
            }
        }

        @Override
        public int getItemPosition(Object object) {
            // Reporting every page as gone makes notifyDataSetChanged destroy and recreate all
            // pages, which addList needs because it replaces the whole list.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so an identity comparison
            // is enough.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

}
