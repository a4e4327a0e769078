/*
 * Assigns ThirdPartyLoginBindPhoneNumberActivity's annotated fields from views found under a root
 * view, and routes clicks on both buttons to its onClick. The single-argument constructor uses the
 * window's decor view as that root. unbind clears the fields and click listeners, and it may run
 * once only: a second call throws IllegalStateException.
 */
package com.belnerel.dingdong.clients.activity.loginregist;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnerel.dingdong.clients.R;

public class ThirdPartyLoginBindPhoneNumberActivity_ViewBinding implements Unbinder {
    private ThirdPartyLoginBindPhoneNumberActivity target;

    /**
     * Kept so that unbind can remove the click listeners after the target's fields have been
     * nulled.
     */
    private View getCodeBtnView;
    private View finshBtnView;

    public ThirdPartyLoginBindPhoneNumberActivity_ViewBinding(ThirdPartyLoginBindPhoneNumberActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ThirdPartyLoginBindPhoneNumberActivity_ViewBinding(final ThirdPartyLoginBindPhoneNumberActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, so the
        // layout and the fields must stay in step.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.phoneNoEt = Utils.findRequiredViewAsType(source, R.id.third_party_login_bind_phone_number_mobile_number, "field 'phoneNoEt'", EditText.class);
        View view = Utils.findRequiredView(source, R.id.third_party_login_bind_phone_number_get_code_btn, "field 'getCodeBtn' and method 'onClick'");
        target.getCodeBtn = Utils.castView(view, R.id.third_party_login_bind_phone_number_get_code_btn, "field 'getCodeBtn'", Button.class);
        getCodeBtnView = view;
        // DebouncingOnClickListener drops rapid repeat clicks before they reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.codeInputEt = Utils.findRequiredViewAsType(source, R.id.third_party_login_bind_phone_number_verification_code, "field 'codeInputEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.third_party_login_bind_phone_number_finsh_btn, "field 'finshBtn' and method 'onClick'");
        target.finshBtn = Utils.castView(view, R.id.third_party_login_bind_phone_number_finsh_btn, "field 'finshBtn'", Button.class);
        finshBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        ThirdPartyLoginBindPhoneNumberActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeated unbind fail at the check above.
        this.target = null;

        target.toolbar = null;
        target.phoneNoEt = null;
        target.getCodeBtn = null;
        target.codeInputEt = null;
        target.finshBtn = null;

        getCodeBtnView.setOnClickListener(null);
        getCodeBtnView = null;
        finshBtnView.setOnClickListener(null);
        finshBtnView = null;
    }
}
