/*
 * Lets the user either set a first password or change an existing one, chosen by the "haspwd"
 * preference that is read once when the screen is built. The activity watches every visible
 * password field. After each edit it re-reads all field texts, then enables or disables the
 * confirm button and attaches a new click handler that captures those texts. On click, the new and
 * confirmation passwords must match before MoreChangePasswordPresenter.doUpdatePwd is called. The
 * presenter answers through the MoreChangePasswordView callbacks, and LoadData records that the
 * account now has a password and closes the screen.
 */
package com.belnerel.dingdong.clients.activity.more;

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
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.module_common.application.BaseApplication;
import com.belnerel.dingdong.module_common.base.BaseActivity;
import com.belnerel.dingdong.module_common.mvp.presenter.MoreChangePasswordPresenter;
import com.belnerel.dingdong.module_common.mvp.view.MoreChangePasswordView;

public class MoreChangePasswordActivity extends BaseActivity implements TextWatcher, MoreChangePasswordView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.more_chang_password_old_pwd)
    EditText moreChangPasswordOldPwd;
    @BindView(R.id.more_chang_password_new_pwd)
    EditText moreChangPasswordNewPwd;
    @BindView(R.id.more_chang_password_conform_new_pwd)
    EditText moreChangPasswordConformNewPwd;
    @BindView(R.id.more_chang_password_conform_btn)
    Button moreChangPasswordConformBtn;
    private MoreChangePasswordPresenter presenter;
    /**
     * Raw "haspwd" preference value: "1" selects change mode, where the old password is shown and
     * required, and anything else selects set mode. It is assigned at the start of initView
     * because both initToolbarHelper and checkEditText read it.
     */
    private String haspwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_change_password_layout);
        // Views must be bound before initView, because initView reads and configures them.
        ButterKnife.bind(this);
        initView();
        // The presenter is created after the text watchers are attached. That order works because
        // watchers only build click handlers, and only a click reaches the presenter.
        presenter = new MoreChangePasswordPresenter(this, this);
    }

    private void initView() {
        haspwd = BaseApplication.spUtil.getStrPreferenceByParamName(BaseApplication.getInstance(), "haspwd");
        initToolbarHelper();
        if(haspwd.equals("1")){
            moreChangPasswordOldPwd.setVisibility(View.VISIBLE);
            moreChangPasswordOldPwd.addTextChangedListener(this);
        }else{
            // In set mode the old-password field is hidden and has no watcher, and checkEditText
            // ignores its text.
            moreChangPasswordOldPwd.setVisibility(View.GONE);
        }
        moreChangPasswordNewPwd.addTextChangedListener(this);
        moreChangPasswordConformNewPwd.addTextChangedListener(this);
    }

    private void initToolbarHelper() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            // The title follows the same mode switch as the form: change-password title for "1",
            // set-password title otherwise.
            if (haspwd.equals("1")) {
                getSupportActionBar().setTitle(getResources().getString(R.string.more_account_security_change_password));
            } else {
                getSupportActionBar().setTitle(getResources().getString(R.string.more_account_security_set_password));
            }
        }
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The Editable argument is ignored and all three fields are re-read, so an edit in any
        // field re-evaluates the whole form.
        String oldpwd = moreChangPasswordOldPwd.getText().toString();
        String newpwd = moreChangPasswordNewPwd.getText().toString();
        String confimpwd = moreChangPasswordConformNewPwd.getText().toString();
        checkEditText(oldpwd,newpwd,confimpwd);
    }

    /**
     * Each call replaces the button's listener with one that captures these final strings, so a
     * click always uses the texts from the most recent edit. Example in change mode: old "a", new
     * "b", confirm "" greys the button and makes it unclickable; typing "b" into confirm enables
     * it, and a click then calls doUpdatePwd("a","b").
     */
    private void checkEditText(final String oldpwd ,final String newpwd, final String confimpwd) {
        if(haspwd.equals("1")){
            if (AsStrUtils.isEmpty(oldpwd) || AsStrUtils.isEmpty(newpwd) || AsStrUtils.isEmpty(confimpwd)) {
                moreChangPasswordConformBtn.setBackgroundResource(R.drawable.long_btn_unable);
                moreChangPasswordConformBtn.setClickable(false);
                return;
            }
            moreChangPasswordConformBtn.setBackgroundResource(R.drawable.long_btn);
            moreChangPasswordConformBtn.setClickable(true);
            moreChangPasswordConformBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Matching is checked only at click time, not while typing, so a mismatched
                    // pair still enables the button and produces a toast when pressed.
                    if(newpwd.equals(confimpwd)){
                        presenter.doUpdatePwd(oldpwd,newpwd);
                    }else{
                        showToast("两次密码不一致！");
                    }
                }
            });
        }else{
            if (AsStrUtils.isEmpty(newpwd) || AsStrUtils.isEmpty(confimpwd)) {
                moreChangPasswordConformBtn.setBackgroundResource(R.drawable.long_btn_unable);
                moreChangPasswordConformBtn.setClickable(false);
                return;
            }
            moreChangPasswordConformBtn.setBackgroundResource(R.drawable.long_btn);
            moreChangPasswordConformBtn.setClickable(true);
            moreChangPasswordConformBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(newpwd.equals(confimpwd)){
                        // Set mode has no old password and sends an empty string in its place.
                        presenter.doUpdatePwd("",newpwd);
                    }else{
                        showToast("两次密码不一致！");
                    }
                }
            });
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

    /**
     * Success callback: storing "1" means the next opening of this screen starts in change mode
     * with the old-password field shown.
     */
    @Override
    public void LoadData() {
        BaseApplication.spUtil.setStrPreference(this,"haspwd","1");
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the presenter construction in onCreate, ending the presenter's link to this
        // view.
        presenter.detachView();
    }
}
