/*
 * Connects the three views of a DVD resource grid cell to the fields of
 * CouresDvdResourceGvAdapter.ViewHolder, and later clears them. The constructor looks up each view
 * by id in the inflated cell and casts it to its declared type, while unbind nulls the same fields
 * and can run only once.
 */
package com.belnerel.dingdong.clients.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnerel.dingdong.clients.R;

public class CouresDvdResourceGvAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CouresDvdResourceGvAdapter.ViewHolder target;

  public CouresDvdResourceGvAdapter$ViewHolder_ViewBinding(CouresDvdResourceGvAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.couresDvdResourceGvItemPicIv = Utils.findRequiredViewAsType(source, R.id.coures_dvd_resource_gv_item_pic_iv, "field 'couresDvdResourceGvItemPicIv'", ImageView.class);
    target.couresDvdResourceGvItemTitleTv = Utils.findRequiredViewAsType(source, R.id.coures_dvd_resource_gv_item_title_tv, "field 'couresDvdResourceGvItemTitleTv'", TextView.class);
    target.couresDvdResourceGvItemReadTv = Utils.findRequiredViewAsType(source, R.id.coures_dvd_resource_gv_item_read_tv, "field 'couresDvdResourceGvItemReadTv'", TextView.class);
  }

  @Override
  public void unbind() {
    CouresDvdResourceGvAdapter.ViewHolder target = this.target;
    // Clearing target before the fields means a second unbind call finds null and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.couresDvdResourceGvItemPicIv = null;
    target.couresDvdResourceGvItemTitleTv = null;
    target.couresDvdResourceGvItemReadTv = null;
  }
}
