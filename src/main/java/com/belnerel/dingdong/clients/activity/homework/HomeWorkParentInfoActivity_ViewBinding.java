/*
 * Connects views of the homework parent-info layout to fields of HomeWorkParentInfoActivity, and
 * sends clicks on the select-all, send and refresh buttons to the activity's single onViewClicked
 * handler. The two-argument constructor does every lookup in order and fails on the first id
 * missing from the source view. The one-argument form searches the activity's whole window. unbind
 * reverses the work: it clears the activity's fields, then detaches the three click listeners it
 * kept references to.
 */
package com.belnerel.dingdong.clients.activity.homework;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.module_common.view.swipeMenu.SwipeMenuListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeWorkParentInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared at the start of unbind; a null here marks the binding as
   * already released.
   */
  private HomeWorkParentInfoActivity target;

  /**
   * The three clickable views are held here, apart from the activity's fields, so unbind can still
   * remove their listeners after those fields are nulled; the refresh button has no activity field
   * at all.
   */
  private View allCheckBtnView;

  private View sendBtnView;

  private View refreshBtnView;

  @UiThread
  public HomeWorkParentInfoActivity_ViewBinding(HomeWorkParentInfoActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeWorkParentInfoActivity_ViewBinding(final HomeWorkParentInfoActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.homeWorkParentInfoList = Utils.findRequiredViewAsType(source, R.id.home_work_parent_info_list, "field 'homeWorkParentInfoList'", SwipeMenuListView.class);
    target.homeWorkParentInfoSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.home_work_parent_info_smartrefreshlayout, "field 'homeWorkParentInfoSmartRefreshLayout'", SmartRefreshLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", RelativeLayout.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.home_work_parent_info_all_check_btn, "field 'homeWorkParentInfoAllCheckBtn' and method 'onViewClicked'");
    target.homeWorkParentInfoAllCheckBtn = Utils.castView(view, R.id.home_work_parent_info_all_check_btn, "field 'homeWorkParentInfoAllCheckBtn'", TextView.class);
    allCheckBtnView = view;
    // Each listener passes on the clicked view, so onViewClicked must tell the buttons apart by
    // id; the debouncing base class drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_work_parent_info_send_btn, "field 'homeWorkParentInfoSendBtn' and method 'onViewClicked'");
    target.homeWorkParentInfoSendBtn = Utils.castView(view, R.id.home_work_parent_info_send_btn, "field 'homeWorkParentInfoSendBtn'", TextView.class);
    sendBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.homeWorkParentInfoSendRoot = Utils.findRequiredViewAsType(source, R.id.home_work_parent_info_send_root, "field 'homeWorkParentInfoSendRoot'", ConstraintLayout.class);
    // Bound only for its click, so no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.btn_refresh, "method 'onViewClicked'");
    refreshBtnView = view;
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
    HomeWorkParentInfoActivity target = this.target;
    // Calling unbind a second time throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.homeWorkParentInfoList = null;
    target.homeWorkParentInfoSmartRefreshLayout = null;
    target.loadingLayout = null;
    target.errorLayout = null;
    target.homeWorkParentInfoAllCheckBtn = null;
    target.homeWorkParentInfoSendBtn = null;
    target.homeWorkParentInfoSendRoot = null;

    allCheckBtnView.setOnClickListener(null);
    allCheckBtnView = null;
    sendBtnView.setOnClickListener(null);
    sendBtnView = null;
    refreshBtnView.setOnClickListener(null);
    refreshBtnView = null;
  }
}
