/*
 * Connects GardenServiceFragment's three annotated view fields to views in the inflated layout and
 * routes clicks on the search text view to its onClick. The constructor does all the binding.
 * unbind clears those fields and removes the click listener. A second call throws, because target
 * is already null.
 */
package com.belnerel.dingdong.clients.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnerel.dingdong.clients.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GardenServiceFragment_ViewBinding implements Unbinder {
  private GardenServiceFragment target;

  /**
   * Kept so that unbind can remove the click listener set on this view.
   */
  private View titleSearchViewField;

  public GardenServiceFragment_ViewBinding(final GardenServiceFragment target, View source) {
    this.target = target;

    View view;
    target.gardenSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.garden_service_smartrefreshlayout, "field 'gardenSmartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.garden_service_title_searchview, "field 'gardenServiceTitleSearchview' and method 'onClick'");
    target.gardenServiceTitleSearchview = Utils.castView(view, R.id.garden_service_title_searchview, "field 'gardenServiceTitleSearchview'", TextView.class);
    titleSearchViewField = view;
    // ButterKnife's debouncing listener drops extra taps that arrive before the first one is
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.gardenServiceRecycleview = Utils.findRequiredViewAsType(source, R.id.garden_service_recycleview, "field 'gardenServiceRecycleview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GardenServiceFragment target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gardenSmartRefreshLayout = null;
    target.gardenServiceTitleSearchview = null;
    target.gardenServiceRecycleview = null;

    titleSearchViewField.setOnClickListener(null);
    titleSearchViewField = null;
  }
}
