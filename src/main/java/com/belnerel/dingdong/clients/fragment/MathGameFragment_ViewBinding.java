/*
 * Connects a MathGameFragment to its layout. The three title-bar views are looked up by id into
 * the fragment's fields, and the start and evaluate buttons get click listeners that both call
 * onViewClicked, which branches on the view id. unbind throws on a second call; otherwise it nulls
 * the fields and removes both listeners.
 */
package com.belnerel.dingdong.clients.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnerel.dingdong.clients.R;

public class MathGameFragment_ViewBinding implements Unbinder {
  private MathGameFragment target;

  /**
   * The two button views are kept so unbind can detach their listeners.
   */
  private View view7f0903c7;

  private View view7f0903c8;

  public MathGameFragment_ViewBinding(final MathGameFragment target, View source) {
    this.target = target;

    View view;
    target.includeFragmentTitleRootText = Utils.findRequiredViewAsType(source, R.id.include_fragment_title_root_text, "field 'includeFragmentTitleRootText'", TextView.class);
    target.includeFragmentTitleRootLeftBtn = Utils.findRequiredViewAsType(source, R.id.include_fragment_title_root_left_btn, "field 'includeFragmentTitleRootLeftBtn'", ImageView.class);
    target.includeFragmentTitleRootRightTextBtn = Utils.findRequiredViewAsType(source, R.id.include_fragment_title_root_right_text_btn, "field 'includeFragmentTitleRootRightTextBtn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.math_game_fragment_evaluate_btn, "method 'onViewClicked'");
    view7f0903c7 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not start the
    // asset copy and game twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.math_game_fragment_start_btn, "method 'onViewClicked'");
    view7f0903c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MathGameFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.includeFragmentTitleRootText = null;
    target.includeFragmentTitleRootLeftBtn = null;
    target.includeFragmentTitleRootRightTextBtn = null;

    // The listeners capture target, so they are removed; otherwise the buttons would keep calling
    // a fragment whose fields are already null.
    view7f0903c7.setOnClickListener(null);
    view7f0903c7 = null;
    view7f0903c8.setOnClickListener(null);
    view7f0903c8 = null;
  }
}
