/*
 * Binds PhotoListActivity's toolbar, grid, folder-name and count texts, image view and bottom bar
 * to their ids under a root view; unbind clears those six fields and can run only once.
 */
package com.belnerel.dingdong.clients.activity.image;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnerel.dingdong.clients.R;

public class PhotoListActivity_ViewBinding implements Unbinder {
  private PhotoListActivity target;

  public PhotoListActivity_ViewBinding(PhotoListActivity target) {
    // The default root is the window's decor view, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup uses findRequiredViewAsType, which fails with the quoted field name if the id is
   * missing or the view has a different type.
   */
  public PhotoListActivity_ViewBinding(PhotoListActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.photoGv = Utils.findRequiredViewAsType(source, R.id.album_bucket_photo_list_gv, "field 'photoGv'", GridView.class);
    target.mChooseDir = Utils.findRequiredViewAsType(source, R.id.id_choose_dir, "field 'mChooseDir'", TextView.class);
    target.mImageCount = Utils.findRequiredViewAsType(source, R.id.id_total_count, "field 'mImageCount'", TextView.class);
    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'imageView1'", ImageView.class);
    target.mBottomLy = Utils.findRequiredViewAsType(source, R.id.id_bottom_ly, "field 'mBottomLy'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PhotoListActivity target = this.target;
    // The target is cleared first, so a repeated unbind throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.photoGv = null;
    target.mChooseDir = null;
    target.mImageCount = null;
    target.imageView1 = null;
    target.mBottomLy = null;
  }
}
