/*
 * Wires ThemeGameFragment's views. The constructor assigns the two title views and attaches click
 * listeners on the reward and start buttons that forward to onViewClicked, and unbind undoes all
 * of it.
 */
package com.belnerel.dingdong.clients.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnerel.dingdong.clients.R;

public class ThemeGameFragment_ViewBinding implements Unbinder {
  private ThemeGameFragment target;

  /**
   * Kept so that unbind can remove the reward button's listener.
   */
  private View view7f0905e6;

  /**
   * Kept so that unbind can remove the start button's listener.
   */
  private View view7f0905e7;

  public ThemeGameFragment_ViewBinding(final ThemeGameFragment target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if an id is absent from source, so the layout must contain every
    // bound view.
    target.includeFragmentTitleRootText = Utils.findRequiredViewAsType(source, R.id.include_fragment_title_root_text, "field 'includeFragmentTitleRootText'", TextView.class);
    target.includeFragmentTitleRootLeftBtn = Utils.findRequiredViewAsType(source, R.id.include_fragment_title_root_left_btn, "field 'includeFragmentTitleRootLeftBtn'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.theme_game_fragment_reward_btn, "method 'onViewClicked'");
    view7f0905e6 = view;
    // DebouncingOnClickListener ignores clicks that come too soon after a previous one, so a quick
    // double tap triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.theme_game_fragment_start_btn, "method 'onViewClicked'");
    view7f0905e7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ThemeGameFragment target = this.target;
    // A second unbind fails, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.includeFragmentTitleRootText = null;
    target.includeFragmentTitleRootLeftBtn = null;

    view7f0905e6.setOnClickListener(null);
    view7f0905e6 = null;
    view7f0905e7.setOnClickListener(null);
    view7f0905e7 = null;
  }
}
