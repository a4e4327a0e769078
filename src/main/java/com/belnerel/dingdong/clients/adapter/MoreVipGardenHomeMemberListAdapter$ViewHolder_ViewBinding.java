/*
 * Connects a MoreVipGardenHomeMemberListAdapter row holder to the member row's avatar, name text,
 * role tag image and arrow image. The constructor fills the four holder fields from the source
 * view by id, and unbind clears them once, throwing if it is called a second time.
 */
package com.belnerel.dingdong.clients.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.module_common.view.widget.RoundImageView;

public class MoreVipGardenHomeMemberListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MoreVipGardenHomeMemberListAdapter.ViewHolder target;

  public MoreVipGardenHomeMemberListAdapter$ViewHolder_ViewBinding(MoreVipGardenHomeMemberListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The avatar is looked up as the RoundImageView widget, so the layout must hold that class, or
    // a subclass of it, at this id.
    target.moreVipGardenHomeMemberListItemAvatarIv = Utils.findRequiredViewAsType(source, R.id.more_vip_gardenhome_member_list_item_avatar_iv, "field 'moreVipGardenHomeMemberListItemAvatarIv'", RoundImageView.class);
    target.moreVipGardenHomeMemberListItemTitleTv = Utils.findRequiredViewAsType(source, R.id.more_vip_gardenhome_member_list_item_title_tv, "field 'moreVipGardenHomeMemberListItemTitleTv'", TextView.class);
    target.moreVipGardenHomeMemberListItemTagIv = Utils.findRequiredViewAsType(source, R.id.more_vip_gardenhome_member_list_item_tag_iv, "field 'moreVipGardenHomeMemberListItemTagIv'", ImageView.class);
    target.moreVipGardenhomeMemberListItemArrowIv = Utils.findRequiredViewAsType(source, R.id.more_vip_gardenhome_member_list_item_arrow_iv, "field 'moreVipGardenhomeMemberListItemArrowIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    MoreVipGardenHomeMemberListAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran, so the second call throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moreVipGardenHomeMemberListItemAvatarIv = null;
    target.moreVipGardenHomeMemberListItemTitleTv = null;
    target.moreVipGardenHomeMemberListItemTagIv = null;
    target.moreVipGardenhomeMemberListItemArrowIv = null;
  }
}
