/*
 * Looks up the parent_main_page_bottombar view, typed as BottomBar, and stores it in
 * ParentMainPageActivity.bar; unbind sets that field back to null.
 */
package com.belnerel.dingdong.clients.activity.guide;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.clients.widget.bottombar.BottomBar;

public class ParentMainPageActivity_ViewBinding implements Unbinder {
  private ParentMainPageActivity target;

  public ParentMainPageActivity_ViewBinding(ParentMainPageActivity target) {
    // Searches the window decor view, so it only works once setContentView has installed the
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public ParentMainPageActivity_ViewBinding(ParentMainPageActivity target, View source) {
    this.target = target;

    target.bar = Utils.findRequiredViewAsType(source, R.id.parent_main_page_bottombar, "field 'bar'", BottomBar.class);
  }

  @Override
  public void unbind() {
    ParentMainPageActivity target = this.target;
    // Calling unbind twice throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bar = null;
  }
}
