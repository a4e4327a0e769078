/*
 * Account and password login fragment. It prefills the last stored login name and keeps the login
 * button enabled only while both fields are non-empty. It logs in through LoginPresenter from
 * either the button or the keyboard's done action. On success LoadData stores the login state,
 * posts RxBus events and finishes the host activity. The register and forgot-password links each
 * start their own activity. The account and password fields share the last submitted values
 * between the submit paths and LoadData.
 */
package com.belnerel.dingdong.clients.activity.loginregist.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melnotro.lib.utils.AsStrUtils;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.clients.activity.guide.RoleSelectActivity;
import com.belnerel.dingdong.clients.activity.loginregist.ForgetPwdActivity;
import com.belnerel.dingdong.clients.activity.loginregist.UserRegisterActivity;
import com.belnerel.dingdong.module_common.application.BaseApplication;
import com.belnerel.dingdong.module_common.base.BaseFragment;
import com.belnerel.dingdong.module_common.mvp.presenter.LoginPresenter;
import com.belnerel.dingdong.module_common.mvp.view.LoginView;
import com.belnerel.dingdong.module_common.utils.LogUtil;
import com.belnerel.dingdong.module_common.utils.RxBus;
import com.belnerel.dingdong.module_common.utils.ToastUtil;

public class AccountLoginFragment extends BaseFragment implements LoginView, TextWatcher, TextView.OnEditorActionListener {

    @BindView(R.id.account_login_account)
    EditText loginNameEt;
    @BindView(R.id.account_login_password)
    EditText passwordEt;
    @BindView(R.id.account_login_btn)
    Button loginBtn;
    private LoginPresenter presenter;
    public static AccountLoginFragment getInstance(){
        // Returns a fragment with an empty arguments Bundle. The code here never reads the Bundle
        // back.
        AccountLoginFragment fragment = new AccountLoginFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * 登录账号
     */
    private String account;
    /**
     * Together with account, holds the values from the most recent login attempt. LoadData saves
     * account as loginName, so it must still hold what was submitted.
     */
    private String password;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the layout root's layout_ attributes are not applied
        // against container.
        View view = inflater.inflate(R.layout.account_login_fragment_layout, null);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter is created after onCreateView, so initView runs without it. Only later
        // user actions reach presenter.
        presenter = new LoginPresenter(getContext(), this);
    }


    private void initView() {
        // Prefills the stored name and checks the fields once, before the watchers are added. The
        // setText therefore triggers no watcher, and the explicit check sets the button's initial
        // state.
        String loginName = BaseApplication.spUtil.getStrPreferenceByParamName(getContext(), "loginName");
        loginNameEt.setText(loginName);
        checkEditText();
        loginNameEt.addTextChangedListener(this);
        passwordEt.addTextChangedListener(this);
        passwordEt.setOnEditorActionListener(this);
    }

    /**
     * Example: stored name "alice" with an empty password leaves the button greyed and
     * unclickable. Typing any password enables it.
     */
    private void checkEditText() {
        String accountStr = loginNameEt.getText().toString();
        String pwdStr = passwordEt.getText().toString();
        if (AsStrUtils.isEmpty(accountStr) || AsStrUtils.isEmpty(pwdStr)) {
            loginBtn.setBackgroundResource(R.drawable.long_btn_unable);
            loginBtn.setClickable(false);
        } else {
            loginBtn.setBackgroundResource(R.drawable.long_btn);
            loginBtn.setClickable(true);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Applies the same enable rule as checkEditText after every edit of either field, reading
        // both fields because s is only the one that changed.
        final String accountStr = loginNameEt.getText().toString();
        final String pwdStr = passwordEt.getText().toString();
        if (AsStrUtils.isEmpty(accountStr) || AsStrUtils.isEmpty(pwdStr)) {
            loginBtn.setBackgroundResource(R.drawable.long_btn_unable);
            loginBtn.setClickable(false);
        } else {
            loginBtn.setBackgroundResource(R.drawable.long_btn);
            loginBtn.setClickable(true);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only IME_ACTION_DONE submits. An empty account or password shows a prompt toast and
        // returns false. Every other case, including actions that are not done, returns true,
        // which consumes the event.
        if(actionId == EditorInfo.IME_ACTION_DONE){
            account = loginNameEt.getText().toString();
            password = passwordEt.getText().toString();
            if (AsStrUtils.isEmpty(account)){
                ToastUtil.showToast(getContext(),"请输入用户名");
                return false;
            }
            if (AsStrUtils.isEmpty(password)){
                ToastUtil.showToast(getContext(),"请输入密码");
                return false;
            }
            presenter.doLogin(account,password);
        }
        return true;
    }

    @OnClick({R.id.account_login_btn, R.id.account_login_user_register, R.id.account_login_forget_psw_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.account_login_btn:
                // This path has no emptiness check of its own. It relies on the button staying
                // unclickable while either field is empty.
                account = loginNameEt.getText().toString();
                password = passwordEt.getText().toString();
                presenter.doLogin(account, password);
                break;
            case R.id.account_login_user_register:
                // The register and forgot-password links only open their screens and leave this
                // fragment in place.
                Intent intent = new Intent(getContext(), UserRegisterActivity.class);
                startActivity(intent);
                break;
            case R.id.account_login_forget_psw_tv:
                Intent intent1 = new Intent(getContext(), ForgetPwdActivity.class);
                startActivity(intent1);
                break;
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
    public void LoadData() {
        // 缓存用户信息
        BaseApplication.spUtil.setBoolPreference(getContext(),"isLogined",true);
        // Saves account, the name last passed to doLogin, as the remembered loginName that
        // initView prefills next time.
        BaseApplication.spUtil.setStrPreference(getContext(), "loginName", account);
        RxBus.get().post("notifyLoginUpdateUI", 1);
        RxBus.get().post("authorize_fetchinfo", 1);
        // 已经设置身份则发送身份事件
        String groupid = BaseApplication.spUtil.getStrPreferenceByParamName(getContext(),"groupid");
        LogUtil.d("AccountLoginFragment","groupid:  " + groupid);
        if(groupid.equals("1") || groupid.equals("2")) {
            // Only a groupid of "1" or "2" is posted on "role" as an int, for example "1" becomes
            // post("role", 1). Other values post nothing.
            RxBus.get().post("role",Integer.parseInt(groupid));
        }
        // Finishes the host activity, so the whole login screen closes after success.
        getActivity().finish();
    }

    @Override
    public void setUserGroup(String userGroup) {
        presenter.doSetUserGroup(userGroup);
    }

    @Override
    public void intoRoleSelect() {
        RoleSelectActivity.startActivity(getContext(), 1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches this fragment from the presenter so later callbacks no longer reach it.
        presenter.detachView();
    }

}
