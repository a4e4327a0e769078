/*
 * Shows a paged list of answer items, driven by a SmartRefreshLayout. pageIndex counts pages from
 * 0: a refresh resets it to 0 and a load-more increments it. Each change calls requestData, which
 * sends the index to AnswerListPresenter. The presenter answers through getDataSuccess, where page
 * 0 replaces the rows and later pages append them. finishRequest stops both refresh indicators.
 * The last response is kept so the help icon can show its answer rules. A first-launch preference
 * shows those rules once automatically. An RxBus subscription on "reAnswerList" reloads page 0 and
 * is unregistered in onDestroy.
 */
package com.belnerel.dingdong.module_answer.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belnerel.dingdong.module_answer.R;
import com.belnerel.dingdong.module_answer.adapter.AnswerListAdapter;
import com.belnerel.dingdong.module_answer.presenter.AnswerListPresenter;
import com.belnerel.dingdong.module_answer.utils.UrlUtil;
import com.belnerel.dingdong.module_common.application.BaseApplication;
import com.belnerel.dingdong.module_common.mvp.base.NewBaseActivity;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.AnswerListData;
import com.belnerel.dingdong.module_common.mvp.view.IView.HaveErrorAndFinishView;
import com.belnerel.dingdong.module_common.utils.RxBus;
import com.belnerel.dingdong.module_common.view.dialog.OneBtnDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * 答题
 */
public class AnswerListActivity extends NewBaseActivity<HaveErrorAndFinishView, AnswerListPresenter> implements HaveErrorAndFinishView {
    private Toolbar toolbar;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayoutl;
    /**
     * Zero-based page number, sent as a string; after a refresh and two load-mores it is 2 and "2"
     * is requested.
     */
    private int pageIndex = 0;
    private AnswerListAdapter answerListAdapter;
    private ImageView ivHelp;
    /**
     * The most recent page's response; the help icon reads the answer rules from it.
     */
    private AnswerListData.AnswerData answerData;
    /**
     * Kept so onDestroy can unregister exactly the observable it registered.
     */
    private Observable<String> observable;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_answer_list;
    }

    @Override
    protected AnswerListPresenter createPresenter() {
        return new AnswerListPresenter(mContext);
    }

    @Override
    protected void initViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        recyclerView = findView(R.id.recycleview);
        refreshLayoutl = findView(R.id.smartrefreshlayout);
        ivHelp = findView(R.id.iv_help);
        initToolbarHelper();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        answerListAdapter = new AnswerListAdapter(R.layout.item_answer_list);
        answerListAdapter.bindToRecyclerView(recyclerView);
    }

    private void initToolbarHelper() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getResources().getString(R.string.answer_list));
        }
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    protected void initDatas() {
        // The first load runs through the refresh listener's onRefresh, which resets pageIndex to
        // 0 and requests page 0.
        refreshLayoutl.autoRefresh();
    }

    @Override
    protected void requestData() {
        mPresenter.getSubjectVido(pageIndex + "");
    }

    @Override
    protected void initListeners() {
        refreshLayoutl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Moves to the next page before requesting it, so getDataSuccess sees a non-zero
                // index and appends.
                pageIndex++;
                requestData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageIndex = 0;
                requestData();
            }
        });

        ivHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rules are shown only once some data has loaded and it contains rules. The icon
                // is hidden after any click, whether or not a dialog appeared.
                if (answerData != null) {
                    if (answerData.getAnswerrule()!=null){
                        showRuleDialog(answerData.getAnswerrule());
                    }
                }
                ivHelp.setVisibility(View.GONE);
            }
        });

        answerListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Items without an action URL ignore clicks; otherwise UrlUtil decides where the
                // URL leads.
                if (!TextUtils.isEmpty(answerListAdapter.getData().get(position).getSeevidactionurl())){
                    UrlUtil.handelUrl(mContext,answerListAdapter.getData().get(position).getSeevidactionurl(),true);
                }
            }
        });
    }

    @Override
    public void finishRequest() {
        // Both indicators are stopped because the callback does not say whether a refresh or a
        // load-more started the request.
        hidLoadView();
        refreshLayoutl.finishRefresh();
        refreshLayoutl.finishLoadMore();
    }

    @Override
    public void onShowError() {
        showErrorView();
    }

    @Override
    public void getDataSuccess(Object data, String action) {
        if (action.equals("getSubjectVideo")) {
            AnswerListData.AnswerData answerData = (AnswerListData.AnswerData) data;
            this.answerData = answerData;
            // Page 0 replaces all rows and re-enables load-more, which an earlier empty page may
            // have switched off.
            if (pageIndex == 0) {
                answerListAdapter.setNewData(answerData.getInfo());
                refreshLayoutl.setNoMoreData(false);
            } else {
                // An empty later page marks the end: if pages 0 and 1 had items and page 2 is
                // empty, the rows stay as they are and no more loads are offered.
                if (answerData.getInfo().size() > 0) {
                    answerListAdapter.addData(this.answerData.getInfo());
                } else {
                    refreshLayoutl.setNoMoreData(true);
                }
            }
            // The empty view with its waiting message is attached only when no rows exist after
            // this page is merged.
            if (answerListAdapter.getData().size()==0){
                View empty_view = View.inflate(mContext, R.layout.empty_view, null);
                TextView footTv = empty_view.findViewById(R.id.homework_task_empty_footer_text_tv);
                footTv.setText("耐心等待园长发题");
                answerListAdapter.setEmptyView(empty_view);
            }

            // The preference defaults to true, so the first successful load shows the rules and
            // sets it to false. It is cleared even when that response has no rules, so the
            // automatic dialog is never shown on later loads.
            if (BaseApplication.spUtil.getBoolPreferenceByParamName(BaseApplication.getInstance(), "fist_join_answer", true)) {
                BaseApplication.spUtil.setBoolPreference(BaseApplication.getInstance(), "fist_join_answer", false);
                if (this.answerData.getAnswerrule() != null) {
                    showRuleDialog(this.answerData.getAnswerrule());
                }
            }
        }
    }

    @Override
    protected void initRx() {
        // Any post to "reAnswerList", such as after a submission in AnswerInputActivity, reloads
        // the list from page 0.
        observable = RxBus.get().register("reAnswerList", String.class);
        observable.subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                pageIndex = 0;
                requestData();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister("reAnswerList",observable);
    }

    /**
     * Joins the rules with a blank line between entries and none after the last, so ["A","B"]
     * becomes "A\r\n\r\nB". An empty list yields "" and no dialog is shown.
     */
    private void showRuleDialog(List<String> answerRule) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < answerRule.size(); i++) {
            sb.append(answerRule.get(i));
            if (i < answerRule.size() - 1) {
                sb.append("\r\n");
                sb.append("\r\n");
            }
        }
        if (!TextUtils.isEmpty(sb.toString())){
            OneBtnDialog dialog = new OneBtnDialog(mContext);
            dialog.setTitleStr("答题规则");
            dialog.setMessageStr(sb.toString());
            dialog.show();
        }

    }
}
