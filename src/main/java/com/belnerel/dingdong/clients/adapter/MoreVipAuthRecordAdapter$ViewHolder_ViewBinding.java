/*
 * Connects a MoreVipAuthRecordAdapter row holder to the five views of an auth record row: garden
 * name, garden address, director name, director phone and the audit status image. The constructor
 * writes each view found by id in the source view into the holder, and unbind sets all five back
 * to null.
 */
package com.belnerel.dingdong.clients.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnerel.dingdong.clients.R;

public class MoreVipAuthRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MoreVipAuthRecordAdapter.ViewHolder target;

  public MoreVipAuthRecordAdapter$ViewHolder_ViewBinding(MoreVipAuthRecordAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.moreVipAuthRecordListItemGardenNameTv = Utils.findRequiredViewAsType(source, R.id.more_vip_auth_record_list_item_garden_name_tv, "field 'moreVipAuthRecordListItemGardenNameTv'", TextView.class);
    target.moreVipAuthRecordListItemGardenAddressTv = Utils.findRequiredViewAsType(source, R.id.more_vip_auth_record_list_item_garden_address_tv, "field 'moreVipAuthRecordListItemGardenAddressTv'", TextView.class);
    target.moreVipAuthRecordListItemDirectorNameTv = Utils.findRequiredViewAsType(source, R.id.more_vip_auth_record_list_item_director_name_tv, "field 'moreVipAuthRecordListItemDirectorNameTv'", TextView.class);
    target.moreVipAuthRecordListItemDirectorPhoneTv = Utils.findRequiredViewAsType(source, R.id.more_vip_auth_record_list_item_director_phone_tv, "field 'moreVipAuthRecordListItemDirectorPhoneTv'", TextView.class);
    // The status view is the only ImageView here, and the other four are looked up as TextViews; a
    // missing id or a mismatched view class in the layout fails at this point.
    target.moreVipAuthRecordListItemAuditStatus = Utils.findRequiredViewAsType(source, R.id.more_vip_auth_record_list_item_audit_status, "field 'moreVipAuthRecordListItemAuditStatus'", ImageView.class);
  }

  @Override
  public void unbind() {
    MoreVipAuthRecordAdapter.ViewHolder target = this.target;
    // Clearing this.target before the holder fields makes a repeat unbind throw instead of
    // silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moreVipAuthRecordListItemGardenNameTv = null;
    target.moreVipAuthRecordListItemGardenAddressTv = null;
    target.moreVipAuthRecordListItemDirectorNameTv = null;
    target.moreVipAuthRecordListItemDirectorPhoneTv = null;
    target.moreVipAuthRecordListItemAuditStatus = null;
  }
}
