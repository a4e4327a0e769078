/*
 * Binds the views of ClassOnlineVideoActivity to its fields and connects two clickable views to
 * its onViewClicked handler, using ButterKnife helpers. The constructor looks up each view by id
 * under a source view, which is the window's decor view by default. The lookup throws if a
 * required view is missing or has the wrong type. unbind reverses the work by clearing the fields
 * and removing the listeners, and it may run only once.
 */
package com.belnerel.dingdong.clients.activity.classonline;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.clients.view.webview.BaseWebView;
import com.belnerel.dingdong.module_common.view.widget.HackyViewPager;

public class ClassOnlineVideoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value means the bindings have already been released.
   */
  private ClassOnlineVideoActivity target;

  /**
   * These views are kept only so that unbind can remove their click listeners.
   */
  private View tvNoPowerContentView;
  private View btnRefreshView;

  public ClassOnlineVideoActivity_ViewBinding(ClassOnlineVideoActivity target) {
    // The activity's decor view is the root, so each id is searched for across the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public ClassOnlineVideoActivity_ViewBinding(final ClassOnlineVideoActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", RelativeLayout.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", RelativeLayout.class);
    target.classOnlineVideoTabGroup = Utils.findRequiredViewAsType(source, R.id.class_online_video_tab_group, "field 'classOnlineVideoTabGroup'", SlidingTabLayout.class);
    target.classOnlineVideoViewpager = Utils.findRequiredViewAsType(source, R.id.class_online_video_viewpager, "field 'classOnlineVideoViewpager'", HackyViewPager.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.class_online_video_webview, "field 'webview'", BaseWebView.class);
    target.llNoPower = Utils.findRequiredViewAsType(source, R.id.ll_no_power, "field 'llNoPower'", LinearLayout.class);
    target.tvNoPowerTitle = Utils.findRequiredViewAsType(source, R.id.tv_no_power_title, "field 'tvNoPowerTitle'", TextView.class);
    // This view is both a field and a click source, so it is found as a plain View and then cast.
    // That way the same reference can receive the listener.
    view = Utils.findRequiredView(source, R.id.tv_no_power_content, "field 'tvNoPowerContent' and method 'onViewClicked'");
    target.tvNoPowerContent = Utils.castView(view, R.id.tv_no_power_content, "field 'tvNoPowerContent'", TextView.class);
    tvNoPowerContentView = view;
    // DebouncingOnClickListener passes clicks on to doClick. Both bound views call the same
    // onViewClicked, which receives the clicked view as its argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The refresh button has no field on the activity; only its click is bound.
    view = Utils.findRequiredView(source, R.id.btn_refresh, "method 'onViewClicked'");
    btnRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ClassOnlineVideoActivity target = this.target;
    // A second call to unbind throws here instead of trying to clear the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.loadingLayout = null;
    target.errorLayout = null;
    target.classOnlineVideoTabGroup = null;
    target.classOnlineVideoViewpager = null;
    target.webview = null;
    target.llNoPower = null;
    target.tvNoPowerTitle = null;
    target.tvNoPowerContent = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer reference it.
    tvNoPowerContentView.setOnClickListener(null);
    tvNoPowerContentView = null;
    btnRefreshView.setOnClickListener(null);
    btnRefreshView = null;
  }
}
