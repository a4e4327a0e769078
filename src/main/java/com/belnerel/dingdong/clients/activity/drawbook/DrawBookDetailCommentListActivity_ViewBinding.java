/*
 * Binds DrawBookDetailCommentListActivity's toolbar, app bar, comment ListView and
 * SmartRefreshLayout by id. It also makes the reply bar call the activity's no-argument onClick
 * through a debounced listener. unbind reverses this once: it nulls the four fields and removes
 * the listener.
 */
package com.belnerel.dingdong.clients.activity.drawbook;

import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.belnerel.dingdong.clients.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DrawBookDetailCommentListActivity_ViewBinding implements Unbinder {
  private DrawBookDetailCommentListActivity target;

  /**
   * Not a field on the activity; kept here only so unbind can detach the reply bar's listener.
   */
  private View drawBookDetailCommentListLayoutReplyRootLlView;

  public DrawBookDetailCommentListActivity_ViewBinding(
      DrawBookDetailCommentListActivity target) {
    // Uses the decor view as the root, so it works only after the activity has set its content
    // view.
    this(target, target.getWindow().getDecorView());
  }

  public DrawBookDetailCommentListActivity_ViewBinding(
      final DrawBookDetailCommentListActivity target, View source) {
    this.target = target;

    View view;
    // A missing or wrongly typed view makes ButterKnife throw, with the quoted description naming
    // the field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.drawBookDetailCommentListLayoutLv = Utils.findRequiredViewAsType(source, R.id.draw_book_detail_comment_list_layout_lv, "field 'drawBookDetailCommentListLayoutLv'", ListView.class);
    target.drawBookDetailCommentListSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.draw_book_detail_comment_list_smartrefreshlayout, "field 'drawBookDetailCommentListSmartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.draw_book_detail_comment_list_layout_reply_root_ll, "method 'onClick'");
    drawBookDetailCommentListLayoutReplyRootLlView = view;
    // The debounced listener filters taps arriving in immediate succession, so a burst of taps
    // opens the input screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    DrawBookDetailCommentListActivity target = this.target;
    // A second call throws because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.appBarLayout = null;
    target.drawBookDetailCommentListLayoutLv = null;
    target.drawBookDetailCommentListSmartRefreshLayout = null;

    // The listener captures target, so removing it stops the reply bar from keeping the activity
    // reachable.
    drawBookDetailCommentListLayoutReplyRootLlView.setOnClickListener(null);
    drawBookDetailCommentListLayoutReplyRootLlView = null;
  }
}
