/*
 * Shows a paged, pull-to-refresh list of homework entries for one volume, chosen from a filter
 * list passed in the launching intent. onCreate reads the intent, wires views and listeners, then
 * starts an automatic refresh. Each refresh or load-more goes through requestSon to the presenter,
 * which calls back loadData and finishRefresh. The fields pos and currentVolumeID are shared
 * state: loadData updates them through updateFilter and saves pos per category and user. The
 * toolbar menu label shows the current filter and opens a bottom sheet to pick another.
 */
package com.belnerel.dingdong.clients.activity.homework;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melnotro.lib.utils.AsStrUtils;
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.clients.adapter.HomeWorkSecondListAdapter;
import com.belnerel.dingdong.clients.util.UrlUtil;
import com.belnerel.dingdong.module_common.application.BaseApplication;
import com.belnerel.dingdong.module_common.base.BaseActivity;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.HomeWorkSecondBean;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.CourseFilter;
import com.belnerel.dingdong.module_common.mvp.presenter.HomeWorkListSecondPresenter;
import com.belnerel.dingdong.module_common.mvp.view.HomeWorkSecondListView;
import com.belnerel.dingdong.module_common.utils.LogUtil;
import com.belnerel.dingdong.module_common.view.dialog.MyBottomSheetDialog;
import com.belnerel.dingdong.module_common.view.dialog.OneBtnDialog;
import com.belnerel.dingdong.module_common.view.scroll.MyDividerItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HomeWorkSecondListActivity extends BaseActivity implements HomeWorkSecondListView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.homework_list_fab)
    FloatingActionButton homeworkListFab;

    private HomeWorkSecondListAdapter adapter;
    /**
     * Id of the filter entry at pos; sent with every page request and null if the intent's filters
     * could not be read.
     */
    private String currentVolumeID;
    /**
     * Page last requested: reset to 0 on refresh and on a new filter pick, incremented on
     * load-more, and read by loadData to choose between replacing and appending.
     */
    private int pageindex = 0;
    private String index,title,category,role;
    private List<CourseFilter> filterList;
    /**
     * Captured in onPrepareOptionsMenu and null until then, which is why updateFilter checks it
     * before changing the label.
     */
    private MenuItem menuItemView;    // 右上角的菜单
    private int pos;    // 选择的年级在选择列表中的位置
    private HomeWorkListSecondPresenter presenter;
    /**
     * Help link from the latest response's extra data; the floating button does nothing until this
     * is non-empty.
     */
    private String helpactionurl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homework_second_list);
        ButterKnife.bind(this);
        // parseIntent must come before initView so the toolbar can use the title, and initListener
        // must come before doPullRefreshing because autoRefresh fires the refresh listener.
        parseIntent();
        initView();
        initListener();
        doPullRefreshing();
    }

    /**
     * Reads title, category, role and a JSON array of filters from the intent. Any parse or lookup
     * failure is caught and printed, so the screen still opens, with currentVolumeID left null.
     */
    private void parseIntent() {
        if (getIntent()!=null){
            title = getIntent().getStringExtra("title");
            category = getIntent().getStringExtra("category");
            role=getIntent().getStringExtra("role");
            String str = getIntent().getStringExtra("filters");
            if (str != null){
                LogUtil.d("HomeWorkListActivity", str);
                try {
                    filterList = JSON.parseArray(str, CourseFilter.class);
                    if (TextUtils.isEmpty(index)){
                        // The saved-position key joins a fixed prefix, the category and the stored
                        // user id, so each category and user keeps its own choice. A stored value
                        // that is not positive gives 0.
                        pos = BaseApplication.spUtil.getIntPreferenceByParamName(this, "homework_second_volume_pos"+category+BaseApplication.spUtil.getStrPreferenceByParamName(this, "userid")) > 0 ? BaseApplication.spUtil.getIntPreferenceByParamName(this, "homework_second_volume_pos"+category+BaseApplication.spUtil.getStrPreferenceByParamName(this, "userid")) : 0;
                        // Out-of-range saved positions fall back to 0; for example, a saved 3 with
                        // two filters gives 0. For an empty list the check is skipped, and the get
                        // below throws and is caught.
                        if (!filterList.isEmpty())
                            if (pos>filterList.size()-1)
                                pos = 0;
                    }else {
                        // An explicit index is read as one-based: "2" gives pos 1, while "0" stays
                        // 0.
                        pos = Integer.parseInt(index) > 0 ? Integer.parseInt(index) - 1 : Integer.parseInt(index);
                    }
                    LogUtil.d("HomeWorkListActivity", "pos:"+pos);
                    currentVolumeID = filterList.get(pos).getId();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    }

    // 初始化view
    private void initView() {
        // The presenter is created here, before initListener, because the refresh callbacks call
        // it.
        presenter = new HomeWorkListSecondPresenter(mContext, this);
        initToolbarHelper();
        adapter=new HomeWorkSecondListAdapter(R.layout.homework_seond_list_layout);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new MyDividerItemDecoration(this, 1));
        recyclerView.setAdapter(adapter);
        // Each row opens its own action URL through UrlUtil. The cast assumes the adapter holds
        // only CellsBean items.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomeWorkSecondBean.HomeWorkSecond.CellsBean item = (HomeWorkSecondBean.HomeWorkSecond.CellsBean) adapter.getItem(position);
                UrlUtil.handelUrl(mContext,item.getActionurl(),true);
            }
        });
    }

    private void initToolbarHelper() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            // The title is set only when the intent supplied one; otherwise the action bar keeps
            // its default.
            if (!AsStrUtils.isEmpty(title))
                getSupportActionBar().setTitle(title);
        }
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    // 初始化各种事件监听
    private void initListener() {
        // 刷新监听事件
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts from page 0 of the current filter, and load-more asks for the
                // next page. Both pass pos so that loadData gets back the position the data
                // belongs to.
                pageindex = 0;
                requestSon(currentVolumeID, pageindex, pos);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageindex++;
                requestSon(currentVolumeID, pageindex, pos);
            }
        });
        homeworkListFab.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(helpactionurl)){
                    LogUtil.d("hththt",helpactionurl);
                    UrlUtil.handelUrl(mContext,helpactionurl,true);
                }
            }
        });
    }

    // 发送请求去拿数据
    public void requestSon(String currentVolumeID, int pageindex,int position){
        // The role is compared from the constant side, so a null role takes the teacher branch,
        // like any role other than "baby".
        if("baby".equals(role)){
            // 家长请求
            presenter.getParentHomeworkListSon(currentVolumeID, pageindex,position);
        }else {
            // 老师请求
            presenter.getTeacherHomeworkListSon(currentVolumeID, pageindex,position);
        }
    }

    // 开始自动刷新
    private void doPullRefreshing() {
        // autoRefresh makes the layout call onRefresh, which sends the first request.
        smartRefreshLayout.autoRefresh();
    }


    /**
     * @description mvp回调
     * @params [bean, pos]
     * @return void
     */
    @Override
    public void loadData(HomeWorkSecondBean bean, int pos) {
        HomeWorkSecondBean.HomeWorkSecond homeWorkSecond = bean.getData();
        // pos and currentVolumeID are committed only here, so a filter picked in the bottom sheet
        // becomes current only once its data arrives.
        updateFilter(pos);
        // When a response carries no help link, the previous one is kept.
        if (homeWorkSecond.getExtra().getHelpactionurl()!=null){
            helpactionurl=homeWorkSecond.getExtra().getHelpactionurl();
        }
        // Page 0 replaces the list and turns load-more back on. A later page that comes back empty
        // marks the end of the list; otherwise its cells are appended.
        if (pageindex == 0) {
            adapter.setNewData(homeWorkSecond.getCells());
            smartRefreshLayout.setNoMoreData(false);
        } else {
            if (homeWorkSecond.getCells().size() == 0) { // 没有更多了
                smartRefreshLayout.setNoMoreData(true);
            } else { // 不是最后一页
                adapter.addData(homeWorkSecond.getCells());
            }
        }
    }

    @Override
    public void finishRefresh() {
        // Both indicators are closed, since the call may end either a refresh or a load-more.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }

    // 刷新右上角的筛选条件
    private void updateFilter(int pos) {
        this.pos=pos;
        // Saves under the same key that parseIntent reads, so reopening this category as the same
        // user restores the choice.
        BaseApplication.spUtil.setIntPreference(BaseApplication.getInstance(), "homework_second_volume_pos"+category+BaseApplication.spUtil.getStrPreferenceByParamName(this, "userid"), this.pos);
        if (filterList != null && !filterList.isEmpty())
            currentVolumeID = filterList.get(pos).getId();
        if (menuItemView != null && filterList != null && !filterList.isEmpty())
            ((TextView)menuItemView.getActionView()).setText(filterList.get(this.pos).getName().trim());
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_drawbook_catalog, menu);
        return true;
    }

    /**
     * Called before the menu is shown: it keeps the item and labels it with the current filter.
     * The item uses a custom action view, so a click listener on that view routes taps to
     * onOptionsItemSelected.
     */
    public boolean onPrepareOptionsMenu(Menu menu) {
        menuItemView = menu.findItem(R.id.menu_catalog_all);
        if (filterList != null && !filterList.isEmpty())
            ((TextView)menuItemView.getActionView()).setText(filterList.get(pos).getName().trim());
        menuItemView.getActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOptionsItemSelected(menuItemView);
            }
        });
        return super.onPrepareOptionsMenu(menu);
    }

    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.menu_catalog_all:
                showAgeSelectDialog(); // 显示年级选择对话框
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    // 显示年级选择对话框
    private void showAgeSelectDialog() {
        // Builds the trimmed filter names in list order, so the sheet index `which` matches the
        // filterList position. With no filters, a one-button message dialog is shown instead.
        if (filterList!=null&&!filterList.isEmpty()) {
            String[] filters = new String[filterList.size()];
            for (int i = 0; i < filterList.size(); i++) {
                filters[i] = filterList.get(i).getName().trim();
            }
            showBottomSheet(filters);
        } else {
            OneBtnDialog dialog = new OneBtnDialog(this);
            dialog.setMessage("\u52a0\u8f7d\u5931\u8d25");
            dialog.show();
        }
    }

    // 显示底部滑出选择框
    private void showBottomSheet(String[] dialogView) {
        MyBottomSheetDialog dialog = new MyBottomSheetDialog(this);
        dialog.setListener(new MyBottomSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onSheetItemClick(View view, int which) {
                // Choosing the current position does nothing. Otherwise page 0 of the chosen
                // filter is requested, with `which` as the position that loadData will then
                // commit.
                if (HomeWorkSecondListActivity.this.pos != which) { // 判断是否重复选择了相同的
                    pageindex = 0;
                    requestSon(filterList.get(which).getId(), pageindex, which);
                }
            }

            @Override
            public void onCancelClick() {

            }
        });
        dialog.setList(new ArrayList<>(Arrays.asList(dialogView)));
        dialog.show();
    }
}
