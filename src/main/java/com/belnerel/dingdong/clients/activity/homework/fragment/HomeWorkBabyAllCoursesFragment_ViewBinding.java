/*
 * Connects HomeWorkBabyAllCoursesFragment to its layout. The constructor looks up the RecyclerView
 * and SmartRefreshLayout by id and stores them in the fragment's fields, and unbind clears those
 * fields again. The binding keeps the fragment in target, and unbind nulls it first so that a
 * second unbind call fails.
 */
package com.belnerel.dingdong.clients.activity.homework.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnerel.dingdong.clients.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeWorkBabyAllCoursesFragment_ViewBinding implements Unbinder {
  private HomeWorkBabyAllCoursesFragment target;

  public HomeWorkBabyAllCoursesFragment_ViewBinding(HomeWorkBabyAllCoursesFragment target,
      View source) {
    this.target = target;

    target.homeworkBabyAllcourseRv = Utils.findRequiredViewAsType(source, R.id.homework_baby_allcourse_rv, "field 'homeworkBabyAllcourseRv'", RecyclerView.class);
    target.homeworkBabyAllcourseSmartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.homework_baby_allcourse_smartrefreshlayout, "field 'homeworkBabyAllcourseSmartrefreshlayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HomeWorkBabyAllCoursesFragment target = this.target;
    // Throws on a second unbind because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeworkBabyAllcourseRv = null;
    target.homeworkBabyAllcourseSmartrefreshlayout = null;
  }
}
