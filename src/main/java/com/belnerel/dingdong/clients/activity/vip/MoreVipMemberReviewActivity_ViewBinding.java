/*
 * Wires MoreVipMemberReviewActivity to its layout with ButterKnife. It fills the toolbar, list,
 * loading and error fields and sends clicks on the error page's refresh button to the no-argument
 * onViewClicked. unbind clears those fields and the listener, and can run only once.
 */
package com.belnerel.dingdong.clients.activity.vip;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnerel.dingdong.clients.R;

/**
 * Binds MoreVipMemberReviewActivity's list and state views, and sends the error page's refresh
 * button to onViewClicked().
 */
public class MoreVipMemberReviewActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this is what makes a second call throw.
   */
  private MoreVipMemberReviewActivity target;

  private View view_btn_refresh;

  @UiThread
  public MoreVipMemberReviewActivity_ViewBinding(MoreVipMemberReviewActivity target) {
    // Searches from the decor view, so it works only after the activity has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreVipMemberReviewActivity_ViewBinding(final MoreVipMemberReviewActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.moreVipMemberReviewListview = Utils.findRequiredViewAsType(source, R.id.more_vip_member_review_listview, "field 'moreVipMemberReviewListview'", ListView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", RelativeLayout.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", RelativeLayout.class);
    // Throws, with this description in the message, if btn_refresh is not in the layout.
    view = Utils.findRequiredView(source, R.id.btn_refresh, "method 'onViewClicked'");
    view_btn_refresh = view;
    // Debounced, so a quick double tap on retry starts one reload, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreVipMemberReviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.moreVipMemberReviewListview = null;
    target.loadingLayout = null;
    target.errorLayout = null;

    // Removes the listener so the button no longer holds a reference to the cleared activity.
    view_btn_refresh.setOnClickListener(null);
    view_btn_refresh = null;
  }
}
