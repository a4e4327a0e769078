/*
 * Connects eleven view fields of MoreVipGardenHomeActivity to views found by id under a root view,
 * and wires the refresh button to the activity's onViewClicked. unbind reverses this by nulling
 * every field and removing the button's click listener. The one-argument constructor searches the
 * activity's whole window, and unbind may run only once.
 */
package com.belnerel.dingdong.clients.activity.vip;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.module_common.view.pager.IndicatorHackyViewPager;
import com.belnerel.dingdong.module_common.view.scroll.NoScrollListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MoreVipGardenHomeActivity_ViewBinding implements Unbinder {
  private MoreVipGardenHomeActivity target;

  /**
   * Holds the refresh button so unbind can detach its click listener; it is the only view kept
   * here beyond the target's fields.
   */
  private View view7f0900d1;

  @UiThread
  public MoreVipGardenHomeActivity_ViewBinding(MoreVipGardenHomeActivity target) {
    // Roots the lookup at the window's decor view, so ids anywhere on the screen can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreVipGardenHomeActivity_ViewBinding(final MoreVipGardenHomeActivity target,
      View source) {
    this.target = target;

    View view;
    // The toolbar field is filled from the transparency_toolbar id, so the field name and the
    // layout id differ.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.transparency_toolbar, "field 'toolbar'", Toolbar.class);
    target.moreVipGardenHomeAddressTv = Utils.findRequiredViewAsType(source, R.id.more_vip_gardenhome_address_tv, "field 'moreVipGardenHomeAddressTv'", TextView.class);
    target.moreVipGardenHomeNameTv = Utils.findRequiredViewAsType(source, R.id.more_vip_gardenhome_name_tv, "field 'moreVipGardenHomeNameTv'", TextView.class);
    target.moreVipGardenHomeMenuRoot = Utils.findRequiredViewAsType(source, R.id.more_vip_gardenhome_menu_root, "field 'moreVipGardenHomeMenuRoot'", LinearLayout.class);
    target.moreVipGardenHomeMemberLv = Utils.findRequiredViewAsType(source, R.id.more_vip_gardenhome_member_lv, "field 'moreVipGardenHomeMemberLv'", NoScrollListView.class);
    target.moreVipGardenHomeScrollview = Utils.findRequiredViewAsType(source, R.id.more_vip_gardenhome_scrollview, "field 'moreVipGardenHomeScrollview'", NestedScrollView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", RelativeLayout.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", RelativeLayout.class);
    target.transparencyAppBarLayout = Utils.findRequiredViewAsType(source, R.id.transparency_app_bar_layout, "field 'transparencyAppBarLayout'", AppBarLayout.class);
    target.moreVipGardenhomeSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.more_vip_gardenhome_smartrefreshlayout, "field 'moreVipGardenhomeSmartRefreshLayout'", SmartRefreshLayout.class);
    target.moreVipGardenhomeVp = Utils.findRequiredViewAsType(source, R.id.more_vip_gardenhome_vp, "field 'moreVipGardenhomeVp'", IndicatorHackyViewPager.class);
    // An untyped lookup is enough because only a click listener is attached; the quoted text names
    // the bound method if the view is missing.
    view = Utils.findRequiredView(source, R.id.btn_refresh, "method 'onViewClicked'");
    view7f0900d1 = view;
    // DebouncingOnClickListener drops clicks that come too quickly after the one before, so a
    // burst of taps on refresh calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is declared final in this constructor so that this anonymous listener can capture
        // it.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreVipGardenHomeActivity target = this.target;
    // Calling unbind twice throws, because the first call sets target to null before clearing
    // anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.moreVipGardenHomeAddressTv = null;
    target.moreVipGardenHomeNameTv = null;
    target.moreVipGardenHomeMenuRoot = null;
    target.moreVipGardenHomeMemberLv = null;
    target.moreVipGardenHomeScrollview = null;
    target.loadingLayout = null;
    target.errorLayout = null;
    target.transparencyAppBarLayout = null;
    target.moreVipGardenhomeSmartRefreshLayout = null;
    target.moreVipGardenhomeVp = null;

    // Removing the listener stops the button from holding the anonymous class, and through it the
    // activity; the reference is then dropped too.
    view7f0900d1.setOnClickListener(null);
    view7f0900d1 = null;
  }
}
