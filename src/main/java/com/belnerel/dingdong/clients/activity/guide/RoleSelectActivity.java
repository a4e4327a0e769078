/*
 * Lets the user pick teacher (group 2) or parent (group 1), confirming each choice in a dialog
 * before applying it. The "type" extra sets the mode. With 0 the toolbar shows Up, Back just
 * finishes, and re-picking the group stored under "groupid" is blocked; any other value hides Up
 * and makes Back call the application's onTerminate. A confirmed choice goes through the presenter
 * when "isLogined" is set, with the reply shown by loadUserGroup. Otherwise it is stored locally
 * and MainActivity is opened.
 */
package com.belnerel.dingdong.clients.activity.guide;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.module_common.application.BaseApplication;
import com.belnerel.dingdong.module_common.base.BaseActivity;
import com.belnerel.dingdong.module_common.mvp.presenter.RoleSelectPresenter;
import com.belnerel.dingdong.module_common.mvp.view.RoleSelectView;
import com.belnerel.dingdong.module_common.utils.LogUtil;
import com.belnerel.dingdong.module_common.utils.RxBus;
import com.belnerel.dingdong.module_common.view.dialog.ConfirmDialog;
import com.belnerel.dingdong.module_common.view.dialog.OneBtnDialog;

/**
 * <设置身份>
 */
public class RoleSelectActivity extends BaseActivity implements RoleSelectView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;

    private RoleSelectPresenter presenter;
    /**
     * Mode from the launch extra; stays 0 when the intent lacks "type".
     */
    private int type;
    /**
     * Last confirmed choice, set by selectRole and read when the server reply dialog is confirmed.
     */
    private int role;

    /**
     * The role argument travels as the "type" extra, so passing 0 opens the screen with Up and
     * plain Back.
     */
    public static void startActivity(Context mContext, int role) {
        Intent intent = new Intent(mContext, RoleSelectActivity.class);
        intent.putExtra("type", role);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.role_select_layout);
        ButterKnife.bind(this);
        parseIntent();
        presenter = new RoleSelectPresenter(this, this);
        initView();
    }

    private void parseIntent() {
        if (getIntent() != null) {
            if (getIntent().hasExtra("type")) {
                type = getIntent().getIntExtra("type", 1);
            }
        }
    }

    private void initView() {
        initToolbarHelper();
    }

    private void initToolbarHelper() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbarTitleTv.setText("设置角色");
        // Only mode 0 gets Up navigation; other modes show no Up button.
        if (type == 0) {
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        } else {
            getSupportActionBar().setHomeButtonEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setDisplayShowHomeEnabled(false);
        }
    }

    @OnClick({R.id.role_select_tea_btn, R.id.role_select_par_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.role_select_tea_btn:
                // In mode 0, tapping the group already stored only shows a notice whose confirm
                // closes the screen. For example, with "2" stored, tapping teacher gives the
                // notice instead of the confirm dialog.
                if (type == 0 && BaseApplication.spUtil.getStrPreferenceByParamName(this, "groupid").equals("2")) {
                    OneBtnDialog dialog = new OneBtnDialog(this);
                    dialog.setMessageStr("请勿重复选择");
                    dialog.setLsn(new OneBtnDialog.onConfirmDialogListener() {
                        @Override
                        public void onConfirm() {
                            finish();
                        }
                    });
                    dialog.show();
                } else {
                    showDailog(2);

                }
                break;
            case R.id.role_select_par_btn:
                if (type == 0 && BaseApplication.spUtil.getStrPreferenceByParamName(this, "groupid").equals("1")) {
                    OneBtnDialog dialog = new OneBtnDialog(this);
                    dialog.setMessageStr("请勿重复选择");
                    dialog.setLsn(new OneBtnDialog.onConfirmDialogListener() {
                        @Override
                        public void onConfirm() {
                            finish();
                        }
                    });
                    dialog.show();
                } else {
                    showDailog(1);

                }
                break;
            default:
                break;
        }
    }
    /**
     * Role 1 gets the parent wording and any other value the teacher wording; cancelling does
     * nothing and leaves the screen open.
     */
    private void showDailog(int role) {
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setNegativeBtnStr("我再想想");
        dialog.setPositiveBtnStr("确定");
        dialog.setLsn(new ConfirmDialog.onConfirmDialogListener() {
            @Override
            public void onConfirm() {
                selectRole(role);
            }

            @Override
            public void onCancel() {

            }
        });
        if(role==1){
            dialog.setMessageStr("确认您的身份是家长吗?");
        }else {
            dialog.setMessageStr("确认您的身份是教师吗?");
        }
        dialog.show();
    }


    private void selectRole(int role) {
        this.role = role;
        LogUtil.d("RoleSelectActivity", "role:  " + role);
        // Logged-in users change group through the presenter and wait for loadUserGroup; otherwise
        // the choice is saved to "groupid" and MainActivity replaces this screen.
        if (BaseApplication.spUtil.getBoolPreferenceByParamName(this, "isLogined")) {
            presenter.doSetUserGroup(String.valueOf(role));
        } else {
            BaseApplication.spUtil.setStrPreference(BaseApplication.app, "groupid", "" + role);

            Intent intent = new Intent(RoleSelectActivity.this, MainActivity.class);
            LogUtil.e("RoleSelectActivity","intentMain   "+role);
            startActivity(intent);
            finish();
        }
    }


    @Override
    public void showLoading() {
        showLoadDialog();
    }

    @Override
    public void dismissLoading() {
        dismissLoadDialog();
    }

    @Override
    public void loadUserGroup(String msg) {
        String message = "";
        // An empty reply is replaced with a generic failure text so the dialog is never blank.
        if (TextUtils.isEmpty(msg)) {
            message = "操作失败,请稍后再试";
        } else {
            message = msg;
        }
        showRoleDailog(message);

    }

    private void showRoleDailog(String msg) {
        OneBtnDialog dialog = new OneBtnDialog(this);
        dialog.setMessageStr(msg);
        dialog.setLsn(new OneBtnDialog.onConfirmDialogListener() {
            @Override
            public void onConfirm() {
                // Only a parent choice (1) posts "role" on RxBus, stores "groupid" and sets
                // RESULT_OK with the role; for 2 the screen just finishes with no result set.
                if (role == 1) {
                    LogUtil.d("RoleSelectActivity", "role:" + role);
                    RxBus.get().post("role", role);
                    BaseApplication.spUtil.setStrPreference(BaseApplication.app, "groupid", "" + role);
                    Intent intent = new Intent();
                    intent.putExtra("role", role);
                    setResult(RESULT_OK, intent);
                }
                finish();
            }
        });
        dialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here: mode 0 finishes, other modes call the application's onTerminate,
        // and returning true skips the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            LogUtil.d("RoleSelectActivity", "type:" + type);
            if (type == 0) {
                finish();
            } else {
                BaseApplication.getInstance().onTerminate();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the presenter after the base teardown.
        presenter.detachView();
    }
}
