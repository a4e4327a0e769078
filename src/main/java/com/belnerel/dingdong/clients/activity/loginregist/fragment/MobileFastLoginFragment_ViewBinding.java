/*
 * Connects views in an inflated layout to the fragment's fields and sends taps on the get-code,
 * login and agreement views to the fragment's onClick. The constructor does all lookups and casts
 * at once and fails if a required view is missing. unbind undoes this exactly once: it nulls the
 * fields and removes the listeners.
 */
package com.belnerel.dingdong.clients.activity.loginregist.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnerel.dingdong.clients.R;

public class MobileFastLoginFragment_ViewBinding implements Unbinder {
  private MobileFastLoginFragment target;

  /**
   * The clickable views are kept here so unbind can detach their listeners later; the agreement
   * view has no field on the fragment.
   */
  private View getCodeBtnView;

  private View loginBtnView;

  private View userAgreementView;

  public MobileFastLoginFragment_ViewBinding(final MobileFastLoginFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.mobile_fast_login_get_code_btn, "field 'getCodeBtn' and method 'onClick'");
    target.getCodeBtn = Utils.castView(view, R.id.mobile_fast_login_get_code_btn, "field 'getCodeBtn'", Button.class);
    getCodeBtnView = view;
    // The debouncing listener filters rapid repeat taps before forwarding the view to onClick,
    // which then switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.phoneNoEt = Utils.findRequiredViewAsType(source, R.id.mobile_fast_login_mobile_number, "field 'phoneNoEt'", EditText.class);
    target.codeInputEt = Utils.findRequiredViewAsType(source, R.id.mobile_fast_login_verification_code, "field 'codeInputEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mobile_fast_login_btn, "field 'loginBtn' and method 'onClick'");
    target.loginBtn = Utils.castView(view, R.id.mobile_fast_login_btn, "field 'loginBtn'", Button.class);
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.ivCheck, "field 'ivCheck'", ImageView.class);
    target.llCheck = Utils.findRequiredViewAsType(source, R.id.llCheck, "field 'llCheck'", LinearLayout.class);
    // Only a click handler is bound here; the fragment keeps no reference to this view.
    view = Utils.findRequiredView(source, R.id.mobile_fast_login_user_agreement, "method 'onClick'");
    userAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MobileFastLoginFragment target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.getCodeBtn = null;
    target.phoneNoEt = null;
    target.codeInputEt = null;
    target.loginBtn = null;
    target.ivCheck = null;
    target.llCheck = null;

    // Removing the listeners drops the views' references to the fragment through the anonymous
    // listeners.
    getCodeBtnView.setOnClickListener(null);
    getCodeBtnView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    userAgreementView.setOnClickListener(null);
    userAgreementView = null;
  }
}
