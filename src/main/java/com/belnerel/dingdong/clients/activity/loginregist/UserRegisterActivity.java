/*
 * Runs the first registration step. It takes a phone number, requires the agreement checkbox to be
 * ticked, and opens UserRegisterCodeActivity with the number in the "phone" extra. Each edit of
 * the phone field re-checks isMobileNO and enables or disables the next button. The click handler
 * is attached only once a valid number has been typed. Tapping the agreement text opens a bundled
 * HTML page in WebActivity.
 */
package com.belnerel.dingdong.clients.activity.loginregist;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.clients.activity.webbrowser.WebActivity;
import com.belnerel.dingdong.module_common.base.BaseActivity;
import com.belnerel.dingdong.module_common.utils.ContactPhoneUtils;

public class UserRegisterActivity extends BaseActivity{

    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.user_register_phone_et)
    EditText userRegisterPhoneEt;
    @BindView(R.id.user_register_next_btn)
    Button nextBtn;
    @BindView(R.id.ivCheck)
    ImageView ivCheck;
    @BindView(R.id.user_register_text)
    TextView registerTx;
    /**
     * Agreement checkbox state; it starts unchecked and is toggled by tapping ivCheck.
     */
    private boolean isCheck = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_layout);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        initToolbarHelper();
        userRegisterPhoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String phoneStr = s.toString();
                // Runs on every edit, so the button follows the current text.
                checkEditText(phoneStr);
            }
        });
        registerTx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The agreement page is loaded from the app's assets.
                WebActivity.startActivity(mContext, "file:///android_asset/user_agreement.html");
            }
        });
        ivCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the flag, then swaps the image so the icon matches isCheck.
                isCheck = !isCheck;
                if (isCheck) {
                    ivCheck.setImageResource(R.drawable.blue_checkbox_checked);
                } else {
                    ivCheck.setImageResource(R.drawable.blue_checkbox_unchecked);
                }
            }
        });
    }

    /**
     * For a valid number, the button is enabled and a new listener holding this content replaces
     * the old one, so the latest valid text is forwarded. An invalid edit only makes the button
     * unclickable and keeps the previous listener.
     */
    private void checkEditText(String content){
        if (ContactPhoneUtils.isMobileNO(content)) {
            nextBtn.setBackgroundResource(R.drawable.long_btn);
            nextBtn.setClickable(true);
            nextBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The agreement is checked when the button is clicked, not when it is enabled,
                    // so the button can look active while the box is unticked.
                    if (!isCheck) {
                        ToastUtils.showShort("请先阅读并同意《儒家幼教用户协议》");
                        return;
                    }
                    Intent intent = new Intent(UserRegisterActivity.this,UserRegisterCodeActivity.class);
                    intent.putExtra("phone",content);
                    startActivity(intent);
                }
            });
        } else {
            nextBtn.setBackgroundResource(R.drawable.long_btn_unable);
            nextBtn.setClickable(false);
        }
    }

    /**
     * Sets the toolbar title and shows the up arrow.
     */
    private void initToolbarHelper() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("用户注册");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

}
