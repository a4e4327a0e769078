/*
 * Wires MoreVipAddMemberActivity's views to its fields when constructed and undoes that in unbind.
 * The one-argument constructor searches the window's decor view. Both constructors are marked for
 * use on the UI thread.
 */
package com.belnerel.dingdong.clients.activity.vip;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnerel.dingdong.clients.R;

/**
 * Binds MoreVipAddMemberActivity's inputs and list, and sends the add, contacts and import
 * buttons' clicks to onViewClicked.
 */
public class MoreVipAddMemberActivity_ViewBinding implements Unbinder {
  private MoreVipAddMemberActivity target;

  /**
   * Kept only for unbind: the three buttons have no field in the activity, and their listeners
   * must be removed there.
   */
  private View view_add_btn;

  private View view_contact_btn;

  private View view_import_btn;

  @UiThread
  public MoreVipAddMemberActivity_ViewBinding(MoreVipAddMemberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreVipAddMemberActivity_ViewBinding(final MoreVipAddMemberActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the layout lacks the id or the view has a different type, and the
    // message names the field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.moreVipAddMemberNameInputEt = Utils.findRequiredViewAsType(source, R.id.more_vip_add_member_name_input_et, "field 'moreVipAddMemberNameInputEt'", EditText.class);
    target.moreVipAddMemberPhoneInputEt = Utils.findRequiredViewAsType(source, R.id.more_vip_add_member_phone_input_et, "field 'moreVipAddMemberPhoneInputEt'", EditText.class);
    target.moreVipAddMemberListview = Utils.findRequiredViewAsType(source, R.id.more_vip_add_member_listview, "field 'moreVipAddMemberListview'", ListView.class);
    view = Utils.findRequiredView(source, R.id.more_vip_add_member_add_btn, "method 'onViewClicked'");
    view_add_btn = view;
    // All three listeners call the same onViewClicked, which switches on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_vip_add_member_contact_btn, "method 'onViewClicked'");
    view_contact_btn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_vip_add_member_import_btn, "method 'onViewClicked'");
    view_import_btn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreVipAddMemberActivity target = this.target;
    // Running unbind twice throws here, because the first run sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.moreVipAddMemberNameInputEt = null;
    target.moreVipAddMemberPhoneInputEt = null;
    target.moreVipAddMemberListview = null;

    // Removing the listeners drops the views' references back to the activity through target.
    view_add_btn.setOnClickListener(null);
    view_add_btn = null;
    view_contact_btn.setOnClickListener(null);
    view_contact_btn = null;
    view_import_btn.setOnClickListener(null);
    view_import_btn = null;
  }
}
