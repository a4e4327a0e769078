/*
 * Binds the login fragment's account and password inputs and its login button to fields. It routes
 * clicks on the login button, the register link and the forgot-password link to the fragment's
 * onClick. The three clickable views are kept in fields of this binding, so unbind can remove
 * their listeners even though only the button has a field on the fragment. unbind clears the
 * fields and listeners and can run only once.
 */
package com.belnerel.dingdong.clients.activity.loginregist.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnerel.dingdong.clients.R;

public class AccountLoginFragment_ViewBinding implements Unbinder {
  private AccountLoginFragment target;

  private View loginBtnView;
  private View userRegisterView;
  private View forgetPwdView;

  public AccountLoginFragment_ViewBinding(final AccountLoginFragment target, View source) {
    this.target = target;

    target.loginNameEt = Utils.findRequiredViewAsType(source, R.id.account_login_account, "field 'loginNameEt'", EditText.class);
    target.passwordEt = Utils.findRequiredViewAsType(source, R.id.account_login_password, "field 'passwordEt'", EditText.class);
    View view;
    // Lookup and cast are split so that the same view can serve both as the loginBtn field and as
    // the target of the click listener.
    view = Utils.findRequiredView(source, R.id.account_login_btn, "field 'loginBtn' and method 'onClick'");
    target.loginBtn = Utils.castView(view, R.id.account_login_btn, "field 'loginBtn'", Button.class);
    loginBtnView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before forwarding the view to
    // target.onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The register link is bound for clicks only and has no field on the fragment.
    view = Utils.findRequiredView(source, R.id.account_login_user_register, "method 'onClick'");
    userRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The forgot-password link is likewise bound only for its click.
    view = Utils.findRequiredView(source, R.id.account_login_forget_psw_tv, "method 'onClick'");
    forgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AccountLoginFragment target = this.target;
    // The first unbind clears target, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginNameEt = null;
    target.passwordEt = null;
    target.loginBtn = null;

    // Listeners are removed through the views stored here, because the fragment fields above are
    // already nulled and the two links never had fields.
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    userRegisterView.setOnClickListener(null);
    userRegisterView = null;
    forgetPwdView.setOnClickListener(null);
    forgetPwdView = null;
  }
}
