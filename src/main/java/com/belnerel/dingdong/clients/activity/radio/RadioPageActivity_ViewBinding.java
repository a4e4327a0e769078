/*
 * Connects RadioPageActivity's annotated fields to views found under a root view, and routes
 * clicks on the refresh button to target.onClick. The one-argument constructor uses the activity
 * window's decor view as that root. Each lookup throws if the id is missing or the view has the
 * wrong type, and its description string names the field in the message. unbind nulls every field
 * and removes the button listener; a second call throws IllegalStateException.
 */
package com.belnerel.dingdong.clients.activity.radio;

import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.module_common.view.pager.IndicatorHackyViewPager;
import com.belnerel.dingdong.module_common.view.scroll.NoScrollListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RadioPageActivity_ViewBinding implements Unbinder {
  private RadioPageActivity target;

  /**
   * Holds the refresh button so unbind can detach its click listener.
   */
  private View view7f0900d1;

  public RadioPageActivity_ViewBinding(RadioPageActivity target) {
    // Every view in the activity's layout sits under the decor view, so all ids can be found from
    // there.
    this(target, target.getWindow().getDecorView());
  }

  public RadioPageActivity_ViewBinding(final RadioPageActivity target, View source) {
    this.target = target;

    View view;
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", RelativeLayout.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", RelativeLayout.class);
    target.radioRecommendedAlbumList = Utils.findRequiredViewAsType(source, R.id.radio_page_recommended_album_list, "field 'radioRecommendedAlbumList'", NoScrollListView.class);
    target.radioSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.radio_page_smartrefreshlayout, "field 'radioSmartRefreshLayout'", SmartRefreshLayout.class);
    target.radioPageModuleList = Utils.findRequiredViewAsType(source, R.id.radio_page_module_list, "field 'radioPageModuleList'", NoScrollListView.class);
    target.radioPageBannerViewpager = Utils.findRequiredViewAsType(source, R.id.radio_page_banner_viewpager, "field 'radioPageBannerViewpager'", IndicatorHackyViewPager.class);
    target.radioPageTabRecommendedAlbumText = Utils.findRequiredViewAsType(source, R.id.radio_page_tab_recommended_album_text, "field 'radioPageTabRecommendedAlbumText'", TextView.class);
    target.radioPageMenuGv = Utils.findRequiredViewAsType(source, R.id.radio_page_menu_gv, "field 'radioPageMenuGv'", GridView.class);
    target.radioPageTabRecommendedAlbumMoreArrow = Utils.findRequiredViewAsType(source, R.id.radio_page_tab_recommended_album_more_arrow, "field 'radioPageTabRecommendedAlbumMoreArrow'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.btn_refresh, "method 'onClick'");
    view7f0900d1 = view;
    // The debouncing listener drops rapid repeat clicks before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    RadioPageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated unbind fails at the check above instead of
    // clearing the fields twice.
    this.target = null;

    target.loadingLayout = null;
    target.errorLayout = null;
    target.radioRecommendedAlbumList = null;
    target.radioSmartRefreshLayout = null;
    target.radioPageModuleList = null;
    target.radioPageBannerViewpager = null;
    target.radioPageTabRecommendedAlbumText = null;
    target.radioPageMenuGv = null;
    target.radioPageTabRecommendedAlbumMoreArrow = null;
    target.toolbar = null;

    // Removing the listener drops the button's reference to the anonymous listener, which holds
    // the activity.
    view7f0900d1.setOnClickListener(null);
    view7f0900d1 = null;
  }
}
