/*
 * Copies the homework screen's toolbar, refresh layout and task list from the view tree into the
 * activity's fields. unbind() nulls them again, and since no click listeners are bound there is
 * nothing else to undo.
 */
package com.belnerel.dingdong.clients.activity.homework;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnerel.dingdong.clients.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeWorkActivity_ViewBinding implements Unbinder {
  private HomeWorkActivity target;

  @UiThread
  public HomeWorkActivity_ViewBinding(HomeWorkActivity target) {
    // Looks up views under the decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeWorkActivity_ViewBinding(HomeWorkActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or the view has another type. The string names the field in that
    // message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.homeworkMytaskSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.homework_smartrefreshlayout, "field 'homeworkMytaskSmartRefreshLayout'", SmartRefreshLayout.class);
    target.homeworkTaskRv = Utils.findRequiredViewAsType(source, R.id.homework_task_rv, "field 'homeworkTaskRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeWorkActivity target = this.target;
    // A second unbind() throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.homeworkMytaskSmartRefreshLayout = null;
    target.homeworkTaskRv = null;
  }
}
