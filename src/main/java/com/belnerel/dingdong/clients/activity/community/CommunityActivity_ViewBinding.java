/*
 * Binds a CommunityActivity's layout views to its fields and routes taps on the refresh button to
 * the activity's onClick. unbind reverses this: it nulls every bound field and removes the click
 * listener. The first constructor uses the window's decor view as the search root, so it must run
 * after the content view has been set.
 */
package com.belnerel.dingdong.clients.activity.community;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.module_common.view.widget.HackyViewPager;

public class CommunityActivity_ViewBinding implements Unbinder {
  private CommunityActivity target;

  private View viewBtnRefresh;

  public CommunityActivity_ViewBinding(CommunityActivity target) {
    // The decor view is the root of the whole window, so views from setContentView are found
    // beneath it.
    this(target, target.getWindow().getDecorView());
  }

  public CommunityActivity_ViewBinding(final CommunityActivity target, View source) {
    this.target = target;

    View view;
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", RelativeLayout.class);
    // The view is looked up once and then used for both the field and the click listener. The
    // error text names both uses.
    view = Utils.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh' and method 'onClick'");
    target.btnRefresh = Utils.castView(view, R.id.btn_refresh, "field 'btnRefresh'", Button.class);
    viewBtnRefresh = view;
    // DebouncingOnClickListener drops clicks that arrive too close together, so a quick double tap
    // on refresh sends one list request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", RelativeLayout.class);
    target.mPagerSlidingTabStrip = Utils.findRequiredViewAsType(source, R.id.fragment_community_tab_group, "field 'mPagerSlidingTabStrip'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.fragment_community_pager, "field 'mViewPager'", HackyViewPager.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    CommunityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingLayout = null;
    target.btnRefresh = null;
    target.errorLayout = null;
    target.mPagerSlidingTabStrip = null;
    target.mViewPager = null;
    target.appBarLayout = null;
    target.toolbar = null;

    // The refresh button is kept in its own field so its listener can still be removed after the
    // target's field has been nulled above.
    viewBtnRefresh.setOnClickListener(null);
    viewBtnRefresh = null;
  }
}
