/*
 * Lists the user's score records page by page below the total passed to startActivity. The refresh
 * layout drives loading: onCreate calls autoRefresh, a pull resets pageNumber to 0, a load-more
 * raises it by one, and both ask the presenter for that page. The presenter answers through three
 * callbacks. loadData gets the rows and whether to clear first, finishRefresh stops the matching
 * animation, and setLoadmoreFinished turns load-more off or on.
 */
package com.belnerel.dingdong.clients.activity.more;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.clients.adapter.MorePointsDetialListAdapter;
import com.belnerel.dingdong.module_common.base.BaseActivity;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.ScoreRecordListData;
import com.belnerel.dingdong.module_common.mvp.presenter.MorePointsDetialPresenter;
import com.belnerel.dingdong.module_common.mvp.view.MorePointsDetialView;
import com.melnotro.lib.utils.AsStrUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * 积分明细：总积分（extra "totalscore"）和分页的积分记录，下拉刷新、上拉加载更多。
 * A row with an action URL opens it (the adapter handles the tap).
 */
public class MorePointsDetialActivity extends BaseActivity implements MorePointsDetialView {

    /**
     * 记录类型：0 为全部
     */
    private static final int TYPE_ALL = 0;

    private SmartRefreshLayout smartRefreshLayout;
    private MorePointsDetialListAdapter adapter;
    private MorePointsDetialPresenter presenter;
    /**
     * Zero-based page index; a refresh resets it and each load-more adds one.
     */
    private int pageNumber = 0;

    /**
     * Opens the screen with the given total. A null or empty totalscore shows as 0.
     */
    public static void startActivity(Context context, String totalscore) {
        Intent intent = new Intent(context, MorePointsDetialActivity.class);
        intent.putExtra("totalscore", totalscore);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_points_detial_layout);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getString(R.string.more_points_detail));
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // The total is shown as the string passed in, without parsing; a missing or empty extra
        // shows "总积分：0".
        String totalscore = getIntent().getStringExtra("totalscore");
        ((TextView) findViewById(R.id.more_points_detial_total_tv)).setText("总积分：" + (AsStrUtils.isEmpty(totalscore) ? "0" : totalscore));

        adapter = new MorePointsDetialListAdapter(this);
        ((ListView) findViewById(R.id.more_points_detial_listview)).setAdapter(adapter);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.more_points_detial_smartrefreshlayout);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request, so the first load-more after a refresh asks for page
                // 1.
                pageNumber++;
                doGetMyScoreRecord(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNumber = 0;
                doGetMyScoreRecord(true);
            }
        });
        // The presenter must exist before autoRefresh, because autoRefresh leads to onRefresh,
        // which calls it.
        presenter = new MorePointsDetialPresenter(this, this);
        // The first page arrives by the same path as a pull, with pageNumber 0 and a clearing
        // refresh.
        smartRefreshLayout.autoRefresh();
    }

    /**
     * The presenter sends its first argument as pageindex and its second as type.
     */
    private void doGetMyScoreRecord(boolean isRefresh) {
        presenter.doGetMyScoreRecord(pageNumber, TYPE_ALL, isRefresh);
    }

    @Override
    public void loadData(boolean fini, List<ScoreRecordListData> scoreRecordListData) {
        // A refresh replaces the rows; a load-more appends.
        if (fini) adapter.clearAll();
        adapter.appendToList(scoreRecordListData);
    }

    @Override
    public void finishRefresh(boolean hasMore) {
        // The flag is the request's isRefresh: true ends a refresh, false a load-more.
        if (hasMore) {
            smartRefreshLayout.finishRefresh();
        } else {
            smartRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void setLoadmoreFinished(boolean fini) {
        // true shows the no-more-data state and blocks further load-mores until it is set back to
        // false.
        smartRefreshLayout.setNoMoreData(fini);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }
}
