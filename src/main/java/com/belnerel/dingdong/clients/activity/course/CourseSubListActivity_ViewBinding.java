/*
 * Binds and clears the three view fields of CourseSubListActivity for ButterKnife. The
 * one-argument constructor searches the window's decor view, the two-argument one a given root,
 * and each lookup fails when the id is missing or the view has the wrong type.
 */
package com.belnerel.dingdong.clients.activity.course;

import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnerel.dingdong.clients.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CourseSubListActivity_ViewBinding implements Unbinder {
  private CourseSubListActivity target;

  public CourseSubListActivity_ViewBinding(CourseSubListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CourseSubListActivity_ViewBinding(CourseSubListActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.courseListview = Utils.findRequiredViewAsType(source, R.id.course_listview, "field 'courseListview'", ListView.class);
    target.courseSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.course_smartrefreshlayout, "field 'courseSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CourseSubListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind finds null and throws IllegalStateException.
    this.target = null;

    target.toolbar = null;
    target.courseListview = null;
    target.courseSmartRefreshLayout = null;
  }
}
