/*
 * Lets the user bind a phone number and SMS code to a third-party login, and sends the account
 * fields from the launching Intent to a presenter. onCreate binds the views, builds a 60-second
 * timer, reads the extras and wires the input watchers, and only after that creates the presenter.
 * Text watchers keep each button's clickable state and drawable in line with the current input.
 * The counting flag is set when the presenter calls setTimerData and cleared in the timer's
 * onFinish, and it keeps the code button disabled during the countdown. On success, loadData
 * records the logged-in flag before finishing.
 */
package com.belnerel.dingdong.clients.activity.loginregist;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melnotro.lib.utils.AsStrUtils;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.clients.activity.guide.RoleSelectActivity;
import com.belnerel.dingdong.module_common.application.BaseApplication;
import com.belnerel.dingdong.module_common.base.BaseActivity;
import com.belnerel.dingdong.module_common.mvp.presenter.ThirdPartyLoginBindPhoneNumberPresenter;
import com.belnerel.dingdong.module_common.mvp.view.ThirdPartyLoginBindPhoneNumberView;
import com.belnerel.dingdong.module_common.utils.ContactPhoneUtils;
import com.belnerel.dingdong.module_common.utils.ToastUtil;

public class ThirdPartyLoginBindPhoneNumberActivity extends BaseActivity implements ThirdPartyLoginBindPhoneNumberView {


    /**
     * Verification code input; a non-empty code plus a valid phone enables the finish button.
     */
    @BindView(R.id.third_party_login_bind_phone_number_verification_code)
    EditText codeInputEt;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    //手机号输入框
    @BindView(R.id.third_party_login_bind_phone_number_mobile_number)
    EditText phoneNoEt;
    //完成按钮
    @BindView(R.id.third_party_login_bind_phone_number_finsh_btn)
    Button finshBtn;
    //获取验证按钮
    @BindView(R.id.third_party_login_bind_phone_number_get_code_btn)
    Button getCodeBtn;

    /**
     * Created at the end of onCreate and detached in onDestroy.
     */
    private ThirdPartyLoginBindPhoneNumberPresenter presenter;
    /**
     * Third-party account fields from the launching Intent; each stays null if its extra is absent
     * or there is no Intent.
     */
    private String uid;
    private String nickname;
    private String avatar;
    private String apptype;
    private String unionid;
    //计时器
    private TimeCount time;
    /**
     * True from setTimerData until the timer finishes; updateCodeBtnState reads it so that a phone
     * edit during the countdown cannot re-enable the code button.
     */
    private boolean counting = false;


    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            uid = intent.getStringExtra("uid");
            nickname = intent.getStringExtra("nickname");
            avatar = intent.getStringExtra("avatar");
            apptype = intent.getStringExtra("apptype"); //登录方式
            unionid = intent.getStringExtra("unionid");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.third_party_login_bind_phone_number_layout);
        ButterKnife.bind(this);
        // 60,000 ms in total with 1,000 ms ticks, so the button label counts down in whole seconds
        // from about 60.
        time = new TimeCount(60000, 1000);
        parseIntent();
        initView();
        presenter = new ThirdPartyLoginBindPhoneNumberPresenter(this, this);
    }

    private void initView() {
        initToolbarHelper();
        // The code button starts unclickable; its colours are only set once updateCodeBtnState
        // runs on the first phone edit.
        getCodeBtn.setClickable(false);
        // Same rule as updateLoginBtnState, applied once to the text the fields hold at start-up.
        if (ContactPhoneUtils.isMobileNO(phoneNoEt.getText().toString()) &&
                !AsStrUtils.isEmpty(codeInputEt.getText().toString())) {
            finshBtn.setBackgroundResource(R.drawable.long_btn);
            finshBtn.setClickable(true);
        } else {
            finshBtn.setBackgroundResource(R.drawable.long_btn_unable);
            finshBtn.setClickable(false);
        }
        phoneNoEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A phone edit can change both buttons, while a code edit below only changes the
                // finish button.
                updateLoginBtnState();
                updateCodeBtnState();
            }
        });
        codeInputEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateLoginBtnState();
            }
        });
    }

    /**
     * Finish is enabled only when isMobileNO accepts the phone and the code is non-empty. For
     * example, a valid number with "1234" enables it, and the same number with an empty code
     * disables it.
     */
    private void updateLoginBtnState() {
        if (ContactPhoneUtils.isMobileNO(phoneNoEt.getText().toString()) &&
                !AsStrUtils.isEmpty(codeInputEt.getText().toString())) {
            finshBtn.setBackgroundResource(R.drawable.long_btn);
            finshBtn.setClickable(true);
        } else {
            finshBtn.setBackgroundResource(R.drawable.long_btn_unable);
            finshBtn.setClickable(false);
        }
    }

    /**
     * The code button follows phone validity, and stays disabled while the countdown is running.
     */
    private void updateCodeBtnState() {
        // Either a running countdown or an invalid phone disables the button, so both must be
        // false for it to be enabled.
        if (counting || !ContactPhoneUtils.isMobileNO(phoneNoEt.getText().toString())) {
            getCodeBtn.setClickable(false);
            getCodeBtn.setBackgroundResource(R.drawable.gray_white_corner_normal);
            getCodeBtn.setTextColor(getResources().getColor(R.color.content_hint_text_color));
        } else {
            getCodeBtn.setBackgroundResource(R.drawable.gray_white_corner_pressed);
            getCodeBtn.setClickable(true);
            getCodeBtn.setTextColor(getResources().getColor(R.color.blue_button_nor));
        }
    }

    /**
     * Installs the toolbar as the action bar, with a fixed title and the up/home button shown.
     */
    private void initToolbarHelper() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("绑定手机");
        }
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @OnClick({R.id.third_party_login_bind_phone_number_get_code_btn,
            R.id.third_party_login_bind_phone_number_finsh_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.third_party_login_bind_phone_number_get_code_btn:
                //获取验证码
                doGetCode(phoneNoEt.getText().toString());
                break;
            case R.id.third_party_login_bind_phone_number_finsh_btn:
                //完成并下一步
                String phoneNo = phoneNoEt.getText().toString();
                String code = codeInputEt.getText().toString();
                // Only emptiness is checked here; phone validity is left to the button's clickable
                // state.
                if (!AsStrUtils.isEmpty(phoneNo) && !AsStrUtils.isEmpty(code)) {
                    doNextStep(phoneNo, code);
                } else {
                    ToastUtil.showToast(this, "请先获取验证码！");
                }
                break;
            default:
                break;
        }
    }

    private void doNextStep(String phoneNo, String code) {
        presenter.doUserOuterSysBind(phoneNo, code, uid, nickname,
                avatar, apptype, TextUtils.isEmpty(unionid) ? "" : unionid);
    }

    private void doGetCode(String phoneNumber) {
        // The countdown does not start here; it starts only when the presenter calls setTimerData.
        presenter.doGetCode(phoneNumber);
    }


    /**
     * Countdown that drives the code button's label; as an inner class it reaches the activity's
     * views and its counting flag.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {
            // 计时完毕时触发
            getCodeBtn.setText("获取验证码");
            // The flag is cleared before updateCodeBtnState so the button can re-enable if the
            // phone is still valid.
            counting = false;
            updateCodeBtnState();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // 计时过程显示
            getCodeBtn.setClickable(false);
            getCodeBtn.setBackgroundResource(R.drawable.gray_white_corner_normal);
            // Whole seconds remaining, by integer division; for example, 42,300 ms shows 42.
            getCodeBtn.setText(millisUntilFinished / 1000 + "秒后重试");
            getCodeBtn.setTextColor(getResources().getColor(R.color.content_hint_text_color));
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
    public void loadData(boolean isSuccess) {
        // On failure the screen still finishes, but without RESULT_OK.
        if (isSuccess) {
            BaseApplication.spUtil.setBoolPreference(ThirdPartyLoginBindPhoneNumberActivity.this, "isLogined", true);
            setResult(RESULT_OK);
        }
        finish();
    }

    @Override
    public void setTimerData() {
        counting = true;
        time.start();
    }

    @Override
    public void setUserGroup(String usercurrent) {
        // Only relays the group value back to the presenter.
        presenter.doSetUserGroup(usercurrent);
    }

    @Override
    public void intoRoleSelect() {
        // Opens role selection with argument 1; this activity is not finished here.
        RoleSelectActivity.startActivity(mContext, 1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
        // Cancelling stops further ticks from touching the views of a destroyed activity.
        time.cancel();
    }
}
