/*
 * Shows a paged list of live programs for one selected date, with pull-to-refresh and load-more
 * sending requests to LiveListPresenter, which answers through the LiveListView callbacks below.
 * The date choices come as a JSON array in the "filters" intent extra, and the entry flagged
 * iscurrent 1 sets the starting pickDate. Tapping the title opens a picker that replaces pickDate
 * and reloads from the first page. The refresh, load-more and picker paths all share pageNum and
 * pickDate, so each request uses the latest page and date.
 */
package com.belnerel.dingdong.clients.activity.live;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.clients.adapter.LiveListRecycleAdapter;
import com.belnerel.dingdong.clients.util.UrlUtil;
import com.belnerel.dingdong.clients.view.popupWindow.LiveDatePickerPopupWindow;
import com.belnerel.dingdong.module_common.base.BaseActivity;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetLiveProgramListBean;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.LiveListPickData;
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

public class LiveListActivity extends BaseActivity implements LiveListView {

    @BindView(R.id.live_list_rv)
    RecyclerView liveListRv;
    @BindView(R.id.live_list_smartrefreshlayout)
    SmartRefreshLayout liveListSmartrefreshlayout;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private LiveListRecycleAdapter adapter;
    /**
     * Zero-based page index: reset to 0 on refresh or a date pick, and incremented before each
     * load-more.
     */
    private int pageNum;
    private LiveListPresenter presenter;
    private Observable<Integer> networkobservable;
    private String title;
    private String filters;
    /**
     * Date choices parsed once from "filters"; only the iscurrent flags change afterwards, when
     * the picker rewrites them.
     */
    private LiveListPickData[] listPickData;
    /**
     * Stays empty unless a filter entry has iscurrent 1; if several do, the last wins, so flags
     * 1,0,1 pick the third datevalue.
     */
    private String pickDate = "";
    private View emptyfooter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_list_layout);
        ButterKnife.bind(this);
        init();
        initView();
        initListeners();
        // The presenter is created only after the views, adapter and listeners are set up, because
        // its callbacks use them; passing true makes the first result replace the adapter data.
        presenter = new LiveListPresenter(this, this);
        presenter.getLiveProgramList(0, pickDate, true);
    }

    private void init() {
        title = getIntent().getStringExtra("title");
        setTitle(title);
        filters = getIntent().getStringExtra("filters");
        JSONArray jsonArray = JSON.parseArray(filters);
        // A null parse result counts as zero entries, which leaves listPickData empty and makes
        // the title click do nothing.
        int size = jsonArray == null ? 0 : jsonArray.size();
        listPickData = new LiveListPickData[size];
        for (int i = 0; i < size; i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            listPickData[i] = new LiveListPickData(jsonObject.getIntValue("iscurrent"), jsonObject.getString("datevalue"), jsonObject.getString("datetext"));
            if (jsonObject.getIntValue("iscurrent") == 1) {
                pickDate = jsonObject.getString("datevalue");
            }
        }
        emptyfooter = LayoutInflater.from(mContext).inflate(R.layout.homework_task_empty_footer,null);
        // The subscription only logs the network type; the observable is kept so onDestroy can
        // unregister it under the same key.
        networkobservable = RxBus.get().register("network_state_change",Integer.class);
        networkobservable.subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer networkStateType) throws Exception {
                switch (networkStateType) {
                    case 1://无线网络
                        LogUtil.d("LiveListFragment", "无线网络");
                        break;
                    case 0://移动网络
                        LogUtil.d("LiveListFragment", "移动网络");
                        break;
                    case -1://没有网络
                        LogUtil.d("LiveListFragment", "没有网络");
                        break;
                }
            }
        });
    }


    private void initView() {
        liveListSmartrefreshlayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Restarting at page 0 with true makes loadData replace the list instead of
                // appending to it.
                pageNum = 0;
                presenter.getLiveProgramList(pageNum, pickDate, true);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page advances before the request, so the first load-more after page 0 asks
                // for page 1; false sends the reply to addData and finishLoadMore.
                pageNum++;
                presenter.getLiveProgramList(pageNum, pickDate, false);
            }


        });
        adapter = new LiveListRecycleAdapter(R.layout.live_list_item);
        liveListRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        int spaceHeight = DisplayUtil.dp2px(this, 10);
        liveListRv.addItemDecoration(new MyDividerItemDecoration(this, LinearLayoutManager.VERTICAL, spaceHeight, getResources().getColor(R.color.theme_activity_bg)));
        liveListRv.setAdapter(adapter);
    }

    private void initListeners() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast holds because loadData is the only place that fills the adapter, and it
                // adds ProgramlistBean items.
                GetLiveProgramListBean.ProgramlistBean programlistBean = (GetLiveProgramListBean.ProgramlistBean) adapter.getData().get(position);
                String actionurl = programlistBean.getActionurl();
                LogUtil.d("actionurl", programlistBean.getActionurl());
                UrlUtil.handelUrl(LiveListActivity.this, actionurl, true);
            }
        });
        tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listPickData.length > 0) {
                    new LiveDatePickerPopupWindow(mContext, listPickData, false).setOnCallBackListener(new LiveDatePickerPopupWindow.CallBackListener() {
                        @Override
                        public void onConfirm(int index) {
                            // The dialog is shown before the request and is dismissed in
                            // finishRefresh. pickDate and pageNum are set first so the reload uses
                            // the new date from page 0.
                            showLoadDialog();
                            pickDate = listPickData[index].getDatevalue();
                            pageNum = 0;
                            presenter.getLiveProgramList(pageNum, pickDate, true);
                            setTitle(listPickData[index].getDatetext());
                            // All flags are cleared before the chosen one is set, so after a pick
                            // exactly one entry is current.
                            for (int i = 0; i < listPickData.length; i++) {
                                listPickData[i].setIscurrent(0);
                            }
                            listPickData[index].setIscurrent(1);
                        }
                    });
                }
            }
        });
    }

    /**
     * Uses the "title" extra when datetext is null or empty, so a filter with a blank datetext
     * still shows the page title.
     */
    private void setTitle(String datetext) {
        if (TextUtils.isEmpty(datetext)) {
            tvTitle.setText(getIntent().getStringExtra("title"));
        } else {
            tvTitle.setText(datetext);
        }
    }

    @Override
    public void finishRefresh(boolean isRefresh) {
        // The flag matches the one given to getLiveProgramList, so only the indicator that started
        // is stopped; the loading dialog is dismissed in both cases.
        if (isRefresh) {
            liveListSmartrefreshlayout.finishRefresh();
        } else {
            liveListSmartrefreshlayout.finishLoadMore();
        }
        dismissLoadDialog();
    }

    @Override
    public void setLoadmoreFinished(boolean noMoreData) {
        liveListSmartrefreshlayout.setNoMoreData(noMoreData);
    }

    @Override
    public void loadData(boolean isRefresh, List<GetLiveProgramListBean.ProgramlistBean> mList) {
        if (isRefresh) {
            adapter.setNewData(mList);
        } else {
            adapter.addData(mList);
        }
        // The footer depends on the total count after replacing or appending. Zero items shows the
        // empty footer, removing any old footer first so it is never added twice. Otherwise all
        // footers are removed, so later data hides the empty view.
        if (adapter.getData().size() <= 0) {//空布局显示
            adapter.removeAllFooterView();
            adapter.addFooterView(emptyfooter);
        } else {
            adapter.removeAllFooterView();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is detached and the RxBus subscription is unregistered with the key that
        // init used.
        presenter.detachView();
        RxBus.get().unregister("network_state_change", networkobservable);
    }
}
