/*
 * Shows the app version and signs the user out after a confirmation. The logout button opens a
 * ConfirmDialog; its confirm callback runs doLogout and cancel does nothing. doLogout starts the
 * server logout and, without waiting for it, sets the sign-in flags to false and removes the user
 * and baby preference keys. It then posts the logged-out event and closes the screen.
 */
package com.belnerel.dingdong.clients.activity.more;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.module_common.application.BaseApplication;
import com.belnerel.dingdong.module_common.base.BaseActivity;
import com.belnerel.dingdong.module_common.mvp.presenter.MoreSettingPresenter;
import com.belnerel.dingdong.module_common.mvp.view.MoreSettingView;
import com.belnerel.dingdong.module_common.utils.AppUtil;
import com.belnerel.dingdong.module_common.utils.RxBus;
import com.belnerel.dingdong.module_common.view.dialog.ConfirmDialog;

/**
 * 设置：显示当前版本，退出登录。Opened from the "我的" page only while signed in. No extras.
 */
public class MoreSettingActivity extends BaseActivity implements MoreSettingView, View.OnClickListener {

    private Toolbar toolbar;
    private TextView versionTv;
    private MoreSettingPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_more_setting_layout);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        versionTv = (TextView) findViewById(R.id.more_setting_version_tv);
        findViewById(R.id.more_setting_login_out_btn).setOnClickListener(this);
        initToolbarHelper();
        // The version name gets a "V" prefix, so "1.2.0" is shown as "V1.2.0".
        versionTv.setText("V" + AppUtil.GetVersionName(this));
        presenter = new MoreSettingPresenter(this, this);
    }

    private void initToolbarHelper() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("设置");
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.more_setting_login_out_btn:
                showLogoutDialog();
                break;
        }
    }

    private void showLogoutDialog() {
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setMessageStr("确定要退出登录吗?");
        dialog.setPositiveBtnStr("退出登录");
        dialog.setLsn(new ConfirmDialog.onConfirmDialogListener() {
            @Override
            public void onConfirm() {
                doLogout();
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.show();
    }

    /**
     * The server ends the session of the current token; locally the user's data are cleared at
     * once, since the presenter reports nothing back. The token stays for the request under way,
     * and the role choice (groupid) stays with the device.
     */
    private void doLogout() {
        // The logout request starts before any local key is cleared.
        presenter.doSysLogout();
        // The two flags are set to false rather than removed.
        BaseApplication.spUtil.setBoolPreference(this, "isLogined", false);
        BaseApplication.spUtil.setBoolPreference(this, "isvip", false);
        // These keys cover every key MoreBabyInfoActivity and MorePersonDataActivity read or
        // write, so both screens show empty data after sign-out.
        String[] keys = {"userid", "userPhone", "userName", "userImage", "complete", "userlevel", "haspwd",
                "scorepage", "babyid", "babyname", "sex", "birthday", "userChengwei", "babyAvatar", "babyage", "agecode"};
        for (String key : keys) {
            BaseApplication.spUtil.removeSharedPreferenceByKey(this, key);
        }
        // 通知各页面恢复未登录状态
        RxBus.get().post("notifyLoginUpdateUI", 2);
        // Closing returns to the screen that opened settings.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }
}
