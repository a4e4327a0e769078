/*
 * Displays the outcome of a submitted answer set: score, correct and wrong counts, their total, an
 * evaluation text and an image. All of it comes from the AnswerSuccessBean passed as the Intent
 * extra "data". No presenter is created, so this screen makes no requests of its own. It fills the
 * views from the bean in initViews. Its two buttons hand URLs from the bean to UrlUtil: one for
 * the answer details, and one to start answering again, which also closes this screen.
 */
package com.belnerel.dingdong.module_answer.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.belnerel.dingdong.module_answer.R;
import com.belnerel.dingdong.module_answer.utils.UrlUtil;
import com.belnerel.dingdong.module_common.mvp.base.NewBaseActivity;
import com.belnerel.dingdong.module_common.mvp.base.NewBasePresenter;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.AnswerOver;
import com.belnerel.dingdong.module_common.utils.GlideUtils;
import com.belnerel.dingdong.module_common.view.dialog.ConfirmDialog;

public class AnswerResultActivity extends NewBaseActivity {
    private Button btnTextDetail;
    private Button btnAgain;
    /**
     * Read in initIntentData and used by initViews; it stays null when no Intent was available.
     */
    private AnswerOver.AnswerSuccessBean successBean;
    private Toolbar toolbar;
    private TextView tvFen;
    private TextView tvAnswerNum;
    private TextView tvCorrect;
    private TextView tvError;
    private TextView tvContent;
    private ImageView ivName;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_answer_result;
    }

    public static void startActicity(Context mContext, AnswerOver.AnswerSuccessBean answerSuccessBean) {
        Intent intent = new Intent(mContext, AnswerResultActivity.class);
        // The bean must be Serializable to travel as an extra; initIntentData reads it back under
        // the same key "data".
        intent.putExtra("data", answerSuccessBean);
        mContext.startActivity(intent);
    }

    @Override
    protected void initIntentData() {
        if (getIntent() != null) {
            successBean = (AnswerOver.AnswerSuccessBean) getIntent().getSerializableExtra("data");
        }
    }

    @Override
    protected void initViews() {
        toolbar = (Toolbar) findView(R.id.toolbar);
        btnTextDetail = findView(R.id.btn_text_details);
        btnAgain = findView(R.id.btn_answer_again);
        tvFen = findView(R.id.tv_fen);
        tvAnswerNum = findView(R.id.tv_answer_num);
        tvCorrect = findView(R.id.tv_correct);
        tvError = findView(R.id.tv_error);
        tvContent = findView(R.id.tv_content);
        ivName = findView(R.id.iv_title);
        initToolbarHelper();
        // Without a bean, the views keep whatever the layout defines.
        if (successBean!=null){
            tvFen.setText(successBean.getInfo().getScore()+"");
            tvCorrect.setText(successBean.getInfo().getCorrectsum()+"");
            tvError.setText(successBean.getInfo().getErrorsum()+"");
            // The total answered is derived as correct plus wrong, so 7 correct and 3 wrong show
            // 10.
            tvAnswerNum.setText((successBean.getInfo().getCorrectsum()+successBean.getInfo().getErrorsum())+"");
            tvContent.setText(successBean.getInfo().getEvaluate());
            GlideUtils.loadImageWithPlaceHolder(mContext,ivName,successBean.getInfo().getPngurl());
        }
    }

    private void initToolbarHelper() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("答题结果");
        }
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    protected void initListeners() {
        btnTextDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到答题详情
                if (!TextUtils.isEmpty(successBean.getInfo().getSeedetailsctionurl())){
                    // The button does nothing when the bean carries no details URL.
                    UrlUtil.handelUrl(mContext,successBean.getInfo().getSeedetailsctionurl(),true);
                }
            }
        });
        btnAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //再次答题
                ConfirmDialog dialog = new ConfirmDialog(mContext);
                dialog.setMessageStr("确定要再次开始答题吗？");
                dialog.show();
                dialog.setLsn(new ConfirmDialog.onConfirmDialogListener() {
                    @Override
                    public void onConfirm() {
                        // This screen closes only after an again URL was handled; without one,
                        // confirming leaves the user here.
                        if (!TextUtils.isEmpty(successBean.getInfo().getAginactionurl())){
                            UrlUtil.handelUrl(mContext,successBean.getInfo().getAginactionurl(),true);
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


    /**
     * Returns null because nothing on this screen calls mPresenter; every value comes from the
     * Intent.
     */
    @Override
    protected NewBasePresenter createPresenter() {
        return null;
    }

    /**
     * Left empty because all displayed data is already applied in initViews.
     */
    @Override
    protected void initDatas() {

    }
}
