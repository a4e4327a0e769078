/*
 * Both buttons serve as fields and as click targets, so each is found once, cast to TextView for
 * its field, and kept in a view field for later. The text fields, empty hint and list container
 * are only assigned. unbind() nulls every field and removes both listeners. It may run only once,
 * since it clears target first.
 */
package com.belnerel.dingdong.clients.activity.homework;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnerel.dingdong.clients.R;

/**
 * Binds the views of HomeWorkInviteParentActivity and routes the add and import clicks to
 * onViewClicked. unbind undoes both.
 */
public class HomeWorkInviteParentActivity_ViewBinding implements Unbinder {
  private HomeWorkInviteParentActivity target;

  /**
   * Held so unbind() can remove the add button's listener.
   */
  private View addBtnView;

  /**
   * Held for the same reason, for the import button.
   */
  private View importBtnView;

  @UiThread
  public HomeWorkInviteParentActivity_ViewBinding(HomeWorkInviteParentActivity target) {
    // Lookups run under the decor view, so the layout must be set before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeWorkInviteParentActivity_ViewBinding(final HomeWorkInviteParentActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type. The string
    // names the field in that message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.homeWorkInviteParentNameEt = Utils.findRequiredViewAsType(source, R.id.home_work_invite_parent_name_et, "field 'homeWorkInviteParentNameEt'", EditText.class);
    target.homeWorkInviteParentPhoneEt = Utils.findRequiredViewAsType(source, R.id.home_work_invite_parent_phone_et, "field 'homeWorkInviteParentPhoneEt'", EditText.class);
    target.homeWorkInviteParentEmptyTv = Utils.findRequiredViewAsType(source, R.id.home_work_invite_parent_empty_tv, "field 'homeWorkInviteParentEmptyTv'", TextView.class);
    target.homeWorkInviteParentListLl = Utils.findRequiredViewAsType(source, R.id.home_work_invite_parent_list_ll, "field 'homeWorkInviteParentListLl'", LinearLayout.class);
    // Found once as a plain View, then cast for the field, so the same object gets the listener.
    view = Utils.findRequiredView(source, R.id.home_work_invite_parent_add_btn, "field 'homeWorkInviteParentAddBtn' and method 'onViewClicked'");
    target.homeWorkInviteParentAddBtn = Utils.castView(view, R.id.home_work_invite_parent_add_btn, "field 'homeWorkInviteParentAddBtn'", TextView.class);
    addBtnView = view;
    // Debounced, so a quick double tap on add runs addParent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view, whose id onViewClicked switches on.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_work_invite_parent_import_btn, "field 'homeWorkInviteParentImportBtn' and method 'onViewClicked'");
    target.homeWorkInviteParentImportBtn = Utils.castView(view, R.id.home_work_invite_parent_import_btn, "field 'homeWorkInviteParentImportBtn'", TextView.class);
    importBtnView = view;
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
    HomeWorkInviteParentActivity target = this.target;
    // A second unbind() throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.homeWorkInviteParentNameEt = null;
    target.homeWorkInviteParentPhoneEt = null;
    target.homeWorkInviteParentEmptyTv = null;
    target.homeWorkInviteParentListLl = null;
    target.homeWorkInviteParentAddBtn = null;
    target.homeWorkInviteParentImportBtn = null;

    // Removing the listeners drops the anonymous classes' hold on the activity.
    addBtnView.setOnClickListener(null);
    addBtnView = null;
    importBtnView.setOnClickListener(null);
    importBtnView = null;
  }
}
