/*
 * Lists training course videos for the category given in the Intent, narrowed by up to two
 * dropdown filters parsed from a JSON "filters" extra. onCreate reads the extras, builds the
 * adapter, seeds filterMap and the two button labels from filterList, creates the presenter with
 * callBack, starts an automatic refresh and then registers the listeners. Refresh, load-more and
 * any filter choice all go through doGetArticleList, which turns filterMap and the shared
 * pageNumber into a request. callBack then replaces the list when pageNumber is 0 and appends
 * otherwise.
 */
package com.belnerel.dingdong.clients.activity.cultivate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melnotro.lib.utils.AsStrUtils;
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.clients.adapter.CultivateCourceAdapter;
import com.belnerel.dingdong.clients.util.UrlUtil;
import com.belnerel.dingdong.module_common.base.BaseActivity;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.CultivateCourceBean;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GardenManagementFilter;
import com.belnerel.dingdong.module_common.mvp.presenter.CultivateCourcePresenter;
import com.belnerel.dingdong.module_common.mvp.view.CultivateCourceView;
import com.belnerel.dingdong.module_common.utils.LogUtil;
import com.belnerel.dingdong.module_common.utils.ToastUtil;
import com.belnerel.dingdong.module_common.view.popupWindow.ThreeCheckPopupWindow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Desc 培训课程列表页，支持两个分类筛选
 */
public class CultivateCourceActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_ten_plate)
    TextView tvTenPlate;
    @BindView(R.id.iv_ten_plate)
    ImageView ivTenPlate;
    @BindView(R.id.ll_ten_plate)
    LinearLayout llTenPlate;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.iv_type)
    ImageView ivType;
    @BindView(R.id.ll_type)
    LinearLayout llType;
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.view)
    View view;


    /**
     * Maps each filter key to its selected id; seeded from filterList and overwritten when a popup
     * choice is made, with a later duplicate key replacing the earlier value.
     */
    private HashMap<String,String> filterMap=new HashMap<>();


    private CultivateCourceAdapter adapter;
    private String title;
    private String category;
    /**
     * Parsed from the "filters" extra; entry 0 drives the left button and entry 1 the right one,
     * while any further entries only reach filterMap.
     */
    private List<GardenManagementFilter> filterList;
    private CultivateCourcePresenter presenter;
    /**
     * Zero-based page index; callBack reads it to decide between replacing and appending results.
     */
    private int pageNumber=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cultivate_cource);
        ButterKnife.bind(this);
        initIntentData();
        initViews();
        initListeners();
    }

    /**
     * 获取页面的参数
     */
    private void initIntentData() {
        if (getIntent() != null) {
            title = getIntent().getStringExtra("title");
            category = getIntent().getStringExtra("category");
            // Expected to be a JSON array of GardenManagementFilter; a parse error is printed and
            // otherwise ignored.
            String filters = getIntent().getStringExtra("filters");
            if (filters != null) {
                LogUtil.d("CultivateCourceActivity",filters);
                try {
                    filterList=  JSON.parseArray(filters,GardenManagementFilter.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * 页面初始化
     */
    private void initViews() {
        initToolbarHelper();
        adapter = new CultivateCourceAdapter(R.layout.class_online_module_item);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.view_height_ten, null);
        adapter.addHeaderView(inflate);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Puts each filter's key and current id into filterMap, so the first request already
        // carries the default selections.
        for (GardenManagementFilter managementFilter :filterList){
            filterMap.put(managementFilter.getKey(),managementFilter.getId());
        }
       // Each button shows its filter's name; with fewer than two filters the missing label keeps
       // the layout's text.
       if(filterList.size()>0){
            tvTenPlate.setText(filterList.get(0).getName());
        }
        if (filterList.size()>1){
            tvType.setText(filterList.get(1).getName());

        }
        // The presenter gets callBack rather than the activity, which does not implement
        // CultivateCourceView itself.
        presenter=new CultivateCourcePresenter(mContext,callBack);
        doPullRefreshing();
    }

    /**
     * 监听
     */
    private void initListeners() {
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Page 0 makes loadListDataSuccess replace the list instead of appending.
                pageNumber=0;
                //查询列表
                doGetArticleList();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The next page is appended, or marks the end of the data when it comes back
                // empty.
                pageNumber++;
                //查询列表
                doGetArticleList();
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Items are VideolistBean entries; the clicked one's action URL is opened through
                // UrlUtil.
                CultivateCourceBean.CultivateCourceDataBean.VideolistBean item = (CultivateCourceBean.CultivateCourceDataBean.VideolistBean) adapter.getItem(position);
                UrlUtil.handelUrl(CultivateCourceActivity.this.mContext,item.getActionurl(),true);
            }
        });
        //第一个分类按钮点击事件
        llTenPlate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //先更改左边的显示
                ivTenPlate.setImageResource(R.drawable.icon_classify_down_arror_blue);
                ivType.setImageResource(R.drawable.icon_classify_down_arror_black);
                tvTenPlate.setTextColor(ContextCompat.getColor(mContext,R.color.blue_button_nor));
                tvType.setTextColor(ContextCompat.getColor(mContext,R.color.content_text_color));
                //判断是否有第一个分类集合
                if (filterList.size() > 0) {
                    // The popup is anchored to the view field and lists the options of the first
                    // filter.
                    ThreeCheckPopupWindow threeCheckPopupWindow = new ThreeCheckPopupWindow(mContext, view, filterList.get(0));
                    threeCheckPopupWindow.setOnClick(new ThreeCheckPopupWindow.OnClick() {
                        @Override
                        public void check(String name, String id,String key) {
                            // A choice shows the picked name, stores its id under its key and
                            // reloads from page 0, so a new filter replaces the list rather than
                            // appending to it.
                            threeCheckPopupWindow.dismiss();
                            tvTenPlate.setText(name);
                            filterMap.put(key,id);
                            pageNumber=0;
                            doGetArticleList();
                        }
                    });
                }
            }
        });
        //第二个分类按钮点击事件
        llType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //先更改右边的显示
                ivType.setImageResource(R.drawable.icon_classify_down_arror_blue);
                ivTenPlate.setImageResource(R.drawable.icon_classify_down_arror_black);
                tvType.setTextColor(ContextCompat.getColor(mContext,R.color.blue_button_nor));
                tvTenPlate.setTextColor(ContextCompat.getColor(mContext,R.color.content_text_color));
                //判断是否有第二个分类集合
                if (filterList.size() > 1) {
                    // Same flow as the left button, using the second filter's options.
                    ThreeCheckPopupWindow threeWindow = new ThreeCheckPopupWindow(mContext, view, filterList.get(1));
                    threeWindow.setOnClick(new ThreeCheckPopupWindow.OnClick() {
                        @Override
                        public void check(String name, String id,String key) {
                            // The choice updates the right label and filterMap, then reloads from
                            // page 0.
                            threeWindow.dismiss();
                            tvType.setText(name);
                            filterMap.put(key,id);
                            pageNumber=0;
                            //查询列表
                            doGetArticleList();
                        }
                    });
                }
            }
        });
    }

    /**
     * 执行下拉刷新
     */
    private void doPullRefreshing() {
        // Does nothing when the layout was not bound.
        if (smartRefreshLayout!=null){
            smartRefreshLayout.autoRefresh();
        }
    }


    private void initToolbarHelper() {
        setSupportActionBar(toolbar);
        // The title extra is applied only when non-empty.
        if (getSupportActionBar() != null && !AsStrUtils.isEmpty(title)) {
            getSupportActionBar().setTitle(title);
        }
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }


    /**
     * 回调
     */
    private CultivateCourceView callBack = new CultivateCourceView() {
        @Override
        public void finishRefresh() {
            // Stops both indicators, because the callback does not say whether a refresh or a
            // load-more ended.
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
        }

        @Override
        public void loadListDataSuccess(List<CultivateCourceBean.CultivateCourceDataBean.VideolistBean> list) {
            // pageNumber is read when the result arrives, so a filter change or refresh that reset
            // it to 0 makes this result replace the list.
            if (pageNumber==0){
                adapter.setNewData(list);
                // Replacing the list re-enables load-more after an earlier end of data.
                smartRefreshLayout.setNoMoreData(false);
            }else {
                // An empty later page marks the end of the data; a non-empty one is appended, so
                // with 10 items shown and a page of 5 the adapter holds 15.
                if (list.size() == 0) {
                    smartRefreshLayout.setNoMoreData(true);
                } else {
                    adapter.addData(list);
                }
            }
            // After the update, an adapter with no items shows the empty-data toast, for example
            // when page 0 returns nothing.
            if (adapter.getData().size()==0){
                ToastUtil.showToast(mContext,mContext.getString(R.string.empty_data));
            }

        }
    };


    /**
     * 查询课程列表数据
     */
    private void doGetArticleList() {
        LogUtil.d("CultivateCourceActivity","filterMap: "+filterMap.toString());
        // Builds a brace-wrapped list of key:value pairs from filterMap in HashMap order, written
        // as they are without quotes, e.g. a->1 and b->2 give {a:1,b:2}.
        StringBuffer buffer = new StringBuffer();
        buffer.append("{");
        for (Map.Entry<String,String> entry :filterMap.entrySet()){
            buffer.append(entry.getKey());
            buffer.append(":");
            buffer.append(entry.getValue());
            buffer.append(",");
        }
        //去掉末尾多余的逗号
        String paramStr = (buffer.length() > 1 ? buffer.substring(0, buffer.length() - 1) : buffer.toString())+"}";
        LogUtil.d("CultivateCourceActivity","paramStr: "+paramStr);
        // Sends the category, the filter string and the current page to the presenter.
        presenter.doGetDateList(category,paramStr,pageNumber);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the presenter when the activity is destroyed.
        presenter.detachView();
    }
}
