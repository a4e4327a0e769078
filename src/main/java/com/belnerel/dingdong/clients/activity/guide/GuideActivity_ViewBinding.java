/*
 * Looks up the guide_viewpager view, typed as HackyViewPager, and stores it in
 * GuideActivity.guideViewpager; unbind sets that field back to null.
 */
package com.belnerel.dingdong.clients.activity.guide;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.module_common.view.widget.HackyViewPager;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  public GuideActivity_ViewBinding(GuideActivity target) {
    // Searches the whole window decor view, so it only finds the pager after setContentView has
    // run.
    this(target, target.getWindow().getDecorView());
  }

  public GuideActivity_ViewBinding(GuideActivity target, View source) {
    this.target = target;

    target.guideViewpager = Utils.findRequiredViewAsType(source, R.id.guide_viewpager, "field 'guideViewpager'", HackyViewPager.class);
  }

  @Override
  public void unbind() {
    GuideActivity target = this.target;
    // A second unbind call throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guideViewpager = null;
  }
}
