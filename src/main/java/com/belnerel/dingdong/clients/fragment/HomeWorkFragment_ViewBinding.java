/*
 * Connects a HomeWorkFragment to its inflated layout by looking up four views by id and storing
 * them in the fragment's fields. It also routes clicks on the floating button and the contact
 * button through debouncing listeners to onViewClicked. unbind reverses this by clearing the
 * fields and both listeners, and it may run only once.
 */
package com.belnerel.dingdong.clients.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.belnerel.dingdong.clients.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeWorkFragment_ViewBinding implements Unbinder {
  private HomeWorkFragment target;

  private View homeworkFabView;

  private View homeworkContactBtnView;

  /**
   * Each required lookup fails when the id is missing or has the wrong type; the description
   * string names the field or method that needed it.
   */
  public HomeWorkFragment_ViewBinding(final HomeWorkFragment target, View source) {
    this.target = target;

    View view;
    target.homeworkTaskRv = Utils.findRequiredViewAsType(source, R.id.homework_task_rv, "field 'homeworkTaskRv'", RecyclerView.class);
    target.homeworkMytaskSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.homework_smartrefreshlayout, "field 'homeworkMytaskSmartRefreshLayout'", SmartRefreshLayout.class);
    target.homeworkTitleRoot = Utils.findRequiredViewAsType(source, R.id.homework_title_root, "field 'homeworkTitleRoot'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.homework_fab, "field 'homeworkFab' and method 'onViewClicked'");
    target.homeworkFab = Utils.castView(view, R.id.homework_fab, "field 'homeworkFab'", FloatingActionButton.class);
    // Clicked views are kept so unbind can remove their listeners; the contact button has no field
    // in the fragment.
    homeworkFabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.homework_contact_btn, "method 'onViewClicked'");
    homeworkContactBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeWorkFragment target = this.target;
    // target is cleared just below, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeworkTaskRv = null;
    target.homeworkMytaskSmartRefreshLayout = null;
    target.homeworkTitleRoot = null;
    target.homeworkFab = null;

    homeworkFabView.setOnClickListener(null);
    homeworkFabView = null;
    homeworkContactBtnView.setOnClickListener(null);
    homeworkContactBtnView = null;
  }
}
