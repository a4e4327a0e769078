/*
 * Binds the five views of a ClassOnlineModuleChildAdapter row into the fields of its ViewHolder,
 * and later clears them. The constructor looks up each view by id under the row's root view and
 * casts it to the field's type. unbind drops every reference so the holder stops keeping the row's
 * views alive, and it may run only once.
 */
package com.belnerel.dingdong.clients.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnerel.dingdong.clients.R;

public class ClassOnlineModuleChildAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled in. It becomes null in unbind, which is how a second unbind
   * is detected.
   */
  private ClassOnlineModuleChildAdapter.ViewHolder target;

  public ClassOnlineModuleChildAdapter$ViewHolder_ViewBinding(
      ClassOnlineModuleChildAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field if the id is missing from the
    // row's layout or the view has another type, so the layout ids and the holder fields must be
    // changed together.
    target.classOnlineModuleChildItemPicImg = Utils.findRequiredViewAsType(source, R.id.class_online_module_child_item_pic_img, "field 'classOnlineModuleChildItemPicImg'", ImageView.class);
    target.classOnlineModuleChildItemTagImg = Utils.findRequiredViewAsType(source, R.id.class_online_module_child_item_tag_img, "field 'classOnlineModuleChildItemTagImg'", ImageView.class);
    target.classOnlineModuleChildItemDurationTv = Utils.findRequiredViewAsType(source, R.id.class_online_module_child_item_duration_tv, "field 'classOnlineModuleChildItemDurationTv'", TextView.class);
    target.classOnlineModuleChildItemTitleTv = Utils.findRequiredViewAsType(source, R.id.class_online_module_child_item_title_tv, "field 'classOnlineModuleChildItemTitleTv'", TextView.class);
    target.classOnlineModuleChildItemDescTv = Utils.findRequiredViewAsType(source, R.id.class_online_module_child_item_desc_tv, "field 'classOnlineModuleChildItemDescTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ClassOnlineModuleChildAdapter.ViewHolder target = this.target;
    // A repeated call throws instead of doing nothing, which exposes double cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.classOnlineModuleChildItemPicImg = null;
    target.classOnlineModuleChildItemTagImg = null;
    target.classOnlineModuleChildItemDurationTv = null;
    target.classOnlineModuleChildItemTitleTv = null;
    target.classOnlineModuleChildItemDescTv = null;
  }
}
