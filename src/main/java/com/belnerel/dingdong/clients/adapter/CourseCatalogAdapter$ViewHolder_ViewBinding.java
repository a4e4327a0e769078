/*
 * Connects the four views of a course catalog row to the fields of CourseCatalogAdapter.ViewHolder
 * and clears them again on unbind. The constructor finds each view by id in the row and casts it
 * to the declared type, and unbind nulls the same fields.
 */
package com.belnerel.dingdong.clients.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnerel.dingdong.clients.R;

public class CourseCatalogAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CourseCatalogAdapter.ViewHolder target;

  public CourseCatalogAdapter$ViewHolder_ViewBinding(CourseCatalogAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted field name goes into that error message.
    target.courseCatalogListItemImage = Utils.findRequiredViewAsType(source, R.id.course_catalog_list_item_image, "field 'courseCatalogListItemImage'", ImageView.class);
    target.courseCatalogListItemTitle = Utils.findRequiredViewAsType(source, R.id.course_catalog_list_item_title, "field 'courseCatalogListItemTitle'", TextView.class);
    target.courseCatalogListItemAccessory = Utils.findRequiredViewAsType(source, R.id.course_catalog_list_item_accessory, "field 'courseCatalogListItemAccessory'", TextView.class);
    target.courseCatalogListItemRightArrow = Utils.findRequiredViewAsType(source, R.id.course_catalog_list_item_right_arrow, "field 'courseCatalogListItemRightArrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    CourseCatalogAdapter.ViewHolder target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseCatalogListItemImage = null;
    target.courseCatalogListItemTitle = null;
    target.courseCatalogListItemAccessory = null;
    target.courseCatalogListItemRightArrow = null;
  }
}
