/*
 * Binds the password screen's two password inputs, the next button, the toolbar and the app bar to
 * the activity's fields. The one-argument constructor searches from the window's decor view.
 * unbind clears the five fields and can run only once.
 */
package com.belnerel.dingdong.clients.activity.loginregist;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.belnerel.dingdong.clients.R;

public class UserRegisterPasswordActivity_ViewBinding implements Unbinder {
  private UserRegisterPasswordActivity target;

  public UserRegisterPasswordActivity_ViewBinding(UserRegisterPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserRegisterPasswordActivity_ViewBinding(UserRegisterPasswordActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class throws here, naming the field in the error
    // message.
    target.pwdEt = Utils.findRequiredViewAsType(source, R.id.user_register_pwd_et, "field 'pwdEt'", EditText.class);
    target.confirmPwdEt = Utils.findRequiredViewAsType(source, R.id.user_register_pwd_again_et, "field 'confirmPwdEt'", EditText.class);
    target.nextBtn = Utils.findRequiredViewAsType(source, R.id.user_register_pwd_next_btn, "field 'nextBtn'", Button.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
  }

  @Override
  public void unbind() {
    UserRegisterPasswordActivity target = this.target;
    // Cleared by the first unbind, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pwdEt = null;
    target.confirmPwdEt = null;
    target.nextBtn = null;
    target.toolbar = null;
    target.appBarLayout = null;
  }
}
