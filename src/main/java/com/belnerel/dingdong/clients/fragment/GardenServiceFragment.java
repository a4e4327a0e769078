/*
 * Shows the garden service page: a pull-to-refresh article list whose header holds an
 * auto-scrolling pager, a row of menu entries and a short today list. Pull-down and load-more both
 * ask the presenter for a page by pageindex. The presenter answers through the GardenServiceView
 * callbacks: loadData with fresh data, loadLocalData to draw the cached copy, loadFail, and
 * finishRefresh to stop the indicators. updateUI spreads one response across the search hint, the
 * menu row and both lists. The presenter is created in onActivityCreated, after initView has wired
 * the listeners in onCreateView, so it exists before the first refresh fires.
 */
package com.belnerel.dingdong.clients.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melnotro.lib.utils.AsStrUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.clients.activity.garden.GardenArticleSearchActivity;
import com.belnerel.dingdong.clients.adapter.GardenServiceArticleListRecycleAdapter;
import com.belnerel.dingdong.clients.adapter.GardenServiceTodayListRecycleAdapter;
import com.belnerel.dingdong.clients.util.CacheDataUtil;
import com.belnerel.dingdong.clients.util.UrlUtil;
import com.belnerel.dingdong.module_common.application.BaseApplication;
import com.belnerel.dingdong.module_common.base.BaseFragment;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.ArticlelistBean;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GardenArticlelistBean;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GardenServiceModuleBean;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetGardenServicePageData;
import com.belnerel.dingdong.module_common.mvp.presenter.GardenServicePresenter;
import com.belnerel.dingdong.module_common.mvp.view.GardenServiceView;
import com.belnerel.dingdong.module_common.utils.HmacUtil;
import com.belnerel.dingdong.module_common.utils.LogUtil;
import com.belnerel.dingdong.module_common.view.pager.IndicatorHackyViewPager;
import com.belnerel.dingdong.module_common.view.scroll.MyDividerItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务列表
 */
public class GardenServiceFragment extends BaseFragment implements ViewPager.OnPageChangeListener, GardenServiceView {
    @BindView(R.id.garden_service_smartrefreshlayout)
    SmartRefreshLayout gardenSmartRefreshLayout;
    @BindView(R.id.garden_service_title_searchview)
    TextView gardenServiceTitleSearchview;
    @BindView(R.id.garden_service_recycleview)
    RecyclerView gardenServiceRecycleview;
    /**
     * Page requested from the presenter. Pull-down resets it to 0 and load-more increments it. A
     * value of 0 also makes setArticleData replace the list rather than append to it, and makes
     * loadData check the cache.
     */
    private int pageindex = 0;
    private GardenServicePresenter presenter;
    private IndicatorHackyViewPager gardenTopViewpager;
    private LinearLayout gardenTopMenuRootLl;
    private GardenServiceArticleListRecycleAdapter adapter;
    private RecyclerView recyclerViewToday;
    /**
     * Rebuilt from each response's theme module and handed to the main adapter; it is cleared and
     * refilled rather than reassigned.
     */
    private List<GardenArticlelistBean> themelist;
    private GardenServiceTodayListRecycleAdapter todayAdapter;
    /**
     * Rebuilt from each response's today module and shown in the header list.
     */
    private List<GardenArticlelistBean> todaylist;
    /**
     * First entry of the response's keyword list; it is shown as the search hint and passed to the
     * search screen as its starting text.
     */
    private String keyword;
    /**
     * Hot keywords from the latest response, passed on unchanged to the search screen.
     */
    private List<String> hotStrings;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.d("GardenServiceFragment", "onCreateView");
        View view = inflater.inflate(R.layout.garden_service_layout, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        LogUtil.d("GardenServiceFragment", "onActivityCreated");
        super.onActivityCreated(savedInstanceState);
        init();
    }

    private void init() {
        presenter = new GardenServicePresenter(getContext(), this);
        // autoRefresh shows the pull-down indicator and fires onRefresh, so page 0 is requested
        // only once the presenter above exists.
        gardenSmartRefreshLayout.autoRefresh();
    }

    private void initView() {
        gardenSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advanced before the request so the response handlers see the page being loaded;
                // for example, from 0 the first load-more asks for page 1.
                pageindex++;
                presenter.doGetGardenServicePage(pageindex);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-down always restarts at page 0, so the article list is replaced and the
                // cache is checked.
                pageindex = 0;
                presenter.doGetGardenServicePage(pageindex);
            }
        });
        // Inflated without a parent because the main adapter adds it as its header below, so the
        // pager, the menu row and the today list scroll with the articles.
        View header_view = LayoutInflater.from(getContext()).inflate(R.layout.garden_service_header, null);
        gardenTopViewpager = header_view.findViewById(R.id.garden_service_top_viewpager);
        gardenTopMenuRootLl = header_view.findViewById(R.id.garden_service_top_menu_root_ll);
        recyclerViewToday = header_view.findViewById(R.id.recycleView_today);
        recyclerViewToday.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerViewToday.addItemDecoration(new MyDividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        todayAdapter = new GardenServiceTodayListRecycleAdapter(mContext, todaylist);
        todayAdapter.bindToRecyclerView(recyclerViewToday);

        // themelist is still null here, so both adapters start empty and are filled only by
        // updateUI.
        adapter = new GardenServiceArticleListRecycleAdapter(getContext(), themelist);
        gardenServiceRecycleview.setLayoutManager(new LinearLayoutManager(getContext()));
        gardenServiceRecycleview.addItemDecoration(new MyDividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        gardenServiceRecycleview.setAdapter(adapter);
        adapter.addHeaderView(header_view);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LogUtil.d("GardenServiceModuleList", "position:" + position);
                GardenArticlelistBean item = (GardenArticlelistBean) adapter.getItem(position);
                UrlUtil.handelUrl(getContext(), item.getActionurl(), true);
            }
        });

        // Today items open their actionurl through UrlUtil in the same way as the main list items.
        todayAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LogUtil.d("GardenServiceModuleList", "position:" + position);
                GardenArticlelistBean item = (GardenArticlelistBean) adapter.getItem(position);
                UrlUtil.handelUrl(getContext(), item.getActionurl(), true);
            }
        });
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        LogUtil.d("onPageSelected", "position:" + i);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @OnClick({R.id.garden_service_title_searchview})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.garden_service_title_searchview:
                // When AsStrUtils reports the keyword as empty, an empty string is passed instead,
                // so the search screen gets a starting text in either case.
                if (!AsStrUtils.isEmpty(keyword))
                    GardenArticleSearchActivity.startActivity(getContext(), keyword, hotStrings);
                else {
                    GardenArticleSearchActivity.startActivity(getContext(), "", hotStrings);
                }
                break;
        }
    }

    @Override
    public void finishRefresh() {
        // The presenter ends both kinds of request through this one callback, so both indicators
        // are stopped whichever one was running.
        gardenSmartRefreshLayout.finishRefresh();
        gardenSmartRefreshLayout.finishLoadMore();
    }

    @Override
    public void loadLocalData() {
        // The cache key is derived by HmacUtil from the device id and a fixed name joined with the
        // stored userid, so each user on the device has a separate entry; loadData writes under
        // the same key.
        GetGardenServicePageData cacheData = (GetGardenServicePageData) CacheDataUtil.readCacheData(HmacUtil.hmacEncode(BaseApplication.deviceId, "getgardenservicepagedata" + BaseApplication.spUtil.getStrPreferenceByParamName(getContext(), "userid")));
        LogUtil.d("GardenServiceFragment", "loadLocalData");
        if (cacheData != null) {
            LogUtil.d("GardenServiceFragment", "loadLocalData updateUI");
            updateUI(cacheData);
        } else {
            // With no cached page nothing is drawn, and the views keep whatever they already show.
            LogUtil.d("GardenServiceFragment", "loadLocalData showErrorView");
        }
    }

    @Override
    public void loadFail() {
        // The failed page is asked for again by the next load-more.
        pageindex--;
    }

    @Override
    public void loadData(GetGardenServicePageData data) {
        // Only the first page is cached, so loadLocalData can restore the top of the list; later
        // pages are shown but never saved.
        if (pageindex == 0) {
            GetGardenServicePageData cacheData = (GetGardenServicePageData) CacheDataUtil.readCacheData(HmacUtil.hmacEncode(BaseApplication.deviceId, "getgardenservicepagedata" + BaseApplication.spUtil.getStrPreferenceByParamName(getContext(), "userid")));
            // The page is written only when it differs by equals from the stored copy, which
            // avoids rewriting an unchanged cache on every refresh.
            if (!data.equals(cacheData)) {//刷新并更新本地数据
                LogUtil.d("GardenServiceFragment", "loadGetData savecache");
                CacheDataUtil.saveCacheData(data, HmacUtil.hmacEncode(BaseApplication.deviceId, "getgardenservicepagedata" + BaseApplication.spUtil.getStrPreferenceByParamName(getContext(), "userid")));
            }
        }
        updateUI(data);
    }

    /**
     * The theme module feeds the main article list and the today module feeds the header list,
     * whatever the local variable names suggest.
     */
    private void updateUI(GetGardenServicePageData data) {
        List<GetGardenServicePageData.MenulistBean> menulist = data.getMenulist();
        GardenServiceModuleBean themetodaylist = data.getThememodule();
        GardenServiceModuleBean articletodaylist = data.getTodaymodule();
        List<String> keywordlist = data.getKeywordlist();
        hotStrings = data.getHotkeywordlist();
        // The hint changes only when the response carries a non-empty first keyword; otherwise the
        // previous keyword and hint are kept.
        if (keywordlist != null && !keywordlist.isEmpty()) {
            keyword = keywordlist.get(0);
            if (!AsStrUtils.isEmpty(keyword)) {
                gardenServiceTitleSearchview.setText(keyword);
            }
        }
        setMenuData(menulist);
        setTodayListData(articletodaylist);
        setArticleData(themetodaylist);
    }

    /**
     * Runs for every response, load-more pages included, so the header list always shows the today
     * module of the latest page received.
     */
    private void setTodayListData(GardenServiceModuleBean modelistBean) {
        if (todaylist == null) {
            todaylist = new ArrayList<>();
        } else {
            todaylist.clear();
        }
        // Each article is copied into a GardenArticlelistBean stamped with its module's id and
        // name; for example, 3 articles give 3 beans that share one moduleid.
        List<ArticlelistBean> articllelists = modelistBean.getArticlelist();
        if (articllelists != null && !articllelists.isEmpty()) {
            for (int i = 0; i < articllelists.size(); i++) {
                ArticlelistBean articlelistBean = articllelists.get(i);
                GardenArticlelistBean garbean = new GardenArticlelistBean();
                garbean.setModuleid(modelistBean.getModuleid());
                garbean.setModulename(modelistBean.getModulename());
                garbean.setId(articlelistBean.getId());
                garbean.setTitle(articlelistBean.getTitle());
                garbean.setActionurl(articlelistBean.getActionurl());
                garbean.setCategory(articlelistBean.getCategory());
                garbean.setDescription(articlelistBean.getDescription());
                garbean.setImages(articlelistBean.getImages());
                garbean.setRead(articlelistBean.getRead());
                garbean.setTags(articlelistBean.getTags());
                garbean.setThemetag(articlelistBean.getThemetag());
                garbean.setTime(articlelistBean.getTime());
                garbean.setType(articlelistBean.getType());
                todaylist.add(garbean);
            }
        }
        // The adapter is handed the field list itself, which is cleared and refilled on the next
        // call.
        todayAdapter.setNewData(todaylist);
    }

    private void setArticleData(GardenServiceModuleBean modelistBean) {
        if (themelist == null) {
            themelist = new ArrayList<>();
        } else {
            themelist.clear();
        }
        List<ArticlelistBean> articllelists = modelistBean.getArticlelist();
        if (articllelists != null && !articllelists.isEmpty()) {
            for (int i = 0; i < articllelists.size(); i++) {
                ArticlelistBean articlelistBean = articllelists.get(i);
                GardenArticlelistBean garbean = new GardenArticlelistBean();
                garbean.setModuleid(modelistBean.getModuleid());
                garbean.setModulename(modelistBean.getModulename());
                garbean.setId(articlelistBean.getId());
                garbean.setTitle(articlelistBean.getTitle());
                garbean.setActionurl(articlelistBean.getActionurl());
                garbean.setCategory(articlelistBean.getCategory());
                garbean.setDescription(articlelistBean.getDescription());
                garbean.setImages(articlelistBean.getImages());
                garbean.setRead(articlelistBean.getRead());
                garbean.setTags(articlelistBean.getTags());
                garbean.setThemetag(articlelistBean.getThemetag());
                garbean.setTime(articlelistBean.getTime());
                garbean.setType(articlelistBean.getType());
                themelist.add(garbean);
            }
        }
        // Page 0 replaces every row and a later page appends its rows. An empty later page marks
        // the end instead: page 2 with 0 articles adds nothing and sets no-more-data, so load-more
        // is no longer offered.
        if (pageindex == 0) {
            adapter.replaceData(themelist);
        } else {
            if (themelist.size() == 0) {
                gardenSmartRefreshLayout.setNoMoreData(true);
            } else {
                adapter.addData(themelist);
            }
        }
    }

    private void setMenuData(List<GetGardenServicePageData.MenulistBean> menulist) {
        // Cleared first so that a refresh does not add a second row of entries.
        gardenTopMenuRootLl.removeAllViews();
        if (menulist != null && !menulist.isEmpty()) {
            for (int i = 0; i < menulist.size(); i++) {
                GetGardenServicePageData.MenulistBean menulistBean = menulist.get(i);
                String actionurl = menulistBean.getActionurl();
                String menuicon = menulistBean.getMenuicon();
                String menuname = menulistBean.getMenuname();
                View menu_view = LayoutInflater.from(getContext()).inflate(R.layout.garden_service_menu_item_layout, null);
                ImageView img = menu_view.findViewById(R.id.garden_service_menu_item_img_iv);
                TextView menu_title = menu_view.findViewById(R.id.garden_service_menu_item_title_tv);
                // A null icon leaves the image view as the layout defines it; a URL that fails to
                // load shows the placeholder.
                if (menuicon != null) {
                    Glide.with(getContext())
                            .load(menuicon)
                            .placeholder(R.drawable.icon_pic_holder)
                            .error(R.drawable.icon_pic_holder)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .dontAnimate()
                            .into(img);
                }
                menu_title.setText(menuname);
                menu_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each listener captures its own entry's actionurl, so every tap opens the
                        // URL of the entry that was tapped.
                        UrlUtil.handelUrl(getContext(), actionurl, true);
                    }
                });
                // Requires the fragment's context to be an Activity. Each entry gets an equal
                // share of the display width; for example, 1080 px across 4 entries gives 270 px
                // each, and integer division drops any remainder.
                int w = ((Activity) getContext()).getWindowManager().getDefaultDisplay().getWidth();
                w = w / menulist.size();

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w, ViewGroup.LayoutParams.WRAP_CONTENT);
                menu_view.setLayoutParams(params);
                gardenTopMenuRootLl.addView(menu_view);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil.d("GardenServiceFragment", "onHiddenChanged hidden: " + hidden);
        // The banner timer runs only while the fragment is shown: hiding cancels it and showing
        // starts it again.
        if (hidden) {
            gardenTopViewpager.cancelTimer();
        } else {
            gardenTopViewpager.startTimer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs while the fragment is hidden, so the timer starts only when it is
        // visible; onHiddenChanged handles later hide and show.
        if (!isHidden()) {
            gardenTopViewpager.startTimer();
        }
        LogUtil.d("GardenServiceFragment", "onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancelled on every pause, hidden or not, so the pager never runs while the screen is in
        // the background.
        gardenTopViewpager.cancelTimer();
        LogUtil.d("GardenServiceFragment", "onPause");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the presenter's link to this view and the pager's timer once the fragment is
        // destroyed.
        presenter.detachView();
        gardenTopViewpager.destroyTimer();
    }
}
