/*
 * Connects a MoreVipAddMemberAdapter row holder to the row's delete button and name text, and
 * later detaches them. The constructor fills both holder fields from the source view by id; unbind
 * nulls them and throws if the bindings were already cleared.
 */
package com.belnerel.dingdong.clients.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnerel.dingdong.clients.R;

public class MoreVipAddMemberAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MoreVipAddMemberAdapter.ViewHolder target;

  public MoreVipAddMemberAdapter$ViewHolder_ViewBinding(MoreVipAddMemberAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The delete control is looked up as a TextView, to match the type of the holder's field.
    target.moreVipAddMemberItemDeleteBtn = Utils.findRequiredViewAsType(source, R.id.more_vip_add_member_item_delete_btn, "field 'moreVipAddMemberItemDeleteBtn'", TextView.class);
    target.moreVipAddMemberItemNameTv = Utils.findRequiredViewAsType(source, R.id.more_vip_add_member_item_name_tv, "field 'moreVipAddMemberItemNameTv'", TextView.class);
  }

  @Override
  public void unbind() {
    MoreVipAddMemberAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moreVipAddMemberItemDeleteBtn = null;
    target.moreVipAddMemberItemNameTv = null;
  }
}
