/*
 * Binds RadioLocalPlayListActivity's toolbar, list, list container and empty-state view from its
 * layout, and clears them again in unbind. Because there are no click bindings, unbind only resets
 * these fields. Each lookup is required, so a layout without one of these ids fails at bind time.
 */
package com.belnerel.dingdong.clients.activity.radio;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnerel.dingdong.clients.R;

public class RadioLocalPlayListActivity_ViewBinding implements Unbinder {
  private RadioLocalPlayListActivity target;

  public RadioLocalPlayListActivity_ViewBinding(RadioLocalPlayListActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  public RadioLocalPlayListActivity_ViewBinding(RadioLocalPlayListActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.radioPlayListLv = Utils.findRequiredViewAsType(source, R.id.radio_local_play_list_lv, "field 'radioPlayListLv'", ListView.class);
    target.radioLocalPlayListFm = Utils.findRequiredViewAsType(source, R.id.radio_local_play_list_fm, "field 'radioLocalPlayListFm'", FrameLayout.class);
    target.radioLocalPlayListEmptyRootFl = Utils.findRequiredViewAsType(source, R.id.radio_local_play_list_empty_root_fl, "field 'radioLocalPlayListEmptyRootFl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RadioLocalPlayListActivity target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.radioPlayListLv = null;
    target.radioLocalPlayListFm = null;
    target.radioLocalPlayListEmptyRootFl = null;
  }
}
