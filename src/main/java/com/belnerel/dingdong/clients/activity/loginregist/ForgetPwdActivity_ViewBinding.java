/*
 * Connects ForgetPwdActivity to its layout. The constructor finds each required view under a root
 * and assigns it to the activity's field. For the get-code, Next and save buttons, one lookup both
 * fills the field and installs a listener that calls the activity's onClick. unbind nulls all
 * fifteen fields and removes the three listeners, and it can run only once per binding.
 */
package com.belnerel.dingdong.clients.activity.loginregist;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.belnerel.dingdong.clients.R;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  private ForgetPwdActivity target;

  /**
   * Held only so unbind can detach the get-code button's listener; the next two fields serve the
   * Next and save buttons the same way.
   */
  private View view2131296355;

  private View view2131296357;

  private View view2131296354;

  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    // Searches from the window's decor view, so setContentView must have run first or the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.step1Flag = Utils.findRequiredViewAsType(source, R.id.step1_flag_view, "field 'step1Flag'", TextView.class);
    target.step1Tv = Utils.findRequiredViewAsType(source, R.id.step1_tv_view, "field 'step1Tv'", TextView.class);
    target.step2Flag = Utils.findRequiredViewAsType(source, R.id.step2_flag_view, "field 'step2Flag'", TextView.class);
    target.step2Tv = Utils.findRequiredViewAsType(source, R.id.step2_tv_view, "field 'step2Tv'", TextView.class);
    target.phoneNoEt = Utils.findRequiredViewAsType(source, R.id.input_reget_pwd_phone_no, "field 'phoneNoEt'", EditText.class);
    target.codeInputEt = Utils.findRequiredViewAsType(source, R.id.input_reget_pwd_code, "field 'codeInputEt'", EditText.class);
    // The description names both the field and the method, so an error for a missing view says
    // which binding needed it. castView then checks that the view is a Button.
    view = Utils.findRequiredView(source, R.id.input_reget_pwd_get_code_btn, "field 'getCodeBtn' and method 'onClick'");
    target.getCodeBtn = Utils.castView(view, R.id.input_reget_pwd_get_code_btn, "field 'getCodeBtn'", Button.class);
    view2131296355 = view;
    // Every listener forwards to the same onClick, which switches on the view id; debouncing drops
    // repeated clicks in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.input_reget_pwd_next_btn, "field 'nextBtn' and method 'onClick'");
    target.nextBtn = Utils.castView(view, R.id.input_reget_pwd_next_btn, "field 'nextBtn'", Button.class);
    view2131296357 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.step1RootView = Utils.findRequiredViewAsType(source, R.id.reg_pwd_step1_root_view, "field 'step1RootView'", LinearLayout.class);
    target.newPwdEt = Utils.findRequiredViewAsType(source, R.id.input_reget_pwd_new_pwd, "field 'newPwdEt'", EditText.class);
    target.confirmPwdEt = Utils.findRequiredViewAsType(source, R.id.input_reget_pwd_confrim_new_pwd, "field 'confirmPwdEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.input_reget_pwd_confrim_save_btn, "field 'saveBtn' and method 'onClick'");
    target.saveBtn = Utils.castView(view, R.id.input_reget_pwd_confrim_save_btn, "field 'saveBtn'", Button.class);
    view2131296354 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.step2RootView = Utils.findRequiredViewAsType(source, R.id.reg_pwd_step2_root_view, "field 'step2RootView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ForgetPwdActivity target = this.target;
    // Nulling target first makes a second unbind throw here rather than clear the activity's
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.appBarLayout = null;
    target.step1Flag = null;
    target.step1Tv = null;
    target.step2Flag = null;
    target.step2Tv = null;
    target.phoneNoEt = null;
    target.codeInputEt = null;
    target.getCodeBtn = null;
    target.nextBtn = null;
    target.step1RootView = null;
    target.newPwdEt = null;
    target.confirmPwdEt = null;
    target.saveBtn = null;
    target.step2RootView = null;

    // The anonymous listeners capture the activity, so they are removed to stop these views from
    // keeping it reachable.
    view2131296355.setOnClickListener(null);
    view2131296355 = null;
    view2131296357.setOnClickListener(null);
    view2131296357 = null;
    view2131296354.setOnClickListener(null);
    view2131296354 = null;
  }
}
