/*
 * Runs a phone-number and SMS-code login screen, inside a host activity that it closes once login
 * succeeds. Text watchers on the two inputs re-check the number and code on each edit and switch
 * the login and get-code buttons between enabled and disabled looks. A get-code tap goes to the
 * presenter, which calls setTimerData back to start a 60-second countdown. The shared counting
 * flag keeps the code button disabled until the countdown ends. A login tap is refused until the
 * agreement checkbox has been toggled on. On success LoadData saves the logged-in flag, posts bus
 * events and finishes the activity.
 */
package com.belnerel.dingdong.clients.activity.loginregist.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melnotro.lib.utils.AsStrUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.clients.activity.guide.RoleSelectActivity;
import com.belnerel.dingdong.clients.activity.webbrowser.WebActivity;
import com.belnerel.dingdong.module_common.application.BaseApplication;
import com.belnerel.dingdong.module_common.base.BaseFragment;
import com.belnerel.dingdong.module_common.mvp.presenter.MobileFastLoginPresenter;
import com.belnerel.dingdong.module_common.mvp.view.MobileFastLoginView;
import com.belnerel.dingdong.module_common.utils.ContactPhoneUtils;
import com.belnerel.dingdong.module_common.utils.RxBus;
import com.belnerel.dingdong.module_common.utils.ToastUtil;

public class MobileFastLoginFragment extends BaseFragment implements MobileFastLoginView {
    @BindView(R.id.mobile_fast_login_get_code_btn)
    Button getCodeBtn;
    @BindView(R.id.mobile_fast_login_mobile_number)
    EditText phoneNoEt;
    @BindView(R.id.mobile_fast_login_verification_code)
    EditText codeInputEt;
    @BindView(R.id.mobile_fast_login_btn)
    Button loginBtn;
    @BindView(R.id.ivCheck)
    ImageView ivCheck;
    @BindView(R.id.llCheck)
    LinearLayout llCheck;
    /**
     * Created in onActivityCreated, so it is null between onCreateView and that callback.
     */
    private MobileFastLoginPresenter presenter;
    /**
     * Created together with the presenter. onDestroy cancels it, which stops its callbacks from
     * touching views after teardown.
     */
    private TimeCount time;
    private String currentPhone;
    /**
     * Holds the code read on the most recent login tap.
     */
    private String codeInput;
    /**
     * Starts false, so each new screen needs one tap on llCheck before login is accepted.
     */
    private boolean isCheck = false;
    /**
     * True from setTimerData until TimeCount.onFinish. While it is true, updateCodeBtnState
     * disables the code button even for a valid number.
     */
    private boolean counting = false;

    public static MobileFastLoginFragment getInstance() {
        MobileFastLoginFragment fragment = new MobileFastLoginFragment();
        // The bundle is attached empty; nothing in this class reads arguments from it.
        Bundle bundle = new Bundle();

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mobile_fast_login_fragment_layout, null);
        // Must run before initView, because the bound fields stay null until ButterKnife fills
        // them.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {

        // The code button starts disabled and is only enabled through updateCodeBtnState, which
        // runs on the first phone edit.
        getCodeBtn.setClickable(false);
        // Uses the same rule as updateLoginBtnState to set the starting state: login is enabled
        // only for a valid mobile number plus a non-empty code.
        if (ContactPhoneUtils.isMobileNO(phoneNoEt.getText().toString()) && !AsStrUtils.isEmpty(codeInputEt.getText().toString())) {//通过验证
            loginBtn.setBackgroundResource(R.drawable.long_btn);//登录按钮
            loginBtn.setClickable(true);
        } else {
            loginBtn.setBackgroundResource(R.drawable.long_btn_unable);
            loginBtn.setClickable(false);
        }

        //输入监听
        phoneNoEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A phone edit can change both buttons. A code edit changes only the login button,
                // because the code button depends only on the number and the countdown.
                updateLoginBtnState();
                updateCodeBtnState();
            }
        });

        codeInputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateLoginBtnState();
            }
        });

        llCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the flag, and the icon is swapped to match, so two taps return to
                // unchecked.
                isCheck = !isCheck;
                if (isCheck) {
                    ivCheck.setImageResource(R.drawable.blue_checkbox_checked);
                } else {
                    ivCheck.setImageResource(R.drawable.blue_checkbox_unchecked);
                }

            }
        });
    }

    private void updateLoginBtnState() {
        if (ContactPhoneUtils.isMobileNO(phoneNoEt.getText().toString()) && !AsStrUtils.isEmpty(codeInputEt.getText().toString())) {//通过验证
            loginBtn.setBackgroundResource(R.drawable.long_btn);
            loginBtn.setClickable(true);
        } else {
            loginBtn.setBackgroundResource(R.drawable.long_btn_unable);
            loginBtn.setClickable(false);
        }
    }

    private void updateCodeBtnState() {
        // Example: a valid number typed 20 seconds into the countdown still takes this branch,
        // because counting is true.
        if (counting || !ContactPhoneUtils.isMobileNO(phoneNoEt.getText().toString())) {//电话号码不正确 禁止获取验证码

            getCodeBtn.setClickable(false);
            getCodeBtn.setBackgroundResource(R.drawable.gray_white_corner_normal);
            getCodeBtn.setTextColor(getContext().getResources().getColor(R.color.content_hint_text_color));
        } else {
            getCodeBtn.setBackgroundResource(R.drawable.gray_white_corner_pressed);
            getCodeBtn.setClickable(true);
            getCodeBtn.setTextColor(getContext().getResources().getColor(R.color.blue_button_nor));
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter = new MobileFastLoginPresenter(getContext(), this);
        // Counts down 60000 ms in 1000 ms steps, so onTick runs about once a second and onFinish
        // runs after a minute.
        time = new TimeCount(60000, 1000);
    }

    @OnClick({R.id.mobile_fast_login_btn, R.id.mobile_fast_login_get_code_btn, R.id.mobile_fast_login_user_agreement})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mobile_fast_login_btn:
                // The agreement check comes first, so a user who has not agreed sees the agreement
                // toast even when both fields are empty.
                if (isCheck) {
                    String phone = phoneNoEt.getText().toString();
                    codeInput = codeInputEt.getText().toString();
                    // Both fields are re-read here. An empty number or an empty code shows a toast
                    // instead of calling the presenter.
                    if (AsStrUtils.isEmpty(phone) || AsStrUtils.isEmpty(codeInput)) {
                        ToastUtil.showToast(getContext(), "请先获取验证码！");
                    } else {
                        doFastLogin(phone, codeInput);
                    }
                } else {
                    ToastUtils.showShort("请先阅读并同意《示例应用用户协议》");
                }
                break;
            case R.id.mobile_fast_login_get_code_btn:
                // No counting check is made here; repeat requests are blocked only by the button
                // being unclickable.
                currentPhone = phoneNoEt.getText().toString();
                doGetCode(currentPhone);
                break;
            case R.id.mobile_fast_login_user_agreement:
                WebActivity.startActivity(mContext, "http://www.agreement.example/user_agreement.html?tdsourcetag=s_pctim_aiomsg");

                break;
        }
    }

    private void doFastLogin(String phone, String code) {
        presenter.doSysSmsCodelogin(phone, code);
    }

    private void doGetCode(String phone) {
        presenter.doGetCode(phone);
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
        BaseApplication.spUtil.setBoolPreference(BaseApplication.getInstance(), "isLogined", true);
        RxBus.get().post("notifyLoginUpdateUI", 1);
        RxBus.get().post("authorize_fetchinfo", 1);//刷新个人信息
        String role=BaseApplication.spUtil.getStrPreferenceByParamName(getContext(),"groupid");
        // Only group ids "1" and "2" are posted, as integers; any other stored value posts no role
        // event.
        if (role.equals("1")||role.equals("2")){
            RxBus.get().post("role",Integer.parseInt(role));
        }
        getActivity().finish();
    }

    @Override
    public void setTimerData() {
        // Set before start() so that any phone edit during the countdown leaves the code button
        // disabled.
        counting = true;
        time.start();
    }

    @Override
    public void setUserGroup(String groupId) {
        // Forwards the group id unchanged to the presenter.
        presenter.doSetUserGroup(groupId);
    }

    @Override
    public void intoRoleSelect() {
        RoleSelectActivity.startActivity(getContext(),1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from touching buttons after the fragment is
        // destroyed; the presenter is then detached from this view.
        time.cancel();
        presenter.detachView();
    }

    /**
     * Non-static inner class, so each tick reaches this fragment's buttons and counting flag
     * directly.
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//millisInFuture总计时长 countDownInterval时间间隔(毫秒)
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // Restores the label and clears counting. updateCodeBtnState then re-enables the
            // button only if the current number is still a valid mobile number.
            getCodeBtn.setText("获取验证码");
            counting = false;
            updateCodeBtnState();
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Reapplied on every tick, not just at start. A phone edit calls updateCodeBtnState,
            // which keeps the button disabled while the countdown is running.
            getCodeBtn.setClickable(false);
            getCodeBtn.setBackgroundResource(R.drawable.gray_white_corner_normal);
            // Whole seconds come from integer division, e.g. 45300 ms left shows 45.
            getCodeBtn.setText(millisUntilFinished / 1000 + "秒后重试");
            getCodeBtn.setTextColor(getContext().getResources().getColor(R.color.content_hint_text_color));
        }
    }
}
