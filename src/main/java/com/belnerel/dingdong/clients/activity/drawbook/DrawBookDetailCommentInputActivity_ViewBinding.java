/*
 * Binds DrawBookDetailCommentInputActivity's toolbar, app bar and comment text field. It also
 * attaches a debounced click listener to the submit button that calls the activity's no-argument
 * onClick. unbind clears those fields and the listener, and it may run only once because it nulls
 * target first.
 */
package com.belnerel.dingdong.clients.activity.drawbook;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.belnerel.dingdong.clients.R;

public class DrawBookDetailCommentInputActivity_ViewBinding implements Unbinder {
  private DrawBookDetailCommentInputActivity target;

  /**
   * Held only so unbind can detach the submit button's listener; the activity has no field for
   * this view.
   */
  private View drawBookDetailBookCommentInputBtnView;

  public DrawBookDetailCommentInputActivity_ViewBinding(DrawBookDetailCommentInputActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public DrawBookDetailCommentInputActivity_ViewBinding(final DrawBookDetailCommentInputActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.drawBookDetailBookCommentInputEt = Utils.findRequiredViewAsType(source, R.id.draw_book_detail_book_comment_input_et, "field 'drawBookDetailBookCommentInputEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.draw_book_detail_book_comment_input_btn, "method 'onClick'");
    drawBookDetailBookCommentInputBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The debounced listener ignores taps arriving in immediate succession, so one quick burst
        // triggers a single post attempt.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    DrawBookDetailCommentInputActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.appBarLayout = null;
    target.drawBookDetailBookCommentInputEt = null;

    // The listener captures target, so removing it stops the button from keeping the activity
    // reachable.
    drawBookDetailBookCommentInputBtnView.setOnClickListener(null);
    drawBookDetailBookCommentInputBtnView = null;
  }
}
