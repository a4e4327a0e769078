/*
 * Connects MathGameEvaluationActivity to its layout: looks up the four view fields, sends clicks
 * on the refresh button to the activity's onClick, and undoes both in unbind. The refresh button
 * is kept in a field so its listener can be removed later.
 */
package com.belnerel.dingdong.clients.activity.mathgame;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnerel.dingdong.clients.R;

public class MathGameEvaluationActivity_ViewBinding implements Unbinder {
  private MathGameEvaluationActivity target;

  private View viewBtnRefresh;

  public MathGameEvaluationActivity_ViewBinding(MathGameEvaluationActivity target) {
    // With only the activity given, views are searched in its window's decor view, which holds the
    // whole layout.
    this(target, target.getWindow().getDecorView());
  }

  public MathGameEvaluationActivity_ViewBinding(final MathGameEvaluationActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field if the view is missing or of another
    // type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mathGameEvaluationRv = Utils.findRequiredViewAsType(source, R.id.math_game_evaluation_rv, "field 'mathGameEvaluationRv'", RecyclerView.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", RelativeLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_refresh, "method 'onClick'");
    // Kept so unbind can remove the click listener it sets next.
    viewBtnRefresh = view;
    // The debouncing listener ignores repeated clicks in quick succession, so a double tap starts
    // one report request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    MathGameEvaluationActivity target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mathGameEvaluationRv = null;
    target.errorLayout = null;
    target.loadingLayout = null;

    // Removes the listener so the button no longer holds a reference to the activity.
    viewBtnRefresh.setOnClickListener(null);
    viewBtnRefresh = null;
  }
}
