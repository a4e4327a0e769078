/*
 * Binds the community screen's views onto a CommunityFragment and later clears them. The
 * constructor looks up six views in the inflated layout by ID and stores each in a field of the
 * target. It keeps the refresh button in view7f0900d1 so that the click listener forwarding to
 * target.onClick can be removed again. unbind is meant to run once after construction; it nulls
 * the target's view fields and detaches that listener.
 */
package com.belnerel.dingdong.clients.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.module_common.view.widget.HackyViewPager;

public class CommunityFragment_ViewBinding implements Unbinder {
  private CommunityFragment target;

  private View view7f0900d1;

  public CommunityFragment_ViewBinding(final CommunityFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception that carries the quoted field description if the ID
    // is missing from the layout or the view has a different type.
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh' and method 'onClick'");
    target.btnRefresh = Utils.castView(view, R.id.btn_refresh, "field 'btnRefresh'", Button.class);
    view7f0900d1 = view;
    // The debouncing listener drops further clicks until its posted re-enable runs, so rapid taps
    // on the refresh button reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", RelativeLayout.class);
    target.mPagerSlidingTabStrip = Utils.findRequiredViewAsType(source, R.id.fragment_community_tab_group, "field 'mPagerSlidingTabStrip'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.fragment_community_pager, "field 'mViewPager'", HackyViewPager.class);
    target.fragmentCommunityTitleRoot = Utils.findRequiredViewAsType(source, R.id.fragment_community_title_root, "field 'fragmentCommunityTitleRoot'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CommunityFragment target = this.target;
    // A second call finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingLayout = null;
    target.btnRefresh = null;
    target.errorLayout = null;
    target.mPagerSlidingTabStrip = null;
    target.mViewPager = null;
    target.fragmentCommunityTitleRoot = null;

    view7f0900d1.setOnClickListener(null);
    view7f0900d1 = null;
  }
}
