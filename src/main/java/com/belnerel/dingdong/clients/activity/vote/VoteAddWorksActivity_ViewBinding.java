/*
 * Connects a VoteAddWorksActivity to its layout. The constructor looks up each required view by id
 * and stores it in the activity's fields. It also gives three views debounced click listeners, and
 * all of them call the activity's single onViewClicked handler. Those three clicked views are kept
 * in this object's own fields, so unbind can still remove their listeners after it has cleared the
 * activity's fields. The activity's content view must exist before construction, because every
 * lookup is required, and unbind may run only once.
 */
package com.belnerel.dingdong.clients.activity.vote;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.clients.view.scroll.MyGridView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VoteAddWorksActivity_ViewBinding implements Unbinder {
  private VoteAddWorksActivity target;

  /**
   * This is kept apart from the activity field, because unbind nulls the activity's fields before
   * it removes listeners.
   */
  private View view7f0906ed;

  private View view7f0906ea;

  /**
   * The refresh button has no matching activity field, since it is bound only for clicks. This
   * reference is the only handle unbind has to detach its listener.
   */
  private View view7f0900d1;

  public VoteAddWorksActivity_ViewBinding(VoteAddWorksActivity target) {
    // The window's decor view is the search root, so the layout must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public VoteAddWorksActivity_ViewBinding(final VoteAddWorksActivity target, View source) {
    this.target = target;

    View view;
    target.voteAddWorksPicListGv = Utils.findRequiredViewAsType(source, R.id.vote_add_works_pic_list_gv, "field 'voteAddWorksPicListGv'", MyGridView.class);
    target.voteAddWorksGardenNameTv = Utils.findRequiredViewAsType(source, R.id.vote_add_works_garden_name_tv, "field 'voteAddWorksGardenNameTv'", TextView.class);
    target.voteAddWorksGardenEmailTv = Utils.findRequiredViewAsType(source, R.id.vote_add_works_garden_email_tv, "field 'voteAddWorksGardenEmailTv'", TextView.class);
    target.voteAddWorksGardenIdTv = Utils.findRequiredViewAsType(source, R.id.vote_add_works_garden_id_tv, "field 'voteAddWorksGardenIdTv'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", RelativeLayout.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", RelativeLayout.class);
    target.voteAddWorksSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.vote_add_works_smartrefreshlayout, "field 'voteAddWorksSmartRefreshLayout'", SmartRefreshLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.transparency_toolbar, "field 'toolbar'", Toolbar.class);
    target.transparencyAppBarLayout = Utils.findRequiredViewAsType(source, R.id.transparency_app_bar_layout, "field 'transparencyAppBarLayout'", AppBarLayout.class);
    // One local variable is reused for each clickable view. The view is found, cast into the
    // activity field, remembered for unbind, and then given its listener.
    view = Utils.findRequiredView(source, R.id.vote_add_works_garden_name_edit_btn, "field 'voteAddWorksGardenNameEditBtn' and method 'onViewClicked'");
    target.voteAddWorksGardenNameEditBtn = Utils.castView(view, R.id.vote_add_works_garden_name_edit_btn, "field 'voteAddWorksGardenNameEditBtn'", ImageView.class);
    view7f0906ed = view;
    // The debouncing listener filters rapid repeated clicks before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same method, so the activity tells the buttons apart by the
        // clicked view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vote_add_works_garden_email_edit_btn, "field 'voteAddWorksGardenEmailEditBtn' and method 'onViewClicked'");
    target.voteAddWorksGardenEmailEditBtn = Utils.castView(view, R.id.vote_add_works_garden_email_edit_btn, "field 'voteAddWorksGardenEmailEditBtn'", ImageView.class);
    view7f0906ea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view is looked up only for its click. Its description names the method and no field.
    view = Utils.findRequiredView(source, R.id.btn_refresh, "method 'onViewClicked'");
    view7f0900d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VoteAddWorksActivity target = this.target;
    // A second unbind throws rather than passing silently, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are cleared first. The listener views are still reachable below
    // through this object's own references.
    target.voteAddWorksPicListGv = null;
    target.voteAddWorksGardenNameTv = null;
    target.voteAddWorksGardenEmailTv = null;
    target.voteAddWorksGardenIdTv = null;
    target.loadingLayout = null;
    target.errorLayout = null;
    target.voteAddWorksSmartRefreshLayout = null;
    target.toolbar = null;
    target.transparencyAppBarLayout = null;
    target.voteAddWorksGardenNameEditBtn = null;
    target.voteAddWorksGardenEmailEditBtn = null;

    // Each listener is removed before its reference is dropped, because the anonymous listeners
    // capture the activity.
    view7f0906ed.setOnClickListener(null);
    view7f0906ed = null;
    view7f0906ea.setOnClickListener(null);
    view7f0906ea = null;
    view7f0900d1.setOnClickListener(null);
    view7f0900d1 = null;
  }
}
