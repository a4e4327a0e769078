/*
 * Connects the numbered label and the title of a course list row to CourseListAdapter.ViewHolder,
 * finding each view by id and casting it to TextView. unbind nulls both fields.
 */
package com.belnerel.dingdong.clients.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnerel.dingdong.clients.R;

public class CourseListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CourseListAdapter.ViewHolder target;

  public CourseListAdapter$ViewHolder_ViewBinding(CourseListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.courseListItemImg = Utils.findRequiredViewAsType(source, R.id.course_list_item_img, "field 'courseListItemImg'", TextView.class);
    target.courseListItemTitleTv = Utils.findRequiredViewAsType(source, R.id.course_list_item_title_tv, "field 'courseListItemTitleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    CourseListAdapter.ViewHolder target = this.target;
    // Because target is cleared before the fields, calling unbind twice throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseListItemImg = null;
    target.courseListItemTitleTv = null;
  }
}
