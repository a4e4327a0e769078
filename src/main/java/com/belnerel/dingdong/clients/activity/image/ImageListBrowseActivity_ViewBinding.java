/*
 * Binds ImageListBrowseActivity's toolbar, app bar and pager fields by looking up their ids under
 * a root view, and clears them again in unbind.
 */
package com.belnerel.dingdong.clients.activity.image;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.module_common.view.widget.HackyViewPager;

public class ImageListBrowseActivity_ViewBinding implements Unbinder {
  private ImageListBrowseActivity target;

  public ImageListBrowseActivity_ViewBinding(ImageListBrowseActivity target) {
    // Uses the window's decor view as the root, so any view in the activity layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public ImageListBrowseActivity_ViewBinding(ImageListBrowseActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.image_pager_browse_pager, "field 'pager'", HackyViewPager.class);
  }

  @Override
  public void unbind() {
    ImageListBrowseActivity target = this.target;
    // A second unbind throws, because the first call has already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.appBarLayout = null;
    target.pager = null;
  }
}
