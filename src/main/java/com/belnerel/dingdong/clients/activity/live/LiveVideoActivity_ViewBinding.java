/*
 * Binds LiveVideoActivity's annotated fields to views found in a source view, and wires three
 * clickable views to the activity's onViewClicked. The constructor looks up each view by id, casts
 * it and assigns it to the target field. It keeps the clickable views so unbind can later null
 * every field and remove their listeners. unbind may run only once.
 */
package com.belnerel.dingdong.clients.activity.live;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.module_common.view.widget.HackyViewPager;

public class LiveVideoActivity_ViewBinding implements Unbinder {
  private LiveVideoActivity target;

  /**
   * These three views are kept only so unbind can detach their click listeners.
   */
  private View view7f0900d1;

  private View view7f09036a;

  private View view7f090372;

  @UiThread
  public LiveVideoActivity_ViewBinding(LiveVideoActivity target) {
    // The window's decor view serves as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveVideoActivity_ViewBinding(final LiveVideoActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws when the id is absent from the layout or the view has another type, so a
    // layout change fails at bind time rather than later.
    target.liveVideoCover = Utils.findRequiredViewAsType(source, R.id.live_video_cover, "field 'liveVideoCover'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.liveVideoTabGroup = Utils.findRequiredViewAsType(source, R.id.live_video_tab_group, "field 'liveVideoTabGroup'", SlidingTabLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.liveVideoViewpager = Utils.findRequiredViewAsType(source, R.id.live_video_viewpager, "field 'liveVideoViewpager'", HackyViewPager.class);
    target.constraintlayout = Utils.findRequiredViewAsType(source, R.id.constraintlayout, "field 'constraintlayout'", ConstraintLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh' and method 'onViewClicked'");
    target.btnRefresh = Utils.castView(view, R.id.btn_refresh, "field 'btnRefresh'", Button.class);
    view7f0900d1 = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so one tap sends a single reload request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", RelativeLayout.class);
    target.liveVideoPriceTv = Utils.findRequiredViewAsType(source, R.id.live_video_price_tv, "field 'liveVideoPriceTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.live_video_buy_btn, "field 'liveVideoBuyBtn' and method 'onViewClicked'");
    target.liveVideoBuyBtn = Utils.castView(view, R.id.live_video_buy_btn, "field 'liveVideoBuyBtn'", Button.class);
    view7f09036a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.liveVideoBuyRoot = Utils.findRequiredViewAsType(source, R.id.live_video_buy_root, "field 'liveVideoBuyRoot'", ConstraintLayout.class);
    // The play button has no field in the activity; only its click handler is bound.
    view = Utils.findRequiredView(source, R.id.live_video_play_btn, "method 'onViewClicked'");
    view7f090372 = view;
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
    LiveVideoActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.liveVideoCover = null;
    target.toolbar = null;
    target.liveVideoTabGroup = null;
    target.appbar = null;
    target.liveVideoViewpager = null;
    target.constraintlayout = null;
    target.loadingLayout = null;
    target.btnRefresh = null;
    target.errorLayout = null;
    target.liveVideoPriceTv = null;
    target.liveVideoBuyBtn = null;
    target.liveVideoBuyRoot = null;

    // Removing listeners lets the views stop referring to the activity through the click handlers.
    view7f0900d1.setOnClickListener(null);
    view7f0900d1 = null;
    view7f09036a.setOnClickListener(null);
    view7f09036a = null;
    view7f090372.setOnClickListener(null);
    view7f090372 = null;
  }
}
