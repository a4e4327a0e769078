/*
 * Shows the user's collected topics in a paged list with pull-to-refresh and load-more. Refresh
 * resets pageNumber to 0, and load-more increments it, before asking MoreCollectionPresenter for
 * that page. The presenter answers through the MoreCollectionView callbacks: loadData replaces or
 * appends rows, finishRefresh stops the matching indicator, and setLoadmoreFinished toggles the
 * no-more-data state. Tapping a row opens CommunityPostDetailActivity with the topic id and, when
 * the row has a file path, a URL carrying user and device parameters.
 */
package com.belnerel.dingdong.clients.activity.more;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.clients.activity.community.CommunityPostDetailActivity;
import com.belnerel.dingdong.clients.adapter.TopicFavoriteAdapter;
import com.belnerel.dingdong.module_common.application.BaseApplication;
import com.belnerel.dingdong.module_common.base.BaseActivity;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.TopicFavoriteListData;
import com.belnerel.dingdong.module_common.mvp.presenter.MoreCollectionPresenter;
import com.belnerel.dingdong.module_common.mvp.view.MoreCollectionView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class MoreCollectionActivity extends BaseActivity implements MoreCollectionView{

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.more_collection_listview)
    ListView moreCollectionListview;
    @BindView(R.id.more_collection_smartrefreshlayout)
    SmartRefreshLayout moreCollectionSmartRefreshLayout;
    private MoreCollectionPresenter presenter;
    private TopicFavoriteAdapter adapter;
    /**
     * Zero-based page index shared by both refresh-layout callbacks and read when each request is
     * made. Example: refresh then two load-mores request pages 0, 1 and 2.
     */
    private int pageNumber = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_collection_layout);
        ButterKnife.bind(this);
        initView();
        presenter = new MoreCollectionPresenter(this,this);
        // Starts the first load through the refresh listener; the presenter must already exist,
        // because onRefresh calls it.
        moreCollectionSmartRefreshLayout.autoRefresh();
    }

    private void initView() {
        initToolbarHelper();
        moreCollectionSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                pageNumber++;
                getTopicFavorite(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNumber = 0;
                // Passes true on refresh and false on load-more. The flag reaches the presenter
                // unchanged as its loadmore argument.
                getTopicFavorite(true);
            }
        });
        adapter = new TopicFavoriteAdapter(this);
        moreCollectionListview.setAdapter(adapter);
        moreCollectionListview.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item comes from the list's own adapter; a null item ends the tap without
                // opening anything.
                TopicFavoriteListData data = (TopicFavoriteListData) parent.getAdapter().getItem(position);
                if(data == null) return;
                String filepath = data.getFilepath();
                Intent intent = new Intent(MoreCollectionActivity.this,CommunityPostDetailActivity.class);
                if (data.getTopicid() != null) {
                    intent.putExtra("topicid",data.getTopicid());
                }
                if (filepath != null) {
                    // For filepath "p" the extra reads
                    // "p?userid=…&platform=ANDROID&version=…&udid=…&babyid=…&token=…", with the
                    // values taken from preferences and BaseApplication at tap time.
                    intent.putExtra("URL",filepath+"?userid="+BaseApplication.spUtil.getStrPreferenceByParamName(BaseApplication.app,"userid")
                            +"&platform=ANDROID&version="+BaseApplication.versionCode
                            +"&udid="+BaseApplication.deviceId
                            +"&babyid="+BaseApplication.spUtil.getStrPreferenceByParamName(BaseApplication.app,"babyid")
                            +"&token="+BaseApplication.spUtil.getStrPreferenceByParamName(BaseApplication.app,"token"));
                }
                startActivity(intent);
            }
        });
    }

    private void getTopicFavorite(boolean loadmore) {
        presenter.getTopicFavorite(pageNumber,loadmore);
    }

    private void initToolbarHelper() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getResources().getString(R.string.more_collection));
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public void finishRefresh(boolean finishRefresh) {
        // true stops the pull-to-refresh indicator and false stops the load-more footer, so the
        // presenter must pass the kind of request it finished.
        if(finishRefresh){
            moreCollectionSmartRefreshLayout.finishRefresh();
        }else{
            moreCollectionSmartRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void setLoadmoreFinished(boolean b) {
        // true shows the no-more-data state, so load-more stops firing until a refresh clears it.
        moreCollectionSmartRefreshLayout.setNoMoreData(b);
    }

    @Override
    public void loadData(boolean refresh,List<TopicFavoriteListData> datas) {
        // A refresh clears the list before appending, so page 0 replaces the old rows while later
        // pages add to the end.
        if(refresh) adapter.clearAll();
        adapter.appendToList(datas);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }
}
