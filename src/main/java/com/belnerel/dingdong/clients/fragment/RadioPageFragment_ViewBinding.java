/*
 * Fills the fragment's bound view fields by resource id and sends taps on the title image and the
 * refresh button to the fragment's onClick through debouncing listeners. The constructor looks up
 * each view in the inflated layout, and the ButterKnife lookups fail if a view is missing or has
 * the wrong type. unbind clears those fields and both listeners, and may run only once.
 */
package com.belnerel.dingdong.clients.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.module_common.view.pager.IndicatorHackyViewPager;
import com.belnerel.dingdong.module_common.view.scroll.NoScrollListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RadioPageFragment_ViewBinding implements Unbinder {
  private RadioPageFragment target;

  /**
   * These two views are kept only so that unbind can detach their click listeners.
   */
  private View radioTitleRightImgView;
  private View refreshButtonView;

  public RadioPageFragment_ViewBinding(final RadioPageFragment target, View source) {
    this.target = target;

    View view;
    // The title image is both a field and a click target, so the lookup description names both.
    view = Utils.findRequiredView(source, R.id.radio_page_title_right_img, "field 'radioTitleRightImg' and method 'onClick'");
    target.radioTitleRightImg = Utils.castView(view, R.id.radio_page_title_right_img, "field 'radioTitleRightImg'", ImageView.class);
    radioTitleRightImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", RelativeLayout.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", RelativeLayout.class);
    target.radioRecommendedAlbumList = Utils.findRequiredViewAsType(source, R.id.radio_page_recommended_album_list, "field 'radioRecommendedAlbumList'", NoScrollListView.class);
    target.radioSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.radio_page_smartrefreshlayout, "field 'radioSmartRefreshLayout'", SmartRefreshLayout.class);
    target.radioPageModuleList = Utils.findRequiredViewAsType(source, R.id.radio_page_module_list, "field 'radioPageModuleList'", NoScrollListView.class);
    target.radioPageBannerViewpager = Utils.findRequiredViewAsType(source, R.id.radio_page_banner_viewpager, "field 'radioPageBannerViewpager'", IndicatorHackyViewPager.class);
    target.radioPageTabRecommendedAlbumText = Utils.findRequiredViewAsType(source, R.id.radio_page_tab_recommended_album_text, "field 'radioPageTabRecommendedAlbumText'", TextView.class);
    target.radioPageMenuGv = Utils.findRequiredViewAsType(source, R.id.radio_page_menu_gv, "field 'radioPageMenuGv'", GridView.class);
    target.radioPageTabRecommendedAlbumMoreArrow = Utils.findRequiredViewAsType(source, R.id.radio_page_tab_recommended_album_more_arrow, "field 'radioPageTabRecommendedAlbumMoreArrow'", TextView.class);
    // The refresh button is only a click target, not a field, so only its view reference is kept.
    view = Utils.findRequiredView(source, R.id.btn_refresh, "method 'onClick'");
    refreshButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    RadioPageFragment target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioTitleRightImg = null;
    target.loadingLayout = null;
    target.errorLayout = null;
    target.radioRecommendedAlbumList = null;
    target.radioSmartRefreshLayout = null;
    target.radioPageModuleList = null;
    target.radioPageBannerViewpager = null;
    target.radioPageTabRecommendedAlbumText = null;
    target.radioPageMenuGv = null;
    target.radioPageTabRecommendedAlbumMoreArrow = null;

    // Removing the listeners means the views no longer reference the fragment through these
    // anonymous listeners.
    radioTitleRightImgView.setOnClickListener(null);
    radioTitleRightImgView = null;
    refreshButtonView.setOnClickListener(null);
    refreshButtonView = null;
  }
}
