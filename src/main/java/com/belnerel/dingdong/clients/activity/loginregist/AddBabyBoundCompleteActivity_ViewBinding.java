/*
 * Connects AddBabyBoundCompleteActivity to its layout. The constructor looks up the toolbar, the
 * app bar, the image and three text views under a root view and stores them in the activity's
 * fields. It also wires two clickable views to the activity's onClick. unbind reverses this by
 * nulling those fields and detaching the listeners, and it can run only once per binding.
 */
package com.belnerel.dingdong.clients.activity.loginregist;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.module_common.view.widget.RoundImageView;

public class AddBabyBoundCompleteActivity_ViewBinding implements Unbinder {
  private AddBabyBoundCompleteActivity target;

  /**
   * Held only so unbind can remove the listener from the relationship row; the field below does
   * the same for the confirm button.
   */
  private View view2131296531;

  private View view2131296342;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be set
   * or the required lookups fail.
   */
  public AddBabyBoundCompleteActivity_ViewBinding(AddBabyBoundCompleteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddBabyBoundCompleteActivity_ViewBinding(final AddBabyBoundCompleteActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.addBabyBoundCompleteImg = Utils.findRequiredViewAsType(source, R.id.add_baby_bound_complete_img, "field 'addBabyBoundCompleteImg'", RoundImageView.class);
    target.addBabyBoundCompleteNameTv = Utils.findRequiredViewAsType(source, R.id.add_baby_bound_complete_name_tv, "field 'addBabyBoundCompleteNameTv'", TextView.class);
    target.addBabyBoundCompleteAccountTv = Utils.findRequiredViewAsType(source, R.id.add_baby_bound_complete_account_tv, "field 'addBabyBoundCompleteAccountTv'", TextView.class);
    target.addBabyBoundCompleteRelationshipTv = Utils.findRequiredViewAsType(source, R.id.add_baby_bound_complete_relationship_tv, "field 'addBabyBoundCompleteRelationshipTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_baby_bound_complete_relationship_root, "method 'onClick'");
    view2131296531 = view;
    // Both clickable views share the activity's single onClick, which must tell them apart by view
    // id; the debouncing listener drops repeated clicks in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_baby_conform_btn, "method 'onClick'");
    view2131296342 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddBabyBoundCompleteActivity target = this.target;
    // Clearing target before the fields makes a second unbind fail here instead of touching the
    // activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.appBarLayout = null;
    target.addBabyBoundCompleteImg = null;
    target.addBabyBoundCompleteNameTv = null;
    target.addBabyBoundCompleteAccountTv = null;
    target.addBabyBoundCompleteRelationshipTv = null;

    // Each anonymous listener captures the activity, so removing the listeners stops these views
    // from keeping it reachable.
    view2131296531.setOnClickListener(null);
    view2131296531 = null;
    view2131296342.setOnClickListener(null);
    view2131296342 = null;
  }
}
