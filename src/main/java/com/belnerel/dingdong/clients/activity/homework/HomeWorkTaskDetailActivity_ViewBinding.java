/*
 * Binds the detail activity's fields to views found by id under a root view and wires the refresh
 * button to onViewClicked, then undoes both in unbind. The single-argument constructor uses the
 * window's decor view as the root, so it needs the content view to be set already. Every lookup is
 * required: a missing id or a wrong view type throws, and the message names the field or method
 * involved. The binding keeps the target and the refresh view so unbind can null the fields and
 * drop the listener.
 */
package com.belnerel.dingdong.clients.activity.homework;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.module_common.view.widget.RoundImageView;

public class HomeWorkTaskDetailActivity_ViewBinding implements Unbinder {
  private HomeWorkTaskDetailActivity target;

  /**
   * Holds the refresh button view so unbind can remove its click listener.
   */
  private View view2131296465;

  public HomeWorkTaskDetailActivity_ViewBinding(HomeWorkTaskDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeWorkTaskDetailActivity_ViewBinding(final HomeWorkTaskDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.homeworkDetialCoverIv = Utils.findRequiredViewAsType(source, R.id.homework_detial_cover_iv, "field 'homeworkDetialCoverIv'", RoundImageView.class);
    target.homeworkDetialTitleTv = Utils.findRequiredViewAsType(source, R.id.homework_detial_title_tv, "field 'homeworkDetialTitleTv'", TextView.class);
    target.homeworkDetialClassifyTv = Utils.findRequiredViewAsType(source, R.id.homework_detial_classify_tv, "field 'homeworkDetialClassifyTv'", TextView.class);
    target.homeworkDetialDisTv = Utils.findRequiredViewAsType(source, R.id.homework_detial_dis_tv, "field 'homeworkDetialDisTv'", TextView.class);
    target.homeworkDetialSendBtn = Utils.findRequiredViewAsType(source, R.id.homework_detial_send_btn, "field 'homeworkDetialSendBtn'", TextView.class);
    target.homeworkDetialCheckBtn = Utils.findRequiredViewAsType(source, R.id.homework_detial_check_btn, "field 'homeworkDetialCheckBtn'", TextView.class);
    target.constraintlayout = Utils.findRequiredViewAsType(source, R.id.homework_detial_constraintlayout, "field 'constraintlayout'", ConstraintLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.homework_detial_toolbar, "field 'toolbar'", Toolbar.class);
    target.homeworkDetialTabGroup = Utils.findRequiredViewAsType(source, R.id.homework_detial_tab_group, "field 'homeworkDetialTabGroup'", CommonTabLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.homework_detial_appbar, "field 'appbar'", AppBarLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", RelativeLayout.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", RelativeLayout.class);
    target.homeworkDetialRv = Utils.findRequiredViewAsType(source, R.id.homework_detial_rv, "field 'homeworkDetialRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_refresh, "method 'onViewClicked'");
    view2131296465 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables, so a quick
    // double tap sends one retry rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    HomeWorkTaskDetailActivity target = this.target;
    // Clearing target first makes a second unbind throw here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity stops referencing its views after unbind.
    target.homeworkDetialCoverIv = null;
    target.homeworkDetialTitleTv = null;
    target.homeworkDetialClassifyTv = null;
    target.homeworkDetialDisTv = null;
    target.homeworkDetialSendBtn = null;
    target.homeworkDetialCheckBtn = null;
    target.constraintlayout = null;
    target.toolbar = null;
    target.homeworkDetialTabGroup = null;
    target.appbar = null;
    target.loadingLayout = null;
    target.errorLayout = null;
    target.homeworkDetialRv = null;

    // Removes the listener, which captures the activity, before dropping the view reference.
    view2131296465.setOnClickListener(null);
    view2131296465 = null;
  }
}
