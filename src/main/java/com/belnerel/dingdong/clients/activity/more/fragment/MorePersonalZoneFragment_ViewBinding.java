/*
 * Connects a MorePersonalZoneFragment to its list view and its empty-state text view, both found
 * under the given root view, and disconnects them again. The constructor fills the two fields, and
 * unbind clears them; unbind may run only once for each binding.
 */
package com.belnerel.dingdong.clients.activity.more.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnerel.dingdong.clients.R;

public class MorePersonalZoneFragment_ViewBinding implements Unbinder {
  private MorePersonalZoneFragment target;

  public MorePersonalZoneFragment_ViewBinding(MorePersonalZoneFragment target, View source) {
    this.target = target;

    target.morePersonalZoneFragmentListview = Utils.findRequiredViewAsType(source, R.id.more_personal_zone_fragment_listview, "field 'morePersonalZoneFragmentListview'", ListView.class);
    target.morePersonalZoneFragmentEmptyTv = Utils.findRequiredViewAsType(source, R.id.more_personal_zone_fragment_empty_tv, "field 'morePersonalZoneFragmentEmptyTv'", TextView.class);
  }

  @Override
  public void unbind() {
    MorePersonalZoneFragment target = this.target;
    // A second call to unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.morePersonalZoneFragmentListview = null;
    target.morePersonalZoneFragmentEmptyTv = null;
  }
}
