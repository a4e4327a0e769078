/*
 * Binds the four row views of a member review list item into a ViewHolder, and clears them again
 * on unbind. The constructor looks up each view by id inside the inflated row and casts it to the
 * field's type. The description string passed with each lookup is the text ButterKnife uses in its
 * error if the view is missing or has the wrong type.
 */
package com.belnerel.dingdong.clients.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.module_common.view.widget.RoundImageView;

public class MoreVipMemberReviewListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MoreVipMemberReviewListAdapter.ViewHolder target;

  /**
   * Runs from ButterKnife.bind(this, view) in the holder's constructor, so all four fields are set
   * before the adapter first reads them.
   */
  public MoreVipMemberReviewListAdapter$ViewHolder_ViewBinding(
      MoreVipMemberReviewListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.moreVipMemberReviewListItemAvatarIv = Utils.findRequiredViewAsType(source, R.id.more_vip_member_review_list_item_avatar_iv, "field 'moreVipMemberReviewListItemAvatarIv'", RoundImageView.class);
    target.moreVipMemberReviewListItemNameTv = Utils.findRequiredViewAsType(source, R.id.more_vip_member_review_list_item_name_tv, "field 'moreVipMemberReviewListItemNameTv'", TextView.class);
    target.moreVipMemberReviewListItemAcceptBtn = Utils.findRequiredViewAsType(source, R.id.more_vip_member_review_list_item_accept_btn, "field 'moreVipMemberReviewListItemAcceptBtn'", TextView.class);
    target.moreVipMemberReviewListItemRefuseBtn = Utils.findRequiredViewAsType(source, R.id.more_vip_member_review_list_item_refuse_btn, "field 'moreVipMemberReviewListItemRefuseBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    MoreVipMemberReviewListAdapter.ViewHolder target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moreVipMemberReviewListItemAvatarIv = null;
    target.moreVipMemberReviewListItemNameTv = null;
    target.moreVipMemberReviewListItemAcceptBtn = null;
    target.moreVipMemberReviewListItemRefuseBtn = null;
  }
}
