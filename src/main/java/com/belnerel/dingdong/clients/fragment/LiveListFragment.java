/*
 * Shows a paged, pull-to-refresh list of live programs under a title bar whose left button is
 * hidden. The page counter starts at 0: a refresh resets it and replaces the list, while a
 * load-more increments it and appends. The presenter reports back through loadData, finishRefresh
 * and setLoadmoreFinished, passing the same refresh flag. A network-state bus subscription only
 * logs while the fragment is visible and is unregistered in onDestroy, where the presenter is also
 * detached.
 */
package com.belnerel.dingdong.clients.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.clients.adapter.LiveListRecycleAdapter;
import com.belnerel.dingdong.clients.util.UrlUtil;
import com.belnerel.dingdong.module_common.base.BaseFragment;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetLiveProgramListBean;
import com.belnerel.dingdong.module_common.mvp.presenter.LiveListPresenter;
import com.belnerel.dingdong.module_common.mvp.view.LiveListView;
import com.belnerel.dingdong.module_common.utils.DisplayUtil;
import com.belnerel.dingdong.module_common.utils.LogUtil;
import com.belnerel.dingdong.module_common.utils.RxBus;
import com.belnerel.dingdong.module_common.view.scroll.MyDividerItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.List;

public class LiveListFragment extends BaseFragment implements LiveListView {


    @BindView(R.id.include_fragment_title_root_left_btn)
    ImageView includeFragmentTitleRootLeftBtn;
    @BindView(R.id.include_fragment_title_root_text)
    TextView includeFragmentTitleRootText;
    @BindView(R.id.include_fragment_title_root_right_text_btn)
    TextView includeFragmentTitleRootRightTextBtn;
    @BindView(R.id.live_list_rv)
    RecyclerView liveListRv;
    @BindView(R.id.live_list_smartrefreshlayout)
    SmartRefreshLayout liveListSmartrefreshlayout;
    /**
     * Index of the last requested page; it starts at 0 for the first load.
     */
    private int pageNum;
    private Observable<Integer> networkobservable;
    private LiveListPresenter presenter;
    private LiveListRecycleAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.live_list_fragment_layout, container, false);
        ButterKnife.bind(this, view);
        initTitle();
        initView();
        return view;
    }

    private void initTitle() {

        includeFragmentTitleRootText.setText(getString(R.string.tab_live));
        includeFragmentTitleRootLeftBtn.setVisibility(View.GONE);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
        presenter = new LiveListPresenter(getContext(), this);
        // The first load asks for page 0 as a refresh, so its result replaces the adapter data;
        // pageNum is already 0 here.
        presenter.getLiveProgramList(0, true);
    }

    private void init() {
        networkobservable = RxBus.get().register("network_state_change", Integer.class);
        // Each event only writes a log line for types 0, 1 and -1; no reload is requested.
        networkobservable.subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer type) throws Exception {
                if (!isHidden()) {
                    switch (type) {
                        case 0:
                            LogUtil.d("LiveListFragment", "移动网络");
                            break;
                        case 1:
                            LogUtil.d("LiveListFragment", "无线网络");
                            break;
                        case -1:
                            LogUtil.d("LiveListFragment", "没有网络");
                            break;
                    }
                }
            }
        });
    }

    private void initView() {
        // The listener reads presenter only when triggered; presenter is assigned in
        // onActivityCreated, after this runs.
        liveListSmartrefreshlayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The counter advances before the call; for example, after a refresh of page 0,
                // two load-mores request pages 1 and 2.
                pageNum++;
                presenter.getLiveProgramList(pageNum, false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resets paging so a refresh always restarts from page 0 and replaces the data.
                pageNum = 0;
                presenter.getLiveProgramList(pageNum, true);
            }
        });
        adapter = new LiveListRecycleAdapter(R.layout.live_list_item);
        liveListRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // 10dp is converted to pixels to set the divider thickness between items, drawn in the
        // theme background color.
        int px = DisplayUtil.dp2px(getContext(), 10.0F);
        liveListRv.addItemDecoration(new MyDividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL, px, getResources().getColor(R.color.theme_activity_bg)));
        liveListRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked program is read from getData() by position, and its action url is
                // handed to UrlUtil.
                GetLiveProgramListBean.ProgramlistBean bean = (GetLiveProgramListBean.ProgramlistBean) adapter.getData().get(position);
                String actionurl = bean.getActionurl();
                UrlUtil.handelUrl(getContext(),actionurl,true);
            }
        });

    }

    /**
     * The flag picks which indicator to stop: the refresh header when true, the load-more footer
     * when false.
     */
    @Override
    public void finishRefresh(boolean isrefresh) {
        if (isrefresh) {
            liveListSmartrefreshlayout.finishRefresh();
        } else {
            liveListSmartrefreshlayout.finishLoadMore();
        }
    }

    @Override
    public void setLoadmoreFinished(boolean isfinish) {
        liveListSmartrefreshlayout.setNoMoreData(isfinish);
    }

    /**
     * A refresh replaces the list with programlist, and a load-more appends it after the current
     * items.
     */
    @Override
    public void loadData(boolean isrefresh, List<GetLiveProgramListBean.ProgramlistBean> programlist) {
        if (isrefresh) {
            adapter.setNewData(programlist);
        } else {
            adapter.addData(programlist);
        }
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
        RxBus.get().unregister("network_state_change", networkobservable);
    }
}
