/*
 * Runs a two-step password reset screen: step one takes a phone number and a verification code,
 * and step two takes the new password twice. Button clicks validate input locally and hand the
 * work to ForgetPwdPresenter. The ForgetPwdView callbacks on this activity start the resend
 * countdown, toggle the get-code button, move to step two or close the screen. The activity also
 * watches the input fields as a TextWatcher, and currentStep decides which pair of fields enables
 * which button. The phone and code captured in step one are kept in fields and sent again with the
 * new password.
 */
package com.belnerel.dingdong.clients.activity.loginregist;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melnotro.lib.utils.AsStrUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.module_common.base.BaseActivity;
import com.belnerel.dingdong.module_common.mvp.presenter.ForgetPwdPresenter;
import com.belnerel.dingdong.module_common.mvp.view.ForgetPwdView;
import com.belnerel.dingdong.module_common.utils.ContactPhoneUtils;

/**
 * 找回密码
 */
public class ForgetPwdActivity extends BaseActivity implements ForgetPwdView, TextWatcher {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;

    @BindView(R.id.step1_flag_view)
    TextView step1Flag;
    @BindView(R.id.step1_tv_view)
    TextView step1Tv;

    @BindView(R.id.step2_flag_view)
    TextView step2Flag;
    @BindView(R.id.step2_tv_view)
    TextView step2Tv;

    @BindView(R.id.input_reget_pwd_phone_no)
    EditText phoneNoEt;

    @BindView(R.id.input_reget_pwd_code)
    EditText codeInputEt;

    @BindView(R.id.input_reget_pwd_get_code_btn)
    Button getCodeBtn;

    @BindView(R.id.input_reget_pwd_next_btn)
    Button nextBtn;

    @BindView(R.id.reg_pwd_step1_root_view)
    LinearLayout step1RootView;

    @BindView(R.id.input_reget_pwd_new_pwd)
    EditText newPwdEt;

    @BindView(R.id.input_reget_pwd_confrim_new_pwd)
    EditText confirmPwdEt;

    @BindView(R.id.input_reget_pwd_confrim_save_btn)
    Button saveBtn;

    @BindView(R.id.reg_pwd_step2_root_view)
    LinearLayout step2RootView;

    /**
     * Holds 1 or 2; checkEditText reads it to pick which fields gate which button, so it must
     * change together with the visible panel.
     */
    private int currentStep ;

    private ForgetPwdPresenter presenter;


    /**
     * Set when a number passes the format check and a code is requested, and again when Next
     * submits a number for code checking. doModifyPwd sends this value.
     */
    private String currentPhone = null;

    /**
     * Captured when Next is pressed and reused by doModifyPwd, so the code checked in step one is
     * the one sent with the new password.
     */
    private String codeInput;

    /**
     * Counts down 60 seconds in 1-second ticks after a code is requested, keeping the get-code
     * button unclickable meanwhile.
     */
    private TimeCount time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forget_pwd_layout);
        // initView uses the bound views. Attaching click listeners marks a view clickable, so the
        // setClickable(false) calls in setViewWithStep only hold because they run after this
        // binding.
        ButterKnife.bind(this);
        time = new TimeCount(60000,1000);
        initView();
        presenter = new ForgetPwdPresenter(this,this);
    }

    private void initView(){
        initToolbarHelper();
        setViewWithStep(1);
    }

    private void initToolbarHelper() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("忘记密码");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Shows one panel and hides the other, recolours the step indicators, and makes that step's
     * action button unclickable until checkEditText enables it. It also registers this activity as
     * watcher on that step's two fields. Values other than 1 and 2 change nothing.
     */
    private void setViewWithStep(int step){
        if (step == 1){
            currentStep = 1;
            step1RootView.setVisibility(View.VISIBLE);
            step2RootView.setVisibility(View.GONE);
            step1Flag.setBackgroundResource(R.drawable.orange_circle_pre);
            step1Tv.setTextColor(getResources().getColor(R.color.orange_nor));
            step2Flag.setBackgroundResource(R.drawable.orange_circle_nor);
            step2Tv.setTextColor(getResources().getColor(R.color.common_font_color_3));
            nextBtn.setClickable(false);
            phoneNoEt.addTextChangedListener(this);
            codeInputEt.addTextChangedListener(this);
        } else if (step == 2){
            currentStep = 2;
            step1RootView.setVisibility(View.GONE);
            step2RootView.setVisibility(View.VISIBLE);
            step1Flag.setBackgroundResource(R.drawable.orange_circle_nor);
            step1Tv.setTextColor(getResources().getColor(R.color.orange_pre));
            step2Flag.setBackgroundResource(R.drawable.orange_circle_pre);
            step2Tv.setTextColor(getResources().getColor(R.color.orange_nor));
            saveBtn.setClickable(false);
            newPwdEt.addTextChangedListener(this);
            confirmPwdEt.addTextChangedListener(this);
        }
    }

    /**
     * 重设密码
     */
    private void doModifyPwd(String newPwd){
        presenter.doModifyPwd(currentPhone,newPwd,codeInput);
    }

    /**
     * 校验验证码
     * @param currentPhone
     * @param codeInput
     */
    private void goToStep2(String currentPhone,String codeInput){
        presenter.doCheckCode(currentPhone,codeInput);
    }

    /**
     * 获取验证码
     */
    private void doGetCode(String currentPhone){
        presenter.doGetCode(currentPhone);
    }

    @OnClick({R.id.input_reget_pwd_confrim_save_btn, R.id.input_reget_pwd_get_code_btn, R.id.input_reget_pwd_next_btn})
    public void onClick(View view) {
        String newPwd;
        String confirmNewPwd;
        switch (view.getId()) {
            case R.id.input_reget_pwd_confrim_save_btn:
                newPwd = newPwdEt.getText().toString();
                confirmNewPwd = confirmPwdEt.getText().toString();
                // The comparison is exact with no trimming, so "abc" and "abc " are rejected.
                // Empty input is already ruled out, because the save button only becomes clickable
                // when both fields have text.
                if (!confirmNewPwd.equals(newPwd)){
                    showToast("两次密码不一致！");
                    return;
                }
                doModifyPwd(newPwd);
                break;
            case R.id.input_reget_pwd_get_code_btn:
                String phoneStr = phoneNoEt.getText().toString();
                // Only a number that passes this check is stored in currentPhone and sent for a
                // code; a rejected one leaves the previous currentPhone as it was.
                if (!ContactPhoneUtils.isMobileNO(phoneStr)){
                    showToast("请输入正确的手机号！");
                    return;
                }
                currentPhone = phoneStr;
                doGetCode(currentPhone);
                break;
            case R.id.input_reget_pwd_next_btn:
                String tempPhoneStr = phoneNoEt.getText().toString();
                // The code is stored before the phone check, so it is updated even when the number
                // is rejected.
                codeInput = codeInputEt.getText().toString();
                if (!ContactPhoneUtils.isMobileNO(tempPhoneStr)){
                    showToast("请输入正确的手机号！");
                    return;
                }
                currentPhone = tempPhoneStr;
                goToStep2(currentPhone,codeInput);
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
    public void setTimerData() {
        // Starts the 60-second countdown; TimeCount then drives the get-code button's text and
        // clickability until onFinish.
        time.start();
    }

    @Override
    public void updataViewWithStep(int step) {
        setViewWithStep(2);
    }

    @Override
    public void finishActivity() {
        this.finish();
    }

    @Override
    public void setGetCodeBtnClick(boolean flag){
        // Lets the presenter enable or disable requesting a code; a running countdown sets the
        // button back to unclickable on its next tick.
        getCodeBtn.setClickable(flag);

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Each edit in any watched field re-runs the button gate, so the buttons follow the field
        // contents on every keystroke.
        checkEditText();
    }
    /**
     * In step 1, Next becomes usable only when both phone and code are non-empty, and the
     * background drawable switches with clickability so the disabled look matches. Step 2 applies
     * the same rule to the two password fields and the save button.
     */
    private void checkEditText() {
        if (currentStep == 1){
            String phone = phoneNoEt.getText().toString();
            String code = codeInputEt.getText().toString();

            if (!AsStrUtils.isEmpty(phone) && !AsStrUtils.isEmpty(code)){
                nextBtn.setBackgroundResource(R.drawable.long_btn);
                nextBtn.setClickable(true);
            } else {
                nextBtn.setBackgroundResource(R.drawable.long_btn_unable);
                nextBtn.setClickable(false);
            }
        } else if (currentStep == 2){
            String pwd = newPwdEt.getText().toString();
            String pwd2 = confirmPwdEt.getText().toString();

            if (!AsStrUtils.isEmpty(pwd) && !AsStrUtils.isEmpty(pwd2)){
                saveBtn.setBackgroundResource(R.drawable.long_btn);
                saveBtn.setClickable(true);
            } else {
                saveBtn.setBackgroundResource(R.drawable.long_btn_unable);
                saveBtn.setClickable(false);
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
        // Cancelling the timer stops onTick and onFinish from writing to the button after the
        // screen is destroyed.
        time.cancel();
    }

    /**
     * A non-static inner class, so its callbacks can reach getCodeBtn of the enclosing activity.
     */
    class TimeCount extends CountDownTimer{
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {
            getCodeBtn.setText("获取验证码");
            getCodeBtn.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            getCodeBtn.setClickable(false);
            // Shows whole seconds by integer division; for example, 42500 ms left shows as 42秒.
            getCodeBtn.setText(millisUntilFinished / 1000 +"秒");
        }
    }
}
