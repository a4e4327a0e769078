/*
 * Connects RadioAnchorHomePageActivity to its layout. It looks up each annotated view by id into
 * the activity's fields and wires the refresh button to onViewClicked through a debouncing click
 * listener. The one-argument constructor searches the window's decor view. unbind clears every
 * field and the click listener, and it can run only once.
 */
package com.belnerel.dingdong.clients.activity.radio;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.clients.view.scroll.PullToZoomListView;

public class RadioAnchorHomePageActivity_ViewBinding implements Unbinder {
  private RadioAnchorHomePageActivity target;

  /**
   * The refresh button is kept so that unbind can remove the click listener it was given.
   */
  private View view2131296465;

  @UiThread
  public RadioAnchorHomePageActivity_ViewBinding(RadioAnchorHomePageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RadioAnchorHomePageActivity_ViewBinding(final RadioAnchorHomePageActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, and the
    // message names the field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.transparency_toolbar, "field 'toolbar'", Toolbar.class);
    target.transparencyAppBarLayout = Utils.findRequiredViewAsType(source, R.id.transparency_app_bar_layout, "field 'transparencyAppBarLayout'", AppBarLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", RelativeLayout.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", RelativeLayout.class);
    target.radioAlbumHomePageList = Utils.findRequiredViewAsType(source, R.id.radio_album_home_page_list, "field 'radioAlbumHomePageList'", PullToZoomListView.class);
    view = Utils.findRequiredView(source, R.id.btn_refresh, "method 'onViewClicked'");
    view2131296465 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RadioAnchorHomePageActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.transparencyAppBarLayout = null;
    target.loadingLayout = null;
    target.errorLayout = null;
    target.radioAlbumHomePageList = null;

    view2131296465.setOnClickListener(null);
    view2131296465 = null;
  }
}
