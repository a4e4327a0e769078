/*
 * Connects MoreFragment's annotated fields to views found in a given root, and sends clicks on the
 * title's right button to MoreFragment.onClick. The constructor does all lookups and sets the
 * listener. unbind clears the fields and the listener, and may run only once.
 */
package com.belnerel.dingdong.clients.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnerel.dingdong.clients.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MoreFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private MoreFragment target;

  /**
   * Kept so unbind can remove the click listener from this view.
   */
  private View rightBtnView;

  public MoreFragment_ViewBinding(final MoreFragment target, View source) {
    this.target = target;

    View view;
    // Each view is required: it must exist in source with the stated type, and the description
    // names the field in the error if it does not.
    target.moreMenuList = Utils.findRequiredViewAsType(source, R.id.more_menu_list, "field 'moreMenuList'", RecyclerView.class);
    target.moreSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.more_smartrefreshlayout, "field 'moreSmartRefreshLayout'", SmartRefreshLayout.class);
    target.includeFragmentTitleRootText = Utils.findRequiredViewAsType(source, R.id.include_fragment_title_root_text, "field 'includeFragmentTitleRootText'", TextView.class);
    // One lookup serves both the field and the click binding.
    view = Utils.findRequiredView(source, R.id.include_fragment_title_root_right_btn, "field 'includeFragmentTitleRootRightBtn' and method 'onClick'");
    target.includeFragmentTitleRootRightBtn = Utils.castView(view, R.id.include_fragment_title_root_right_btn, "field 'includeFragmentTitleRootRightBtn'", ImageView.class);
    rightBtnView = view;
    // The debouncing listener drops rapid repeated taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    MoreFragment target = this.target;
    // A second unbind call throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moreMenuList = null;
    target.moreSmartRefreshLayout = null;
    target.includeFragmentTitleRootText = null;
    target.includeFragmentTitleRootRightBtn = null;

    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
  }
}
