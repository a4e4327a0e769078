/*
 * Binds the fragment's annotated view fields and routes clicks on both title buttons to
 * onViewClicked, then undoes all of it in unbind. The constructor looks up each view by id in the
 * source view and fails if a required view is missing. It keeps both clicked views so their
 * listeners can be cleared later. Clicks go through DebouncingOnClickListener, which drops rapid
 * repeated taps.
 */
package com.belnerel.dingdong.clients.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnerel.dingdong.clients.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ClassOnlineMainPageFragment_ViewBinding implements Unbinder {
  private ClassOnlineMainPageFragment target;

  private View includeFragmentTitleRootRightBtnView;

  private View titleRootLeftBtnView;

  @UiThread
  public ClassOnlineMainPageFragment_ViewBinding(final ClassOnlineMainPageFragment target,
      View source) {
    this.target = target;

    View view;
    target.classOnlineMainPageSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.class_online_main_page_smartrefreshlayout, "field 'classOnlineMainPageSmartRefreshLayout'", SmartRefreshLayout.class);
    // The right button is both a bound field and a click target, so it is fetched once as a View,
    // cast to TextView for the field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.class_online_main_page_title_root_right_btn, "field 'includeFragmentTitleRootRightBtn' and method 'onViewClicked'");
    target.includeFragmentTitleRootRightBtn = Utils.castView(view, R.id.class_online_main_page_title_root_right_btn, "field 'includeFragmentTitleRootRightBtn'", TextView.class);
    includeFragmentTitleRootRightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.classOnlineMainPageModuleList = Utils.findRequiredViewAsType(source, R.id.class_online_main_page_module_list, "field 'classOnlineMainPageModuleList'", RecyclerView.class);
    // The left button has only a click handler, so it is not stored on the target; it is kept here
    // only so its listener can be cleared.
    view = Utils.findRequiredView(source, R.id.class_online_main_page_title_root_left_btn, "method 'onViewClicked'");
    titleRootLeftBtnView = view;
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
    ClassOnlineMainPageFragment target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.classOnlineMainPageSmartRefreshLayout = null;
    target.includeFragmentTitleRootRightBtn = null;
    target.classOnlineMainPageModuleList = null;

    includeFragmentTitleRootRightBtnView.setOnClickListener(null);
    includeFragmentTitleRootRightBtnView = null;
    titleRootLeftBtnView.setOnClickListener(null);
    titleRootLeftBtnView = null;
  }
}
