/*
 * Runs the second registration step. It takes the phone number from the "phone" extra, asks
 * UserRegisterCodePresenter to send an SMS code, and checks the code the user types. The presenter
 * drives the screen through callbacks: setTimerData starts a 60-second countdown on the code
 * button, and updataView shows the tip row with the phone. goToNextStep opens
 * UserRegisterPasswordActivity with the phone and the code that was checked. The next button is
 * enabled only while both the phone and the typed code are non-empty.
 */
package com.belnerel.dingdong.clients.activity.loginregist;

import android.content.Intent;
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

import com.melnotro.lib.utils.AsStrUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.module_common.base.BaseActivity;
import com.belnerel.dingdong.module_common.mvp.presenter.UserRegisterCodePresenter;
import com.belnerel.dingdong.module_common.mvp.view.UserRegisterCodeView;

public class UserRegisterCodeActivity extends BaseActivity implements UserRegisterCodeView{

    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.user_register_code_phone)
    TextView codePhone;
    @BindView(R.id.user_register_code_et)
    EditText codeEt;
    @BindView(R.id.user_register_code_get_code_btn)
    TextView getCodeBtn;
    @BindView(R.id.user_register_code_next_btn)
    Button nextBtn;
    @BindView(R.id.user_register_code_tips_ll)
    LinearLayout tipsLl;
    /**
     * Read from the launching Intent; if it is absent, both buttons do nothing.
     */
    private String phoneStr;
    /**
     * Set when the next button is pressed, so goToNextStep forwards the code that was sent for
     * checking even if the field changed afterwards.
     */
    private String codeStr;
    private TimeCount time;
    private UserRegisterCodePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_code_layout);
        ButterKnife.bind(this);
        // 60,000 ms in total with 1,000 ms ticks.
        time = new TimeCount(60000,1000);
        initView();
        // Created after initView; the listeners that use it run only on user action, after
        // onCreate returns.
        presenter = new UserRegisterCodePresenter(this, this);
    }

    private void initView() {
        initToolbarHelper();
        phoneStr = getIntent().getStringExtra("phone");
        codeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                CheckView(content);
            }
        });
        getCodeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing phone makes this tap do nothing.
                if (!AsStrUtils.isEmpty(phoneStr)) {
                    presenter.doGetCode(phoneStr);
                }
            }
        });
    }

    /**
     * The listener holds this edit's content, and each non-empty edit replaces it, so the last
     * non-empty text is what gets checked.
     */
    private void CheckView(String content) {
        if (AsStrUtils.isEmpty(phoneStr)||AsStrUtils.isEmpty(content)) {
            nextBtn.setBackgroundResource(R.drawable.long_btn_unable);
            nextBtn.setClickable(false);
        } else {
            nextBtn.setBackgroundResource(R.drawable.long_btn);
            nextBtn.setClickable(true);
            nextBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    codeStr = content;
                    presenter.doCheckCode(phoneStr,content);
                }
            });
        }
    }

    private void initToolbarHelper() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("验证手机号");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void setTimerData() {
        // Called by the presenter; the button stays clickable until the first tick disables it.
        time.start();
    }

    @Override
    public void updataView() {
        tipsLl.setVisibility(View.VISIBLE);
        codePhone.setText(phoneStr);
    }

    @Override
    public void goToNextStep() {
        Intent intent = new Intent(this,UserRegisterPasswordActivity.class);
        intent.putExtra("phone",phoneStr);
        intent.putExtra("smscode",codeStr);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops ticks from reaching views after the activity is destroyed.
        time.cancel();
        presenter.detachView();
    }

    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {
            // 计时完毕时触发
            getCodeBtn.setText("获取验证码");
            // Re-enabled so a new code can be requested.
            getCodeBtn.setClickable(true);
            // INVISIBLE rather than GONE, so the tip row is hidden but keeps its space.
            tipsLl.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // 计时过程显示
            getCodeBtn.setClickable(false);
            // Whole seconds remaining; for example, 37,800 ms shows 37.
            getCodeBtn.setText(millisUntilFinished / 1000 + "秒");
        }
    }
}
