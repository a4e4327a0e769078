/*
 * Fills the ranking activity's toolbar, list and refresh-layout fields from the given view and
 * clears them again in unbind; there are no click bindings. The one-argument constructor searches
 * the activity's whole window, so it must run after setContentView, as
 * HomeWorkRankActivity.onCreate does.
 */
package com.belnerel.dingdong.clients.activity.homework;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnerel.dingdong.clients.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeWorkRankActivity_ViewBinding implements Unbinder {
  private HomeWorkRankActivity target;

  @UiThread
  public HomeWorkRankActivity_ViewBinding(HomeWorkRankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeWorkRankActivity_ViewBinding(HomeWorkRankActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.homeWorkRankListview = Utils.findRequiredViewAsType(source, R.id.home_work_rank_listview, "field 'homeWorkRankListview'", ListView.class);
    target.homeWorkRankSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.home_work_rank_smartrefreshlayout, "field 'homeWorkRankSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeWorkRankActivity target = this.target;
    // A second unbind throws; the target reference is cleared before its fields so the binding
    // cannot be reused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.homeWorkRankListview = null;
    target.homeWorkRankSmartRefreshLayout = null;
  }
}
