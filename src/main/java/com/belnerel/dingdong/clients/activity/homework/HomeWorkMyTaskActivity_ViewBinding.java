/*
 * Binds the activity's view fields by resource id and routes taps on both title buttons to
 * onViewClicked. It is created through ButterKnife.bind after setContentView, since every lookup
 * needs the inflated layout. unbind reverses the work: it nulls the fields and detaches the two
 * click listeners.
 */
package com.belnerel.dingdong.clients.activity.homework;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.module_common.view.widget.HackyViewPager;

public class HomeWorkMyTaskActivity_ViewBinding implements Unbinder {
  private HomeWorkMyTaskActivity target;

  /**
   * The clickable views are kept here so that unbind can still remove their listeners after the
   * target's fields have been nulled.
   */
  private View titleBtn1View;
  private View titleBtn2View;

  public HomeWorkMyTaskActivity_ViewBinding(HomeWorkMyTaskActivity target) {
    // The decor view is used as the search root, so every view inflated by setContentView is
    // reachable; binding before that call would leave the required views unfound.
    this(target, target.getWindow().getDecorView());
  }

  public HomeWorkMyTaskActivity_ViewBinding(final HomeWorkMyTaskActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails if the id is absent or has the wrong type, and the quoted field name
    // identifies the binding in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.homeworkMytaskTitleBtn1Tv = Utils.findRequiredViewAsType(source, R.id.homework_mytask_title_btn1_tv, "field 'homeworkMytaskTitleBtn1Tv'", TextView.class);
    target.homeworkMytaskTitleBtn1Underline = Utils.findRequiredView(source, R.id.homework_mytask_title_btn1_underline, "field 'homeworkMytaskTitleBtn1Underline'");
    view = Utils.findRequiredView(source, R.id.homework_mytask_title_btn1, "field 'homeworkMytaskTitleBtn1' and method 'onViewClicked'");
    target.homeworkMytaskTitleBtn1 = Utils.castView(view, R.id.homework_mytask_title_btn1, "field 'homeworkMytaskTitleBtn1'", FrameLayout.class);
    titleBtn1View = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so a double tap on the first
    // title cannot run onViewClicked twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.homeworkMytaskTitleBtn2Tv = Utils.findRequiredViewAsType(source, R.id.homework_mytask_title_btn2_tv, "field 'homeworkMytaskTitleBtn2Tv'", TextView.class);
    target.homeworkMytaskTitleBtn2Underline = Utils.findRequiredView(source, R.id.homework_mytask_title_btn2_underline, "field 'homeworkMytaskTitleBtn2Underline'");
    view = Utils.findRequiredView(source, R.id.homework_mytask_title_btn2, "field 'homeworkMytaskTitleBtn2' and method 'onViewClicked'");
    target.homeworkMytaskTitleBtn2 = Utils.castView(view, R.id.homework_mytask_title_btn2, "field 'homeworkMytaskTitleBtn2'", FrameLayout.class);
    titleBtn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.homeworkMytaskViewpager = Utils.findRequiredViewAsType(source, R.id.homework_mytask_viewpager, "field 'homeworkMytaskViewpager'", HackyViewPager.class);
  }

  @Override
  public void unbind() {
    HomeWorkMyTaskActivity target = this.target;
    // target doubles as the bound flag, so a second unbind fails here instead of clearing anything
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.homeworkMytaskTitleBtn1Tv = null;
    target.homeworkMytaskTitleBtn1Underline = null;
    target.homeworkMytaskTitleBtn1 = null;
    target.homeworkMytaskTitleBtn2Tv = null;
    target.homeworkMytaskTitleBtn2Underline = null;
    target.homeworkMytaskTitleBtn2 = null;
    target.homeworkMytaskViewpager = null;

    // The listeners are removed through the saved views, which lets the views stop calling into
    // this activity after unbinding.
    titleBtn1View.setOnClickListener(null);
    titleBtn1View = null;
    titleBtn2View.setOnClickListener(null);
    titleBtn2View = null;
  }
}
