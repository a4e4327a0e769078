/*
 * Connects MorePersonalZoneActivity's annotated fields and its refresh handler to views in the
 * content layout. The constructor looks up each required view by id, casts it to the field's type
 * and stores it on the activity, then wires the refresh button to onViewClicked. unbind reverses
 * this by clearing the fields and the listener, and may run only once.
 */
package com.belnerel.dingdong.clients.activity.more;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.clients.view.pager.MyHackyViewPager;
import com.belnerel.dingdong.clients.view.scroll.PullZoomScrollView;
import com.belnerel.dingdong.module_common.view.widget.RoundImageView;

public class MorePersonalZoneActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which marks the binding as cleared.
   */
  private MorePersonalZoneActivity target;

  /**
   * Kept so unbind can remove the click listener set here.
   */
  private View btnRefreshView;

  public MorePersonalZoneActivity_ViewBinding(MorePersonalZoneActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole content set
    // by setContentView, which must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public MorePersonalZoneActivity_ViewBinding(final MorePersonalZoneActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, with the quoted field description in its message, when the id is missing
    // or the view has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.transparency_toolbar, "field 'toolbar'", Toolbar.class);
    target.morePersonalZoneScrollview = Utils.findRequiredViewAsType(source, R.id.more_personal_zone_scrollview, "field 'morePersonalZoneScrollview'", PullZoomScrollView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", RelativeLayout.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", RelativeLayout.class);
    target.backgroundImg = Utils.findRequiredViewAsType(source, R.id.background_img, "field 'backgroundImg'", ImageView.class);
    target.morePersonalZoneAvatarImg = Utils.findRequiredViewAsType(source, R.id.more_personal_zone_avatar_img, "field 'morePersonalZoneAvatarImg'", RoundImageView.class);
    target.morePersonalZoneNameTv = Utils.findRequiredViewAsType(source, R.id.more_personal_zone_name_tv, "field 'morePersonalZoneNameTv'", TextView.class);
    target.morePersonalZoneIdTv = Utils.findRequiredViewAsType(source, R.id.more_personal_zone_id_tv, "field 'morePersonalZoneIdTv'", TextView.class);
    target.morePersonalZoneTabGroup = Utils.findRequiredViewAsType(source, R.id.more_personal_zone_tab_group, "field 'morePersonalZoneTabGroup'", SlidingTabLayout.class);
    target.morePersonalZoneViewpager = Utils.findRequiredViewAsType(source, R.id.more_personal_zone_viewpager, "field 'morePersonalZoneViewpager'", MyHackyViewPager.class);
    target.transparencyAppBarLayout = Utils.findRequiredViewAsType(source, R.id.transparency_app_bar_layout, "field 'transparencyAppBarLayout'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_refresh, "method 'onViewClicked'");
    btnRefreshView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so
    // rapid taps on refresh trigger one onViewClicked each time it re-enables.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MorePersonalZoneActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.morePersonalZoneScrollview = null;
    target.loadingLayout = null;
    target.errorLayout = null;
    target.backgroundImg = null;
    target.morePersonalZoneAvatarImg = null;
    target.morePersonalZoneNameTv = null;
    target.morePersonalZoneIdTv = null;
    target.morePersonalZoneTabGroup = null;
    target.morePersonalZoneViewpager = null;
    target.transparencyAppBarLayout = null;

    // Clearing the listener drops its reference to the activity.
    btnRefreshView.setOnClickListener(null);
    btnRefreshView = null;
  }
}
