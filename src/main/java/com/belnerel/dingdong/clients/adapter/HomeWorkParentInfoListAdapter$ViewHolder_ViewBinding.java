/*
 * Wires the five view fields of a HomeWorkParentInfoListAdapter.ViewHolder to the child views of
 * one inflated row, and later clears them. The constructor looks up each field by id in the given
 * source view. unbind releases the fields again and may run only once per binding.
 */
package com.belnerel.dingdong.clients.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.module_common.view.widget.RoundImageView;

public class HomeWorkParentInfoListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeWorkParentInfoListAdapter.ViewHolder target;

  public HomeWorkParentInfoListAdapter$ViewHolder_ViewBinding(final HomeWorkParentInfoListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the requested
    // class. The quoted string names the field in that error message.
    target.homeWorkParentInfoListItemAvatarIv = Utils.findRequiredViewAsType(source, R.id.home_work_parent_info_list_item_avatar_iv, "field 'homeWorkParentInfoListItemAvatarIv'", RoundImageView.class);
    target.homeWorkParentInfoListItemNameTv = Utils.findRequiredViewAsType(source, R.id.home_work_parent_info_list_item_name_tv, "field 'homeWorkParentInfoListItemNameTv'", TextView.class);
    target.homeWorkParentInfoListItemDescTv = Utils.findRequiredViewAsType(source, R.id.home_work_parent_info_list_item_desc_tv, "field 'homeWorkParentInfoListItemDescTv'", TextView.class);
    target.homeWorkParentInfoListItemCallBtn = Utils.findRequiredViewAsType(source, R.id.home_work_parent_info_list_item_call_btn, "field 'homeWorkParentInfoListItemCallBtn'", ImageView.class);
    target.homeWorkParentInfoListItemCheckbox = Utils.findRequiredViewAsType(source, R.id.home_work_parent_info_list_item_checkbox, "field 'homeWorkParentInfoListItemCheckbox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    HomeWorkParentInfoListAdapter.ViewHolder target = this.target;
    // A second unbind call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeWorkParentInfoListItemAvatarIv = null;
    target.homeWorkParentInfoListItemNameTv = null;
    target.homeWorkParentInfoListItemDescTv = null;
    target.homeWorkParentInfoListItemCallBtn = null;
    target.homeWorkParentInfoListItemCheckbox = null;
  }
}
