/*
 * Connects DrawBookCatalogMoreActivity's toolbar, list and overlay fields to its layout and routes
 * the refresh button to onViewClicked. Each lookup is required, so a missing view fails while
 * binding. unbind clears the fields and the button's listener, and may run only once.
 */
package com.belnerel.dingdong.clients.activity.drawbook;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnerel.dingdong.clients.R;

public class DrawBookCatalogMoreActivity_ViewBinding implements Unbinder {
  private DrawBookCatalogMoreActivity target;

  /**
   * Refresh-button view, kept only so unbind can remove its listener.
   */
  private View view2131296465;

  public DrawBookCatalogMoreActivity_ViewBinding(DrawBookCatalogMoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DrawBookCatalogMoreActivity_ViewBinding(final DrawBookCatalogMoreActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.drawBookCatalogMoreRv = Utils.findRequiredViewAsType(source, R.id.draw_book_catalog_more_rv, "field 'drawBookCatalogMoreRv'", RecyclerView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", RelativeLayout.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", RelativeLayout.class);
    // The button is looked up only to attach the click and gets no field in the activity.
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
  public void unbind() {
    DrawBookCatalogMoreActivity target = this.target;
    // Clearing target first makes any repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.drawBookCatalogMoreRv = null;
    target.loadingLayout = null;
    target.errorLayout = null;

    view2131296465.setOnClickListener(null);
    view2131296465 = null;
  }
}
