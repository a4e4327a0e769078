/*
 * Binds the invitation record activity's toolbar, list view and refresh layout from a root view,
 * by default the window's decor view, and throws if any id is missing or has the wrong type.
 * unbind nulls these fields once; calling it a second time throws.
 */
package com.belnerel.dingdong.clients.activity.homework;

import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnerel.dingdong.clients.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeworkInviteRecordActivity_ViewBinding implements Unbinder {
  private HomeworkInviteRecordActivity target;

  public HomeworkInviteRecordActivity_ViewBinding(HomeworkInviteRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeworkInviteRecordActivity_ViewBinding(HomeworkInviteRecordActivity target,
      View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.smartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartrefreshlayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HomeworkInviteRecordActivity target = this.target;
    // Clearing target first makes any repeated unbind throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.listview = null;
    target.smartrefreshlayout = null;
  }
}
