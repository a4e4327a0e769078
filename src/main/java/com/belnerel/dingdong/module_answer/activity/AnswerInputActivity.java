/*
 * After answering, lets the user either submit the answers or go back and answer again. The
 * launching screen passes a count, a json answer payload, an answer record id and a vid as Intent
 * extras. The submit button sends all four unchanged to AnswerOverPresenter.reposeFractionDetail.
 * On success, this screen opens AnswerResultActivity with the returned bean and posts
 * "reAnswerList" on RxBus so the answer list reloads. It then closes AnswerActivity through
 * AppManager and finishes itself. Redoing posts "reAnswer" on RxBus after a confirmation dialog
 * and closes this screen.
 */
package com.belnerel.dingdong.module_answer.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import com.belnerel.dingdong.module_answer.R;
import com.belnerel.dingdong.module_answer.presenter.AnswerOverPresenter;
import com.belnerel.dingdong.module_common.application.AppManager;
import com.belnerel.dingdong.module_common.mvp.base.NewBaseActivity;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.AnswerOver;
import com.belnerel.dingdong.module_common.mvp.view.IView.HaveFinishView;
import com.belnerel.dingdong.module_common.utils.RxBus;
import com.belnerel.dingdong.module_common.view.dialog.ConfirmDialog;

/**
 * 提交答题，没提交答题
 */
public class AnswerInputActivity extends NewBaseActivity<HaveFinishView, AnswerOverPresenter> implements HaveFinishView {
    private Toolbar toolbar;
    private Button btnInput;
    private Button btnReanswer;
    /**
     * Set to -1 by initIntentData when the launcher supplied no "count" extra.
     */
    private int count;
    /**
     * Opaque to this screen: it is only stored and forwarded to the presenter on submit.
     */
    private String json;
    private String answerrecordid;
    private String vid;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_answer_input;
    }

    /**
     * The extra keys written here must match the ones read in initIntentData.
     */
    public static void startActicity(Context mContext, int count, String json, String answerRecordId,String vid) {
        Intent intent = new Intent(mContext, AnswerInputActivity.class);
        intent.putExtra("count", count);
        intent.putExtra("json", json);
        intent.putExtra("answerrecordid", answerRecordId);
        intent.putExtra("vid",vid);
        mContext.startActivity(intent);
    }

    @Override
    protected void initIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            count = intent.getIntExtra("count", -1);
            json = intent.getStringExtra("json");
            answerrecordid = intent.getStringExtra("answerrecordid");
            vid=intent.getStringExtra("vid");
        }
    }

    @Override
    protected AnswerOverPresenter createPresenter() {
        return new AnswerOverPresenter(mContext);
    }

    @Override
    protected void initViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        btnInput = findView(R.id.btn_input);
        btnReanswer = findView(R.id.btn_reAnswer);
        initToolbarHelper();
    }

    private void initToolbarHelper() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("答题提交");
        }
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    /**
     * Nothing loads on open; the only request is the submission started by the submit button.
     */
    @Override
    protected void initDatas() {
    }

    @Override
    protected void initListeners() {
        btnInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading view stays until finishRequest, which the presenter calls whether or
                // not the submission succeeds.
                showLoadView();
                mPresenter.reposeFractionDetail(json,count,answerrecordid,vid);
            }
        });
        btnReanswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConfirmDialog confirmDialog = new ConfirmDialog(mContext);
                confirmDialog.setTitleStr("温馨提示");
                confirmDialog.setMessageStr("您还没有提交答题答案，确定要重新答题吗？");
                confirmDialog.setPositiveBtnStr("确定");
                confirmDialog.setNegativeBtnStr("按错了");
                confirmDialog.setLsn(new ConfirmDialog.onConfirmDialogListener() {
                    @Override
                    public void onConfirm() {
                        // Subscribers registered on RxBus under "reAnswer" receive "1". Closing
                        // this screen then returns the user to the previous one to answer again.
                        RxBus.get().post("reAnswer","1");
                        finish();
                    }

                    @Override
                    public void onCancel() {
                        // Cancelling only closes the dialog; the user stays here and can still
                        // submit.
                        confirmDialog.dismiss();
                    }
                });
                confirmDialog.show();
            }
        });
    }

    @Override
    public void finishRequest() {
        hidLoadView();
    }

    @Override
    public void getDataSuccess(Object data, String action) {
        // Only the submission result is handled. The result screen is opened before this screen
        // and AnswerActivity are closed, so the user lands on the result.
        if (action.equals("reposeFractionDetail")){
            AnswerOver.AnswerSuccessBean answerSuccessBean = (AnswerOver.AnswerSuccessBean) data;
            // The success bean travels to the result screen as a Serializable extra.
            AnswerResultActivity.startActicity(mContext,answerSuccessBean);
            //刷新答题列表
            RxBus.get().post("reAnswerList","1");
            //关闭答题页面
            AppManager.getAppManager().finishActivity(AnswerActivity.class);
            finish();
        }
    }

}
