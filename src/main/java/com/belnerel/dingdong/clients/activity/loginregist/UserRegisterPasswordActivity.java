/*
 * Second step of user registration. The user types a password twice, and the activity registers it
 * with the phone number and SMS code handed over by the previous screen. On success it logs in at
 * once with the same credentials. Control runs from the text watcher to checkEditText, which
 * enables the next button, then to the click, presenter.doUserRegister, loadRegistData,
 * presenter.doLogin and finally loadLoginData. After a successful login it stores the login state,
 * posts RxBus events, and closes the login and registration activities.
 */
package com.belnerel.dingdong.clients.activity.loginregist;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melnotro.lib.utils.AsStrUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.clients.activity.guide.RoleSelectActivity;
import com.belnerel.dingdong.module_common.application.AppManager;
import com.belnerel.dingdong.module_common.application.BaseApplication;
import com.belnerel.dingdong.module_common.base.BaseActivity;
import com.belnerel.dingdong.module_common.mvp.presenter.UserRegisterPasswordPresenter;
import com.belnerel.dingdong.module_common.mvp.view.UserRegisterPasswordView;
import com.belnerel.dingdong.module_common.utils.LogUtil;
import com.belnerel.dingdong.module_common.utils.RxBus;

public class UserRegisterPasswordActivity extends BaseActivity implements UserRegisterPasswordView, TextWatcher {

    @BindView(R.id.user_register_pwd_et)
    EditText pwdEt;
    @BindView(R.id.user_register_pwd_again_et)
    EditText confirmPwdEt;
    @BindView(R.id.user_register_pwd_next_btn)
    Button nextBtn;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    /**
     * phoneStr and codeStr come from the "phone" and "smscode" extras and stay null if the extras
     * are absent. Both are sent with the register request.
     */
    private String phoneStr;
    private String codeStr;
    private UserRegisterPasswordPresenter presenter;
    /**
     * Set only on a click where both entries match. loadRegistData later reads it for the
     * follow-up login, so a successful registration has to start from that click.
     */
    private String newPwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_password_layout);
        ButterKnife.bind(this);
        parseIntent();
        initView();
        // The presenter is created after the watchers are attached. This is only safe because the
        // click handler reads presenter when it is clicked, not when it is installed.
        presenter = new UserRegisterPasswordPresenter(this, this);
    }

    /**
     * 获取上次页面发送的数据
     */
    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            phoneStr = intent.getStringExtra("phone");
            codeStr = intent.getStringExtra("smscode");
        }
    }

    private void initView() {
        initToolbarHelper();
        pwdEt.addTextChangedListener(this);
        confirmPwdEt.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // One watcher serves both EditTexts and s only tells which one changed, so both fields are
        // read again on every edit.
        final String pwdStr = pwdEt.getText().toString();
        final String confirmPwdStr = confirmPwdEt.getText().toString();
        checkEditText(pwdStr, confirmPwdStr);

    }

    /**
     * If either entry is empty, the button is greyed and made unclickable. Otherwise the button is
     * enabled and gets a new listener that captures the current pair of strings, replacing the
     * previous one, so a click always compares the latest text. Example: "abc" and "abd" give a
     * mismatch toast, while "abc" and "abc" call doUserRegister(phoneStr, "abc", codeStr).
     */
    private void checkEditText(String pwdStr, String confirmPwdStr) {
        if (AsStrUtils.isEmpty(pwdStr) || AsStrUtils.isEmpty(confirmPwdStr)) {
            nextBtn.setBackgroundResource(R.drawable.long_btn_unable);
            nextBtn.setClickable(false);
        } else {
            nextBtn.setBackgroundResource(R.drawable.long_btn);
            nextBtn.setClickable(true);
            nextBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (pwdStr.equals(confirmPwdStr)) {
                        newPwd = pwdStr;
                        presenter.doUserRegister(phoneStr, pwdStr, codeStr);
                    } else {
                        showToast("两次密码不一致！");
                    }
                }
            });
        }
    }

    private void initToolbarHelper() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            // The title is set only when an action bar exists after setSupportActionBar.
            getSupportActionBar().setTitle("密码设置");
        }
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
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
    public void loadRegistData() {
        // 注册成功，开始登陆
        BaseApplication.spUtil.setStrPreference(BaseApplication.app, "loginName", phoneStr);
        // Logs in with newPwd, the exact password that was just registered.
        presenter.doLogin(phoneStr,newPwd);
    }

    @Override
    public void loadLoginData() {
        // Stores the login flag and name, then posts "notifyLoginUpdateUI" and
        // "authorize_fetchinfo", each with payload 1.
        BaseApplication.spUtil.setBoolPreference(this,"isLogined",true);
        BaseApplication.spUtil.setStrPreference(this,"loginName",phoneStr);
        RxBus.get().post("notifyLoginUpdateUI",1);
        RxBus.get().post("authorize_fetchinfo", 1);
        String groupid = BaseApplication.spUtil.getStrPreferenceByParamName(this,"groupid");
        LogUtil.d("UserRegisterPasswordActivity","groupid:  " + groupid);
        // 已经设置身份则发送身份事件
        if(groupid.equals("1") || groupid.equals("2")) {
            // Only a stored groupid of "1" or "2" is posted on "role", as an int, so "2" becomes
            // post("role", 2). Any other value posts nothing.
            RxBus.get().post("role",Integer.parseInt(groupid));
        }

        // Closes this screen, the code and phone registration screens, and
        // ThirdPartyLoginActivity, so the whole login and registration chain is gone after login.
        AppManager.getAppManager().finishActivity(UserRegisterPasswordActivity.class);
        AppManager.getAppManager().finishActivity(UserRegisterCodeActivity.class);
        AppManager.getAppManager().finishActivity(UserRegisterActivity.class);
        AppManager.getAppManager().finishActivity(ThirdPartyLoginActivity.class);
    }

    @Override
    public void setUserGroup(String userGroup) {
        presenter.doSetUserGroup(userGroup);
    }

    @Override
    public void intoRoleSelect() {
        // Opens role selection with the argument 1.
        RoleSelectActivity.startActivity(mContext, 1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the view from the presenter so it no longer calls back into this finished
        // activity.
        presenter.detachView();
    }
}
