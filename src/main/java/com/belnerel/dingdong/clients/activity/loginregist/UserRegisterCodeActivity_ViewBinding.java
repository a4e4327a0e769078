/*
 * Binds the views of the registration-code screen to fields on the activity, and clears them again
 * later. The one-argument constructor searches from the window's decor view and passes that root
 * to the two-argument constructor. The two-argument constructor fills seven fields. unbind nulls
 * those fields and can only run once per binding.
 */
package com.belnerel.dingdong.clients.activity.loginregist;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.belnerel.dingdong.clients.R;

public class UserRegisterCodeActivity_ViewBinding implements Unbinder {
  private UserRegisterCodeActivity target;

  public UserRegisterCodeActivity_ViewBinding(UserRegisterCodeActivity target) {
    // The decor view is used as the search root, so the activity must already have set its content
    // view before this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public UserRegisterCodeActivity_ViewBinding(UserRegisterCodeActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is not under source or the view is not of the given class. The
    // quoted text names the field in that error.
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.user_register_code_et, "field 'codeEt'", EditText.class);
    target.getCodeBtn = Utils.findRequiredViewAsType(source, R.id.user_register_code_get_code_btn, "field 'getCodeBtn'", TextView.class);
    target.codePhone = Utils.findRequiredViewAsType(source, R.id.user_register_code_phone, "field 'codePhone'", TextView.class);
    target.tipsLl = Utils.findRequiredViewAsType(source, R.id.user_register_code_tips_ll, "field 'tipsLl'", LinearLayout.class);
    target.nextBtn = Utils.findRequiredViewAsType(source, R.id.user_register_code_next_btn, "field 'nextBtn'", Button.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
  }

  @Override
  public void unbind() {
    UserRegisterCodeActivity target = this.target;
    // The first unbind clears target, so a second call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views once the bindings are
    // released.
    target.codeEt = null;
    target.getCodeBtn = null;
    target.codePhone = null;
    target.tipsLl = null;
    target.nextBtn = null;
    target.toolbar = null;
    target.appBarLayout = null;
  }
}
