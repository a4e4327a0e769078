/*
 * Binds the course manage screen's toolbar, list, error layout and loading layout to the activity,
 * and wires the refresh button to the activity's no-argument onClick through a debounced listener.
 * unbind() clears the fields, takes the listener off, and throws if called twice.
 */
package com.belnerel.dingdong.clients.activity.homework;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnerel.dingdong.clients.R;

public class HomeWorkCourseManageActivity_ViewBinding implements Unbinder {
  private HomeWorkCourseManageActivity target;

  /**
   * The refresh button is not a field on the activity, so this is the only reference unbind() can
   * use.
   */
  private View viewBtnRefresh;

  public HomeWorkCourseManageActivity_ViewBinding(HomeWorkCourseManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeWorkCourseManageActivity_ViewBinding(final HomeWorkCourseManageActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.homeworkCourseManageRv = Utils.findRequiredViewAsType(source, R.id.homework_course_manage_rv, "field 'homeworkCourseManageRv'", RecyclerView.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", RelativeLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", RelativeLayout.class);
    // The string names only the method, since this view fills no field.
    view = Utils.findRequiredView(source, R.id.btn_refresh, "method 'onClick'");
    viewBtnRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The activity's onClick takes no arguments, so the clicked view p0 is dropped.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    HomeWorkCourseManageActivity target = this.target;
    // target is cleared on the first call, which makes a repeat call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.homeworkCourseManageRv = null;
    target.errorLayout = null;
    target.loadingLayout = null;

    viewBtnRefresh.setOnClickListener(null);
    viewBtnRefresh = null;
  }
}
