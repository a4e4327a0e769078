/*
 * Binds the row views of an invite-record list item into the fields of
 * HomeWorkInviteRecordListAdapter.ViewHolder, and clears them again. The constructor looks up each
 * view by id in the given row view and stores it on the holder. unbind nulls the same fields and
 * drops the holder reference, so it can succeed only once per binding.
 */
package com.belnerel.dingdong.clients.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnerel.dingdong.clients.R;

public class HomeWorkInviteRecordListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It is null after unbind, which is how a second unbind call is detected.
   */
  private HomeWorkInviteRecordListAdapter.ViewHolder target;

  /**
   * Each required lookup fails with an exception naming the field if the id is absent from source.
   * The typed lookups also fail if the view is of another class, so the row layout must contain
   * all nine ids.
   */
  public HomeWorkInviteRecordListAdapter$ViewHolder_ViewBinding(HomeWorkInviteRecordListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.homeWorkInviteRecordListItemTimeTv = Utils.findRequiredViewAsType(source, R.id.home_work_invite_record_list_item_time_tv, "field 'homeWorkInviteRecordListItemTimeTv'", TextView.class);
    target.homeWorkInviteRecordListItemStatusTv = Utils.findRequiredViewAsType(source, R.id.home_work_invite_record_list_item_status_tv, "field 'homeWorkInviteRecordListItemStatusTv'", TextView.class);
    target.homeWorkInviteRecordListItemFronttxtTv = Utils.findRequiredViewAsType(source, R.id.home_work_invite_record_list_item_fronttxt_tv, "field 'homeWorkInviteRecordListItemFronttxtTv'", TextView.class);
    target.homeWorkInviteRecordListItemStrongtxtTv = Utils.findRequiredViewAsType(source, R.id.home_work_invite_record_list_item_strongtxt_tv, "field 'homeWorkInviteRecordListItemStrongtxtTv'", TextView.class);
    target.homeWorkInviteRecordListItemBacktxtTv = Utils.findRequiredViewAsType(source, R.id.home_work_invite_record_list_item_backtxt_tv, "field 'homeWorkInviteRecordListItemBacktxtTv'", TextView.class);
    target.homeWorkInviteRecordListItemInfoTv = Utils.findRequiredViewAsType(source, R.id.home_work_invite_record_list_item_info_tv, "field 'homeWorkInviteRecordListItemInfoTv'", TextView.class);
    target.homeWorkInviteRecordListItemBtnRootLl = Utils.findRequiredViewAsType(source, R.id.home_work_invite_record_list_item_btn_root_ll, "field 'homeWorkInviteRecordListItemBtnRootLl'", LinearLayout.class);
    target.homeWorkInviteRecordListItemDescTv = Utils.findRequiredViewAsType(source, R.id.home_work_invite_record_list_item_desc_tv, "field 'homeWorkInviteRecordListItemDescTv'", TextView.class);
    // The dotted line is kept as a plain View, so no type check is made for it.
    target.homeWorkInviteRecordListItemDottedLine = Utils.findRequiredView(source, R.id.home_work_invite_record_list_item_dotted_line, "field 'homeWorkInviteRecordListItemDottedLine'");
  }

  @Override
  public void unbind() {
    HomeWorkInviteRecordListAdapter.ViewHolder target = this.target;
    // A second call finds the reference already cleared below and throws instead of touching the
    // holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field set in the constructor, so the holder no longer keeps the row's views
    // reachable through these references.
    target.homeWorkInviteRecordListItemTimeTv = null;
    target.homeWorkInviteRecordListItemStatusTv = null;
    target.homeWorkInviteRecordListItemFronttxtTv = null;
    target.homeWorkInviteRecordListItemStrongtxtTv = null;
    target.homeWorkInviteRecordListItemBacktxtTv = null;
    target.homeWorkInviteRecordListItemInfoTv = null;
    target.homeWorkInviteRecordListItemBtnRootLl = null;
    target.homeWorkInviteRecordListItemDescTv = null;
    target.homeWorkInviteRecordListItemDottedLine = null;
  }
}
