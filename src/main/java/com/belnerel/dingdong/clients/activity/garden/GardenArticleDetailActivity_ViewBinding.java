/*
 * Binds the article activity's toolbar, progress bar, error layout and web view from a root view,
 * and fails if any required view is missing. Clicks on the refresh button go through a debouncing
 * listener to onClick. The one-argument constructor uses the activity's decor view as the root.
 * unbind sets every bound field to null and removes the listener.
 */
package com.belnerel.dingdong.clients.activity.garden;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.clients.view.webview.BaseWebView;

public class GardenArticleDetailActivity_ViewBinding implements Unbinder {
  private GardenArticleDetailActivity target;

  /**
   * Kept so that unbind can remove the refresh button's click listener.
   */
  private View view7f0900d1;

  public GardenArticleDetailActivity_ViewBinding(GardenArticleDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GardenArticleDetailActivity_ViewBinding(GardenArticleDetailActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.gardenArticleDetailProgressbar = Utils.findRequiredViewAsType(source, R.id.garden_article_detail_progressbar, "field 'gardenArticleDetailProgressbar'", ProgressBar.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", RelativeLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.garden_article_detail_webview, "field 'webView'", BaseWebView.class);
    view = Utils.findRequiredView(source, R.id.btn_refresh, "method 'onClick'");
    view7f0900d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    GardenArticleDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of running again.
    this.target = null;

    target.toolbar = null;
    target.gardenArticleDetailProgressbar = null;
    target.errorLayout = null;
    target.webView = null;

    view7f0900d1.setOnClickListener(null);
    view7f0900d1 = null;
  }
}
