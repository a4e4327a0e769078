/*
 * Shows the per-question answer details of one record, whose id arrives as the Intent extra
 * "frid". startActicity packs the id into the Intent and initIntentData reads it back. initViews
 * binds an AnswerDetailAdapter to the list. initDatas shows the loading view and asks
 * AnswerDetailPresenter for the details. The presenter then calls back: finishRequest hides the
 * loading view, onShowError swaps in the error view, and getDataSuccess fills the adapter.
 */
package com.belnerel.dingdong.module_answer.activity;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belnerel.dingdong.module_answer.R;
import com.belnerel.dingdong.module_answer.adapter.AnswerDetailAdapter;
import com.belnerel.dingdong.module_answer.presenter.AnswerDetailPresenter;
import com.belnerel.dingdong.module_common.mvp.base.NewBaseActivity;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.AnswerDetail;
import com.belnerel.dingdong.module_common.mvp.view.IView.HaveErrorAndFinishView;

public class AnswerDetailActivity extends NewBaseActivity<HaveErrorAndFinishView, AnswerDetailPresenter> implements HaveErrorAndFinishView {
    private RecyclerView recyclerView;
    private Toolbar toolbar;
    private String frid;
    private AnswerDetailAdapter detailAdapter;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_answer_detail;
    }

    /**
     * Stores the id under the key "frid", which initIntentData reads back, so the two keys must
     * stay identical.
     */
    public static void startActicity(Context mContext,String frid) {
        Intent intent = new Intent(mContext, AnswerDetailActivity.class);
        intent.putExtra("frid",frid);
        mContext.startActivity(intent);
    }

    @Override
    protected void initIntentData() {
        // With no Intent, frid stays null and requestData passes that null straight to the
        // presenter.
        if (getIntent()!=null){
            frid = getIntent().getStringExtra("frid");
        }
    }

    @Override
    protected AnswerDetailPresenter createPresenter() {
        return new AnswerDetailPresenter(mContext);
    }

    @Override
    protected void initViews() {
        toolbar = (Toolbar) findView(R.id.toolbar);
        recyclerView = findView(R.id.recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        initToolbarHelper();
        // The adapter is created and bound once here; later results only replace its data.
        detailAdapter = new AnswerDetailAdapter(R.layout.item_answer_detail);
        detailAdapter.bindToRecyclerView(recyclerView);
    }

    private void initToolbarHelper() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("答题详情");
        }
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initDatas() {
        // The loading view shown here stays up until the presenter calls finishRequest.
        showLoadView();
        requestData();
    }

    @Override
    protected void requestData() {
        // Uses frid, so initIntentData must already have run for the right record to be requested.
        mPresenter.getAnswerDetailed(frid);
    }

    @Override
    public void finishRequest() {
        hidLoadView();
    }

    @Override
    public void onShowError() {
        showErrorView();
    }

    @Override
    public void getDataSuccess(Object data, String action) {
        // The action string tells callbacks apart; the cast to DetailBean is only valid for
        // "getAnswerDetailed".
        if (action.equals("getAnswerDetailed")){
            AnswerDetail.DetailBean detailBean = (AnswerDetail.DetailBean) data;
            // setNewData replaces the whole list, so a repeated request shows fresh rows instead
            // of duplicates.
            detailAdapter.setNewData(detailBean.getInfo());
        }
    }
}
