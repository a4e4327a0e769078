/*
 * Lets the user send a free-text correction for the kindergarten named by the kinderid extra.
 * onCreate reads the id, finds the views, attaches the button listener and then creates the
 * presenter. The button sends non-empty text to the presenter, which reports back through
 * showDialog, dismissDialog and submitSucceed. On success a one-button dialog thanks the user and
 * closes the screen once confirmed.
 */
package com.belnerel.dingdong.module_workspace.my_training.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.melnotro.lib.utils.AsStrUtils;
import com.belnerel.dingdong.module_common.base.BaseActivity;
import com.belnerel.dingdong.module_common.mvp.presenter.PresenterImpl.KindergartenInfoErrorCorrectPresenter;
import com.belnerel.dingdong.module_common.mvp.view.KindergartenInfoErrorCorrectView;
import com.belnerel.dingdong.module_common.utils.ToastUtil;
import com.belnerel.dingdong.module_common.view.dialog.OneBtnDialog;
import com.belnerel.dingdong.module_workspace.R;

public class KindergartenInfoErrorCorrectActivity extends BaseActivity implements KindergartenInfoErrorCorrectView {

    private Toolbar                           toolbar;
    private Button                            btnErrorcorrect;
    private EditText                          kindergarteninfoErrorcorrectEt;
    /**
     * Stays null if the intent lacks the extra; it is forwarded unchanged along with the
     * correction text.
     */
    private String                            kinderid;
    private KindergartenInfoErrorCorrectPresenter presenter;

    public static void startActivity(Context context, String kinderid) {
        Intent intent = new Intent(context, KindergartenInfoErrorCorrectActivity.class);
        intent.putExtra("kinderid", kinderid);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kindergarteninfo_errorcorrect_layout);
        parseIntent();
        initView();
        initListeners();
        // Created after the click listener is attached; the listener reads presenter only when
        // clicked, which cannot happen before onCreate returns.
        presenter = new KindergartenInfoErrorCorrectPresenter(this, this);
    }

    private void parseIntent() {
        if (getIntent() != null) {
            kinderid = getIntent().getStringExtra("kinderid");
        }
    }

    private void initView() {
        toolbar = (Toolbar) findView(R.id.toolbar);
        kindergarteninfoErrorcorrectEt = (EditText) findView(R.id.kindergarteninfo_errorcorrect_et);
        btnErrorcorrect = (Button) findView(R.id.kindergarteninfo_errorcorrect_btn);
        initToolbarHelper();
    }

    private void initListeners() {
        btnErrorcorrect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = kindergarteninfoErrorcorrectEt.getText().toString();
                // Empty input only shows a toast; otherwise the text is sent as typed, together
                // with kinderid.
                if (AsStrUtils.isEmpty(content)) {
                    ToastUtil.showToast(mContext, "请输入内容");
                } else {
                    presenter.doCorrectKindergartenInfo(kinderid, content);
                }
            }
        });
    }

    private void initToolbarHelper() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getResources().getString(R.string.kindergarteninfo_error_correct));
        //返回键可用
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public void showDialog() {
        showLoadDialog();
    }

    @Override
    public void dismissDialog() {
        dismissLoadDialog();
    }

    @Override
    public void submitSucceed() {
        // Unlike the feedback screen, no RxBus event is posted here; the screen stays open until
        // the dialog is confirmed.
        OneBtnDialog dialog = new OneBtnDialog(this);
        dialog.setMessageStr("提交成功,感谢您的反馈!");
        dialog.setLsn(new OneBtnDialog.onConfirmDialogListener() {
            @Override
            public void onConfirm() {
                finish();
            }
        });
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }
}
