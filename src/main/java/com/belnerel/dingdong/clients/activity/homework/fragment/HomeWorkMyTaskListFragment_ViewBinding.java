/*
 * Connects HomeWorkMyTaskListFragment to its layout by finding the RecyclerView and
 * SmartRefreshLayout by id and assigning them to the fragment's fields; unbind sets those fields
 * back to null. Both lookups are required, so the layout must define both ids.
 */
package com.belnerel.dingdong.clients.activity.homework.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnerel.dingdong.clients.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeWorkMyTaskListFragment_ViewBinding implements Unbinder {
  private HomeWorkMyTaskListFragment target;

  public HomeWorkMyTaskListFragment_ViewBinding(HomeWorkMyTaskListFragment target, View source) {
    this.target = target;

    target.homeworkMytaskRv = Utils.findRequiredViewAsType(source, R.id.homework_mytask_rv, "field 'homeworkMytaskRv'", RecyclerView.class);
    target.homeworkMytaskSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.homework_mytask_smartrefreshlayout, "field 'homeworkMytaskSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HomeWorkMyTaskListFragment target = this.target;
    // A second unbind throws, which is why the fragment drops its unbinder after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeworkMytaskRv = null;
    target.homeworkMytaskSmartRefreshLayout = null;
  }
}
