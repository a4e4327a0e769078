/*
 * Connects DrawBookCatalogMainActivity's view fields and header-button clicks to the views in its
 * layout, and undoes this in unbind. The one-argument constructor searches the window's decor
 * view, and the two-argument one searches any given root. Each lookup is required, so a missing id
 * or wrong type fails while binding. Both header buttons forward clicks to the activity's onClick
 * through a debouncing listener, and both are kept in fields so unbind can remove their listeners.
 */
package com.belnerel.dingdong.clients.activity.drawbook;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.module_common.view.widget.HackyViewPager;

public class DrawBookCatalogMainActivity_ViewBinding implements Unbinder {
  private DrawBookCatalogMainActivity target;

  /**
   * Button-1 view, kept only so unbind can clear its click listener.
   */
  private View view2131296692;

  private View view2131296693;

  public DrawBookCatalogMainActivity_ViewBinding(DrawBookCatalogMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DrawBookCatalogMainActivity_ViewBinding(final DrawBookCatalogMainActivity target,
      View source) {
    this.target = target;

    View view;
    // Each field is looked up by id and cast to its declared type; the string names the field in
    // the error raised when the view is absent.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.drawBookCatalogMainViewpager = Utils.findRequiredViewAsType(source, R.id.draw_book_catalog_main_viewpager, "field 'drawBookCatalogMainViewpager'", HackyViewPager.class);
    view = Utils.findRequiredView(source, R.id.draw_book_catalog_title_btn1, "field 'drawBookCatalogTitleBtn1' and method 'onClick'");
    target.drawBookCatalogTitleBtn1 = Utils.castView(view, R.id.draw_book_catalog_title_btn1, "field 'drawBookCatalogTitleBtn1'", Button.class);
    view2131296692 = view;
    // Both buttons call the same onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.draw_book_catalog_title_btn2, "field 'drawBookCatalogTitleBtn2' and method 'onClick'");
    target.drawBookCatalogTitleBtn2 = Utils.castView(view, R.id.draw_book_catalog_title_btn2, "field 'drawBookCatalogTitleBtn2'", Button.class);
    view2131296693 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.drawBookCatalogTabRootLl = Utils.findRequiredViewAsType(source, R.id.draw_book_catalog_tab_root_ll, "field 'drawBookCatalogTabRootLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DrawBookCatalogMainActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view references so it no longer holds the views after unbinding.
    target.toolbar = null;
    target.appBarLayout = null;
    target.drawBookCatalogMainViewpager = null;
    target.drawBookCatalogTitleBtn1 = null;
    target.drawBookCatalogTitleBtn2 = null;
    target.drawBookCatalogTabRootLl = null;

    view2131296692.setOnClickListener(null);
    view2131296692 = null;
    view2131296693.setOnClickListener(null);
    view2131296693 = null;
  }
}
