/*
 * Finds the single text view of a ClassOnlineVideoDetialAdapter row by id and stores it in that
 * row's ViewHolder. unbind clears the reference, and it throws if called a second time.
 */
package com.belnerel.dingdong.clients.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnerel.dingdong.clients.R;

public class ClassOnlineVideoDetialAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ClassOnlineVideoDetialAdapter.ViewHolder target;

  public ClassOnlineVideoDetialAdapter$ViewHolder_ViewBinding(
      ClassOnlineVideoDetialAdapter.ViewHolder target, View source) {
    this.target = target;

    // Fails with an error naming the field if the id is missing from the row or the view is not a
    // TextView.
    target.classOnlineVideoDetialListItemTv = Utils.findRequiredViewAsType(source, R.id.class_online_video_detial_list_item_tv, "field 'classOnlineVideoDetialListItemTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ClassOnlineVideoDetialAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.classOnlineVideoDetialListItemTv = null;
  }
}
