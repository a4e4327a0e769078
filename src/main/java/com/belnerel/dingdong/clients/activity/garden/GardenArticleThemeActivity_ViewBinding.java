/*
 * Links the theme screen's four annotated view fields to its layout and wires the refresh button
 * to onViewClicked. The one-argument constructor searches the window's decor view. Each lookup
 * throws if its view is missing or has the wrong type. unbind clears the fields and removes the
 * click listener, and may be called only once.
 */
package com.belnerel.dingdong.clients.activity.garden;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnerel.dingdong.clients.R;

public class GardenArticleThemeActivity_ViewBinding implements Unbinder {
  private GardenArticleThemeActivity target;

  /**
   * Keeps the refresh button so unbind can detach its listener; the button has no field on the
   * activity.
   */
  private View view7f0900d1;

  public GardenArticleThemeActivity_ViewBinding(GardenArticleThemeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GardenArticleThemeActivity_ViewBinding(final GardenArticleThemeActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", RelativeLayout.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", RelativeLayout.class);
    target.gardenArticleThemeArticleList = Utils.findRequiredViewAsType(source, R.id.garden_article_theme_article_list, "field 'gardenArticleThemeArticleList'", RecyclerView.class);
    // The error message names the method because this view exists only to route clicks to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.btn_refresh, "method 'onViewClicked'");
    view7f0900d1 = view;
    // DebouncingOnClickListener drops clicks that arrive in rapid succession, so repeated taps do
    // not fire several reloads at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    GardenArticleThemeActivity target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.loadingLayout = null;
    target.errorLayout = null;
    target.gardenArticleThemeArticleList = null;

    // Removing the listener releases its reference to the activity held through the captured
    // target.
    view7f0900d1.setOnClickListener(null);
    view7f0900d1 = null;
  }
}
