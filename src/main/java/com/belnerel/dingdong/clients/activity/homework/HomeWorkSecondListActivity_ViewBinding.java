/*
 * Connects HomeWorkSecondListActivity's four view fields to views found by id under a root view,
 * and clears them on unbind. The one-argument constructor uses the window's decor view as that
 * root. The two-argument constructor does the lookups, each of which requires a view with that id
 * and type.
 */
package com.belnerel.dingdong.clients.activity.homework;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.belnerel.dingdong.clients.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeWorkSecondListActivity_ViewBinding implements Unbinder {
  private HomeWorkSecondListActivity target;

  public HomeWorkSecondListActivity_ViewBinding(HomeWorkSecondListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeWorkSecondListActivity_ViewBinding(HomeWorkSecondListActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.homeworkListFab = Utils.findRequiredViewAsType(source, R.id.homework_list_fab, "field 'homeworkListFab'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    HomeWorkSecondListActivity target = this.target;
    // unbind may run only once: target is set to null right after this check, so a second call
    // throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.homeworkListFab = null;
  }
}
