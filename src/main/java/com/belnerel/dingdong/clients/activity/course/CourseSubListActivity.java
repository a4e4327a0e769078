/*
 * Shows a paged list of course items for the library id and category passed in the launching
 * Intent, with pull-to-refresh and load-more. onCreate binds the views, reads the extras, wires
 * the list and refresh listeners, creates the presenter and then starts an automatic refresh,
 * which requests page 0. Each request goes through the presenter, which calls back through
 * CourseListView: loadData replaces or appends items, finishRefresh stops the matching indicator
 * and setLoadmoreFinished switches load-more off or on. pageNumber is the page cursor shared by
 * the refresh listener and the request.
 */
package com.belnerel.dingdong.clients.activity.course;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melnotro.lib.utils.AsStrUtils;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.clients.adapter.CourseListAdapter;
import com.belnerel.dingdong.clients.util.UrlUtil;
import com.belnerel.dingdong.module_common.base.BaseActivity;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.CourselistItem;
import com.belnerel.dingdong.module_common.mvp.presenter.CourseListPresenter;
import com.belnerel.dingdong.module_common.mvp.view.CourseListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * Desc  推荐课程二级页
 */
public class CourseSubListActivity extends BaseActivity implements CourseListView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.course_listview)
    ListView courseListview;
    @BindView(R.id.course_smartrefreshlayout)
    SmartRefreshLayout courseSmartRefreshLayout;

    private String title;
    private String category;
    private String libraryid;
    /**
     * Zero-based page index sent with each request; a refresh sets it to 0 and each load-more adds
     * one, so after a refresh the first load-more asks for page 1 and the next for page 2.
     */
    private int pageNumber;

    private CourseListPresenter presenter;
    private CourseListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.course_list_layout);
        ButterKnife.bind(this);

        parseIntent();

        initView();

        // Created before the refresh is started, because the refresh listener reaches the
        // presenter through doGetCourseList.
        presenter = new CourseListPresenter(this, this);

        doPullRefreshing();

    }

    /**
     * 执行下拉刷新
     */
    private void doPullRefreshing() {
        // autoRefresh shows the refresh header and fires the onRefresh listener set in initView,
        // so the first page loads through the same path as a manual pull.
        courseSmartRefreshLayout.autoRefresh();
    }

    /**
     * When an extra is absent its field stays null and is passed to the presenter as it is.
     */
    private void parseIntent() {
        if (getIntent() != null) {
            title = getIntent().getStringExtra("title");
            category = getIntent().getStringExtra("category");
            libraryid = getIntent().getStringExtra("libraryid");
        }
    }

    private void initView() {
        initToolbarHelper();

        adapter = new CourseListAdapter(this);

        courseListview.setAdapter(adapter);
        courseListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item comes from the adapter handed to the listener, indexed by the clicked
                // position.
                CourseListAdapter adapter = (CourseListAdapter) parent.getAdapter();
                CourselistItem item = adapter.getItem(position);
                UrlUtil.handelUrl(CourseSubListActivity.this, item.getActionurl(), true);
            }
        });
        courseSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts at page 0 and passes true, so loadData clears the old items
                // before adding the new ones.
                pageNumber = 0;
                doGetCourseList(true);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The counter is raised before the request, so the request carries the next page.
                pageNumber++;
                doGetCourseList(false);
            }
        });
    }

    /**
     * 分页数据获取
     *
     * @param isRefresh
     */
    private void doGetCourseList(boolean isRefresh) {
        // isRefresh is passed through so the callbacks can tell whether to replace the list and
        // which indicator to stop.
        presenter.doGetCourseSubList(libraryid, category, pageNumber, isRefresh);

    }

    private void initToolbarHelper() {
        setSupportActionBar(toolbar);
        // The title extra is applied only when non-empty; otherwise the action bar keeps its
        // default title.
        if (getSupportActionBar() != null && !AsStrUtils.isEmpty(title)) {
            getSupportActionBar().setTitle(title);
        }
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public void finishRefresh(boolean isRefresh) {
        // true stops the pull-down header, false stops the load-more footer.
        if(isRefresh){
            courseSmartRefreshLayout.finishRefresh();
        }else{
            courseSmartRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void setLoadmoreFinished(boolean finished) {
        // true marks the list as complete so no further load-more is offered; false enables it
        // again.
        courseSmartRefreshLayout.setNoMoreData(finished);
    }

    @Override
    public void loadData(boolean isRefresh,List<CourselistItem> data, int totalpage) {
        // A refresh empties the adapter and scrolls back to the top before appending; a load-more
        // only appends to what is shown.
        if (isRefresh) {
            adapter.clearAll();
            courseListview.smoothScrollToPosition(0);
        }

        adapter.appendToList(data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches this activity from the presenter when it is destroyed.
        presenter.detachView();
    }
}
