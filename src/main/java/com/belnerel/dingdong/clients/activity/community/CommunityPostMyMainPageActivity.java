package com.belnerel.dingdong.clients.activity.community;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.clients.adapter.CommunityPostMyMainPageAdapter;
import com.belnerel.dingdong.clients.util.UrlUtil;
import com.belnerel.dingdong.module_common.base.BaseActivity;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.TopicData;
import com.belnerel.dingdong.module_common.mvp.presenter.CommunityPostMyMainPagePresenter;
import com.belnerel.dingdong.module_common.mvp.view.CommunityPostMyMainPageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * 用户的社区主页：extra "userid" 的用户发的帖子，下拉刷新、上拉加载，点帖子打开帖子详情。
 */
public class CommunityPostMyMainPageActivity extends BaseActivity implements CommunityPostMyMainPageView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.community_post_my_main_page_listview)
    ListView communityPostMyMainPageListview;
    @BindView(R.id.community_post_my_main_page_smartrefreshlayout)
    SmartRefreshLayout communityPostMyMainPageSmartRefreshLayout;

    private CommunityPostMyMainPagePresenter presenter;
    private CommunityPostMyMainPageAdapter adapter;
    private String userid;
    /**
     * Zero-based page index: a refresh asks for page 0, each load-more for the next page.
     */
    private int pageNumber = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screens_community_post_my_main_page);
        ButterKnife.bind(this);
        parseIntent();
        initView();
        presenter = new CommunityPostMyMainPagePresenter(this, this);
        // The first page loads through the refresh listener.
        communityPostMyMainPageSmartRefreshLayout.autoRefresh();
    }

    private void parseIntent() {
        if (getIntent() != null) {
            userid = getIntent().getStringExtra("userid");
        }
    }

    private void initView() {
        initToolbarHelper();
        communityPostMyMainPageSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                pageNumber++;
                presenter.doGetMyMainPage(userid, pageNumber, false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNumber = 0;
                presenter.doGetMyMainPage(userid, pageNumber, true);
            }
        });
        adapter = new CommunityPostMyMainPageAdapter(this);
        communityPostMyMainPageListview.setAdapter(adapter);
        communityPostMyMainPageListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TopicData data = (TopicData) parent.getAdapter().getItem(position);
                if (data == null) return;
                // The post page gets the user parameters, as from the community list.
                Intent intent = new Intent(CommunityPostMyMainPageActivity.this, CommunityPostDetailActivity.class);
                if (data.getTopicid() != null) {
                    intent.putExtra("topicid", data.getTopicid());
                }
                if (data.getFilepath() != null) {
                    intent.putExtra("URL", UrlUtil.getWebUrl(CommunityPostMyMainPageActivity.this, data.getFilepath()));
                }
                startActivity(intent);
            }
        });
    }

    private void initToolbarHelper() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getResources().getString(R.string.screens_community_main_page));
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public void setLoadmoreFinished(boolean finished) {
        communityPostMyMainPageSmartRefreshLayout.setNoMoreData(finished);
    }

    @Override
    public void loadData(boolean isRefresh, List<TopicData> list) {
        // A refresh replaces the list; a load-more appends to it.
        if (isRefresh) adapter.clearAll();
        adapter.appendToList(list);
    }

    @Override
    public void finishRefresh(boolean isRefresh) {
        if (isRefresh) {
            communityPostMyMainPageSmartRefreshLayout.finishRefresh();
        } else {
            communityPostMyMainPageSmartRefreshLayout.finishLoadMore();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }
}
