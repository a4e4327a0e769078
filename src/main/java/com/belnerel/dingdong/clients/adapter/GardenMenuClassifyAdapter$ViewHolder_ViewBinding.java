/*
 * Binds and unbinds the two views of GardenMenuClassifyAdapter.ViewHolder. The constructor looks
 * up the title TextView and the arrow ImageView by id in the row view. It fails if either view is
 * missing or has the wrong type. unbind sets both fields to null and can run only once.
 */
package com.belnerel.dingdong.clients.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnerel.dingdong.clients.R;

public class GardenMenuClassifyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GardenMenuClassifyAdapter.ViewHolder target;

  public GardenMenuClassifyAdapter$ViewHolder_ViewBinding(GardenMenuClassifyAdapter.ViewHolder target, View source) {
    this.target = target;

    target.gadernManageClassifyTitleTv = Utils.findRequiredViewAsType(source, R.id.gadern_manage_classify_title_tv, "field 'gadernManageClassifyTitleTv'", TextView.class);
    target.gadernManageClassifyFlagChk = Utils.findRequiredViewAsType(source, R.id.gadern_manage_classify_flag_chk, "field 'gadernManageClassifyFlagChk'", ImageView.class);
  }

  @Override
  public void unbind() {
    GardenMenuClassifyAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gadernManageClassifyTitleTv = null;
    target.gadernManageClassifyFlagChk = null;
  }
}
