/*
 * Shows one community tab as a paged list of posts, with that tab's tag filters as a list header.
 * The tab comes from the fragment arguments, and each of its filters becomes a TopicTagView. A
 * pull-to-refresh, a load-more, or a tag change sends the current page and the tag filters to
 * CommunityPostPresenter. The presenter answers through the CommunityPostView callbacks, which
 * fill the adapter and stop the refresh indicators. Tapping a topic post opens
 * CommunityPostDetailActivity with the user's query parameters appended to the post URL.
 */
package com.belnerel.dingdong.clients.activity.community.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.clients.activity.community.CommunityPostDetailActivity;
import com.belnerel.dingdong.clients.adapter.CommunityPostAdapter;
import com.belnerel.dingdong.clients.view.TopicTagView;
import com.belnerel.dingdong.module_common.application.BaseApplication;
import com.belnerel.dingdong.module_common.base.BaseFragment;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.CommunityPostListBean;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.ModularTab;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.TagFilter;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.TopicData;
import com.belnerel.dingdong.module_common.mvp.presenter.CommunityPostPresenter;
import com.belnerel.dingdong.module_common.mvp.view.CommunityPostView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class CommunityPostFragment extends BaseFragment implements TopicTagView.OnTopicTagViewListener, CommunityPostView{

    @BindView(R.id.fragment_community_post_listview)
    ListView fragmentCommunityPostListview;
    @BindView(R.id.fragment_community_post_smartrefreshlayout)
    SmartRefreshLayout mSmartRefreshLayout;

    /**
     * Set in onCreate from the "modularTab" argument; its id is sent with every list request, so
     * it must be non-null before the first refresh.
     */
    private ModularTab modularTab;
    private List<TagFilter> filters;
    /**
     * True once the view exists; set back to false whenever the fragment is reported not visible,
     * so only a visible, created fragment starts a refresh.
     */
    private boolean isInit;
    /**
     * Zero-based page index: a refresh resets it to 0 and each load-more adds 1, so after two
     * load-mores page 2 is requested.
     */
    private int pageNumber = 0;

    private CommunityPostAdapter adapter;
    private CommunityPostPresenter postPresenter;



    LinearLayout tagviewrootView;


    /**
     * Stores the tab in the arguments Bundle rather than a field, so onCreate can read it back
     * when the framework recreates the fragment.
     */
    public static CommunityPostFragment getInstance(ModularTab modularTab){
        CommunityPostFragment fragment = new CommunityPostFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("modularTab",modularTab);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The views must be bound before initView runs, because initView uses mSmartRefreshLayout
        // and the list view. The header is inflated without a parent because it is attached later
        // as a list header.
        View view = inflater.inflate(R.layout.community_post_layout, container, false);
        View headerView = inflater.inflate(R.layout.community_post_headview,null);
        ButterKnife.bind(this, view);
        initView(headerView);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments() != null){
            modularTab = (ModularTab) getArguments().getSerializable("modularTab");
            // Filters are read here, before onCreateView, so initView can build one tag view per
            // filter.
            filters = modularTab.getFilters();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter is created only here, after onCreateView, and every list request goes
        // through it.
        postPresenter = new CommunityPostPresenter(getActivity(),this);
        if(getUserVisibleHint() && isVisible() && isInit){
            doRefresh();
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // A refresh starts only when the fragment is both reported visible and actually shown with
        // its view created. Once this resets isInit to false, it stays false until onViewCreated
        // runs again.
        if (isVisibleToUser && isVisible() && isInit) {
            doRefresh();
        }else{
            isInit = false;
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isInit = true;
    }

    private void initView(View headView){
        tagviewrootView = (LinearLayout) headView.findViewById(R.id.fragment_community_post_header_tagview_root_ll);

        // Refresh restarts at page 0 and lets the adapter be cleared; load-more asks for the next
        // page and appends to the rows.
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNumber = 0;
                doGetTopicList(true);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                pageNumber++;
                doGetTopicList(false);
            }
        });

        fragmentCommunityPostListview.addHeaderView(headView);
        adapter = new CommunityPostAdapter(getActivity());
        fragmentCommunityPostListview.setAdapter(adapter);

        fragmentCommunityPostListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
                // Uses the ListView's own adapter, which accounts for the header row. The header
                // has no data item, so tapping it gives null and returns here.
                CommunityPostListBean bean = (CommunityPostListBean) parent.getAdapter().getItem(pos);
                if(bean==null) return;
                // Only type 1 rows open a detail screen, and their payload is TopicData. Taps on
                // other types are ignored.
                if(bean.getType() == 1){
                    TopicData data = (TopicData) bean.getObject();
                    String url = data.getFilepath();
                    Intent intent = new Intent(getActivity(), CommunityPostDetailActivity.class);
                    if(data.getTopicid()!=null) intent.putExtra("topicid",data.getTopicid());
                    if(url!=null){
                        // Adds userid, babyid and token from preferences, plus platform, version
                        // and device id, as a query string. This assumes the stored file path has
                        // no query of its own.
                        url = url +String.format("?userid=%s&babyid=%s&platform=android&version=%s&udid=%s&token=%s", BaseApplication.spUtil.getStrPreferenceByParamName(getContext(),"userid"),BaseApplication.spUtil.getStrPreferenceByParamName(getContext(),"babyid"),BaseApplication.versionCode,BaseApplication.deviceId,BaseApplication.spUtil.getStrPreferenceByParamName(getContext(),"token"));
                        intent.putExtra("URL", url);
                    }
                    startActivity(intent);
                }
            }
        });


        if(filters!=null){
            for (int i=0;i<filters.size();i++){
                addTagView(filters.get(i));
            }
        }

    }


    @Override
    public void setTagCheck(TopicTagView tagView) {
        // Any tag change restarts the list through an animated refresh, which resets pageNumber to
        // 0 and rebuilds the filter array.
        mSmartRefreshLayout.autoRefresh();
    }

    public void doGetTopicList(boolean isRefresh){
        // Sends one array element per tag view, in the order the views were added. With two tags,
        // that is a two-element JSON array string.
        JSONArray filtersArray = new JSONArray();
        for(int i=0,len=listTagView.size();i<len;i++){
            filtersArray.put(listTagView.get(i).getFilert());
        }
        postPresenter.doGetTopicList(modularTab.getId(),pageNumber,filtersArray.toString(),isRefresh);
    }

    public void doRefresh(){
        if(mSmartRefreshLayout!=null){
            mSmartRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void finishRefresh(boolean isRefresh) {
        if(isRefresh){
            mSmartRefreshLayout.finishRefresh();
        }else{
            mSmartRefreshLayout.finishLoadMore();
        }
    }


    @Override
    public void setLoadmoreFinished(boolean finished) {
        // Once set to true, the layout stops offering load-more until the flag is cleared.
        mSmartRefreshLayout.setNoMoreData(finished);
    }

    @Override
    public void loadData(boolean isRefresh, List<CommunityPostListBean> beanList) {
        // On a refresh, old rows are dropped before the new page is added; a load-more page goes
        // after the rows already shown.
        if(isRefresh){
            adapter.clear();
        }
        adapter.appendToList(beanList);
    }

    /**
     * Filled by addTagView while initView runs and read by doGetTopicList. It is initialised with
     * the field, so it is empty but not null when there are no filters.
     */
    private List<TopicTagView> listTagView = new ArrayList<>();
    private void addTagView(TagFilter filter){
        TopicTagView tagView = new TopicTagView(getActivity());
        tagView.setOnTopicTagViewListener(this);
        tagView.setTagData(filter,true);
        // Converts a 2dp vertical margin to pixels; at a density of 3.0 this gives 6px above and
        // below each tag.
        float scale = getResources().getDisplayMetrics().density;

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        int m = (int) (scale * 2.0f);
        lp.setMargins(0,m,0,m);
        tagviewrootView.addView(tagView,lp);
        listTagView.add(tagView);
    }

    @Override
    public void onDestroy() {
        // Detaches the presenter so that replies arriving after destruction are not passed back to
        // this fragment.
        postPresenter.detachView();
        super.onDestroy();
    }
}
