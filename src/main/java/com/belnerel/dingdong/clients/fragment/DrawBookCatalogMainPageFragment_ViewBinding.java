/*
 * Connects a DrawBookCatalogMainPageFragment to its layout. The constructor fills five view fields
 * of the target and routes clicks on both title buttons to the target's onClick. Each button is
 * kept in its own field, view7f0901b4 or view7f0901b5, so that its listener can be removed later.
 * unbind reverses this once: it nulls the target's fields, detaches both listeners, and throws if
 * it is called again.
 */
package com.belnerel.dingdong.clients.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.module_common.view.widget.HackyViewPager;

public class DrawBookCatalogMainPageFragment_ViewBinding implements Unbinder {
  private DrawBookCatalogMainPageFragment target;

  private View view7f0901b4;

  private View view7f0901b5;

  public DrawBookCatalogMainPageFragment_ViewBinding(final DrawBookCatalogMainPageFragment target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the quoted field if the ID is missing or the
    // view is not of the requested class.
    target.drawBookCatalogMainViewpager = Utils.findRequiredViewAsType(source, R.id.draw_book_catalog_main_viewpager, "field 'drawBookCatalogMainViewpager'", HackyViewPager.class);
    view = Utils.findRequiredView(source, R.id.draw_book_catalog_title_btn1, "field 'drawBookCatalogTitleBtn1' and method 'onClick'");
    target.drawBookCatalogTitleBtn1 = Utils.castView(view, R.id.draw_book_catalog_title_btn1, "field 'drawBookCatalogTitleBtn1'", Button.class);
    view7f0901b4 = view;
    // Both buttons share target.onClick, which tells them apart by view ID. The debouncing
    // listener drops repeat clicks until its posted re-enable runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.draw_book_catalog_title_btn2, "field 'drawBookCatalogTitleBtn2' and method 'onClick'");
    target.drawBookCatalogTitleBtn2 = Utils.castView(view, R.id.draw_book_catalog_title_btn2, "field 'drawBookCatalogTitleBtn2'", Button.class);
    view7f0901b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.drawBookCatalogMainFragClassifyBtn = Utils.findRequiredViewAsType(source, R.id.draw_book_catalog_main_frag_classify_btn, "field 'drawBookCatalogMainFragClassifyBtn'", TextView.class);
    target.drawBookCatalogMainFragTitleLeftBtn = Utils.findRequiredViewAsType(source, R.id.draw_book_catalog_main_frag_title_left_btn, "field 'drawBookCatalogMainFragTitleLeftBtn'", ImageView.class);
  }

  @Override
  public void unbind() {
    DrawBookCatalogMainPageFragment target = this.target;
    // After the first unbind the target is null, so a second call fails here instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drawBookCatalogMainViewpager = null;
    target.drawBookCatalogTitleBtn1 = null;
    target.drawBookCatalogTitleBtn2 = null;
    target.drawBookCatalogMainFragClassifyBtn = null;
    target.drawBookCatalogMainFragTitleLeftBtn = null;

    // The click listeners are removed from the stored button views, because the target's own
    // button fields have already been nulled above.
    view7f0901b4.setOnClickListener(null);
    view7f0901b4 = null;
    view7f0901b5.setOnClickListener(null);
    view7f0901b5 = null;
  }
}
