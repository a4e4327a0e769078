/*
 * Connects a MorePointsMenuListAdapter row holder to the row's icon and title views, and later
 * detaches them. The constructor finds both views in the source view and writes them into the
 * holder; unbind nulls them again.
 */
package com.belnerel.dingdong.clients.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnerel.dingdong.clients.R;

public class MorePointsMenuListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MorePointsMenuListAdapter.ViewHolder target;

  public MorePointsMenuListAdapter$ViewHolder_ViewBinding(MorePointsMenuListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required and typed, so a row layout that lacks either id, or has another view
    // class there, fails here at bind time.
    target.morePointsMenuListItemIconIv = Utils.findRequiredViewAsType(source, R.id.more_points_menu_list_item_icon_iv, "field 'morePointsMenuListItemIconIv'", ImageView.class);
    target.morePointsMenuListItemTitleTv = Utils.findRequiredViewAsType(source, R.id.more_points_menu_list_item_title_tv, "field 'morePointsMenuListItemTitleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    MorePointsMenuListAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.morePointsMenuListItemIconIv = null;
    target.morePointsMenuListItemTitleTv = null;
  }
}
