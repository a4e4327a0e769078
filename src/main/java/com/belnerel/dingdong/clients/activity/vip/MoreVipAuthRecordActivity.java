/*
 * Pages through the user's authentication records. Pull and load-more gestures on the refresh
 * layout adjust pageNumber and ask the presenter for that page, passing whether it is a refresh.
 * The presenter answers through loadData with the rows, finishRefresh to stop the matching spinner
 * and setLoadmoreFinished to switch off load-more. The presenter must exist before autoRefresh
 * runs, because the first load goes through the same onRefresh path as a manual pull.
 */
package com.belnerel.dingdong.clients.activity.vip;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.clients.adapter.MoreVipAuthRecordAdapter;
import com.belnerel.dingdong.module_common.base.BaseActivity;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetMyAuthRecordBean;
import com.belnerel.dingdong.module_common.mvp.presenter.MoreVipAuthRecordPresenter;
import com.belnerel.dingdong.module_common.mvp.view.MoreVipAuthRecordView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * 我提交的认证：分页列出用户提交过的园所认证及其审核状态，下拉刷新、上拉加载更多。No extras.
 */
public class MoreVipAuthRecordActivity extends BaseActivity implements MoreVipAuthRecordView {

    private SmartRefreshLayout smartRefreshLayout;
    private MoreVipAuthRecordAdapter adapter;
    private MoreVipAuthRecordPresenter presenter;
    /**
     * Zero-based page index; a refresh resets it and each load-more adds one.
     */
    private int pageNumber = 0;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, MoreVipAuthRecordActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_vip_auth_record_layout);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getString(R.string.vip_auth_record));
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        adapter = new MoreVipAuthRecordAdapter(this);
        ((ListView) findViewById(R.id.more_vip_auth_record_listview)).setAdapter(adapter);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.more_vip_auth_record_smartrefreshlayout);
        // Both callbacks use presenter, which is assigned further down; this works because no
        // gesture or autoRefresh fires before that assignment.
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The counter is raised before the request, so after page 0 has loaded, the first
                // load-more asks for page 1.
                pageNumber++;
                presenter.doGetVipAuthRecord(pageNumber, false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Restarting at 0 makes the next load-more ask for page 1 again. loadData then
                // clears the old rows because this request is a refresh.
                pageNumber = 0;
                presenter.doGetVipAuthRecord(pageNumber, true);
            }
        });
        // Keep this ahead of autoRefresh: the refresh it starts calls
        // presenter.doGetVipAuthRecord, which would fail on a null presenter.
        presenter = new MoreVipAuthRecordPresenter(this, this);
        // Starts the first load as a programmatic pull, so page 0 comes in with isRefresh true and
        // the spinner is closed by finishRefresh.
        smartRefreshLayout.autoRefresh();
    }

    @Override
    public void loadData(boolean fini, List<GetMyAuthRecordBean.AuthlistBean> authlist) {
        // A refresh replaces the rows; a load-more appends.
        if (fini) adapter.clearAll();
        adapter.appendToList(authlist);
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
        // true makes the layout stop offering load-more; false turns it back on.
        smartRefreshLayout.setNoMoreData(fini);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter's link to this screen, which was handed to it as both context and
        // view.
        presenter.detachView();
    }
}
