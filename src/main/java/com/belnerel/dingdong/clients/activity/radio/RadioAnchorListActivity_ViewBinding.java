/*
 * Looks up the toolbar, list and refresh layout of RadioAnchorListActivity by id and stores them
 * in its fields. The one-argument constructor searches the window's decor view, and unbind sets
 * the three fields back to null.
 */
package com.belnerel.dingdong.clients.activity.radio;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnerel.dingdong.clients.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RadioAnchorListActivity_ViewBinding implements Unbinder {
  private RadioAnchorListActivity target;

  @UiThread
  public RadioAnchorListActivity_ViewBinding(RadioAnchorListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RadioAnchorListActivity_ViewBinding(RadioAnchorListActivity target, View source) {
    this.target = target;

    // A missing view, or one of another type, makes the lookup throw, and the message names the
    // field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.radioAnchorListLv = Utils.findRequiredViewAsType(source, R.id.radio_anchor_list_lv, "field 'radioAnchorListLv'", ListView.class);
    target.radioAnchorListSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.radio_anchor_list_smartrefreshlayout, "field 'radioAnchorListSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RadioAnchorListActivity target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.radioAnchorListLv = null;
    target.radioAnchorListSmartRefreshLayout = null;
  }
}
