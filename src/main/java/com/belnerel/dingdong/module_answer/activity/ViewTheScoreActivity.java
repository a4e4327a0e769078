/*
 * Shows the score history of one answer record. startActicity puts answerrecordid and entityid
 * into the Intent, and initIntentData reads them back. initDatas shows the loading view and asks
 * the presenter for getFractionDate with those two ids. The reply comes back through
 * getDataSuccess, which keeps the whole AnswerScoreData and hands its info list to the adapter.
 * finishRequest hides the loading view and onShowError shows the error view. The again button asks
 * for confirmation, then opens the record's aginactionurl through UrlUtil and closes this screen.
 */
package com.belnerel.dingdong.module_answer.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belnerel.dingdong.module_answer.R;
import com.belnerel.dingdong.module_answer.adapter.ViewTheScoreAdapter;
import com.belnerel.dingdong.module_answer.presenter.ViewTheScorePresenter;
import com.belnerel.dingdong.module_answer.utils.UrlUtil;
import com.belnerel.dingdong.module_common.mvp.base.NewBaseActivity;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.AnswerScoreData;
import com.belnerel.dingdong.module_common.mvp.view.IView.HaveErrorAndFinishView;
import com.belnerel.dingdong.module_common.view.dialog.ConfirmDialog;

/**
 * 描    述：查看分数
 */
public class ViewTheScoreActivity extends NewBaseActivity<HaveErrorAndFinishView, ViewTheScorePresenter> implements HaveErrorAndFinishView {

    //传递的数据
    private String answerrecordid;
    /**
     * Both ids stay null if the launching Intent lacked the extras, and they are passed unchanged
     * to the presenter request.
     */
    private String entityid;


    private ViewTheScoreAdapter adapter;
    private Toolbar toolbar;
    private RecyclerView recyclerView;
    /**
     * Set only in getDataSuccess and kept so the again dialog can read aginactionurl from it; null
     * until the getFractionDate reply arrives.
     */
    private AnswerScoreData scoreData;
    private Button btnAgain;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_view_the_score;
    }

//    启动页
    public static void startActicity(Context context,String answerrecordid,String entityid){
        Intent intent=new Intent(context,ViewTheScoreActivity.class);
        // These extra keys must match the ones read in initIntentData, or both ids come back null.
        intent.putExtra("answerrecordid",answerrecordid);
        intent.putExtra("entityid",entityid);
        context.startActivity(intent);

    }
//    传递的数据
    @Override
    protected void initIntentData() {
        if (getIntent() != null){
            answerrecordid=getIntent().getStringExtra("answerrecordid");
            entityid=getIntent().getStringExtra("entityid");
        }
    }

    //    创建presenter
    @Override
    protected ViewTheScorePresenter createPresenter() {
        return new ViewTheScorePresenter(mContext);
    }

//    初始化view
    @Override
    protected void initViews() {
        toolbar=findView(R.id.toolbar);
        recyclerView=findView(R.id.recycleView);
        btnAgain=findView(R.id.btn_answer_again);
//      初始化toolBar
        initToolbarHelper();
//      初始化recycleView,并且与adapter联系
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter=new ViewTheScoreAdapter(R.layout.item_view_the_score);
        // The adapter is bound to the list here, before any data exists, so getDataSuccess only
        // has to call setNewData.
        adapter.bindToRecyclerView(recyclerView);
    }

//  初始化toolbar
    private void initToolbarHelper() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null){
            getSupportActionBar().setTitle("答题分数");
        }
        // These three flags show the back arrow in the toolbar.
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    protected void initDatas() {
        // The loading view shown here is hidden again by finishRequest once the request ends.
        showLoadView();
        requestData();
    }

    @Override
    protected void requestData() {
        // The result arrives later in getDataSuccess tagged "getFractionDate", or a failure
        // arrives in onShowError.
        mPresenter.getFractionDate(answerrecordid,entityid);
    }

    @Override
    protected void initListeners() {
        btnAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final ConfirmDialog dialog=new ConfirmDialog(mContext);
                dialog.setMessageStr("确定要再次开始答题吗？");
                dialog.show();
                dialog.setLsn(new ConfirmDialog.onConfirmDialogListener() {
                    @Override
                    public void onConfirm() {

                        // With an empty or null aginactionurl nothing happens here.
                        if (!TextUtils.isEmpty(scoreData.getData().getAginactionurl())){

                            UrlUtil.handelUrl(mContext,scoreData.getData().getAginactionurl(),true);
                            // Closes the score screen after the retry URL is opened, so it is not
                            // left under the new answering flow.
                            finish();
                        }

                    }

                    @Override
                    public void onCancel() {

                        dialog.dismiss();
                    }
                });

            }
        });
    }

    @Override
    public void finishRequest() {
        hidLoadView();
    }

    //    数据请求失败
    @Override
    public void onShowError() {
        showErrorView();
    }

    @Override
    public void getDataSuccess(Object data, String method) {
        // Only replies tagged "getFractionDate" are handled; any other method tag is ignored.
        if (method.equals("getFractionDate")){
            scoreData=(AnswerScoreData)data;
            // setNewData replaces the whole list, so a repeated request shows only the latest
            // attempts.
            adapter.setNewData(scoreData.getData().getInfo());
        }
    }
}
