/*
 * Connects ParentMainPageFragment's @BindView fields to views in its inflated layout and sends
 * title-button clicks to the fragment's onClick. The constructor looks up each view by id, casts
 * it and assigns the field, and gives the two title buttons click listeners. It keeps those two
 * views in its own fields so that unbind can remove the listeners. unbind clears the target and
 * every field, and a second call throws IllegalStateException.
 */
package com.belnerel.dingdong.clients.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnerel.dingdong.clients.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ParentMainPageFragment_ViewBinding implements Unbinder {
  private ParentMainPageFragment target;

  /**
   * Kept only so that unbind can remove the click listener from the right title button.
   */
  private View view7f0903b0;

  private View view7f0903af;

  @UiThread
  public ParentMainPageFragment_ViewBinding(final ParentMainPageFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the layout lacks the id or the view has another type, and
    // the message names the field that failed.
    target.mainPageSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.main_page_smartrefreshlayout, "field 'mainPageSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mainPageTitleRootRl = Utils.findRequiredViewAsType(source, R.id.main_page_title_root_rl, "field 'mainPageTitleRootRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.main_page_title_btn_right, "field 'mainPageTitleBtnRight' and method 'onClick'");
    target.mainPageTitleBtnRight = Utils.castView(view, R.id.main_page_title_btn_right, "field 'mainPageTitleBtnRight'", ImageView.class);
    view7f0903b0 = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a quick double tap calls the
    // fragment's onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mainPageTopMenuRv = Utils.findRequiredViewAsType(source, R.id.main_page_top_menu_rv, "field 'mainPageTopMenuRv'", RecyclerView.class);
    target.parentMainPageCourseTitleTv = Utils.findRequiredViewAsType(source, R.id.parent_main_page_module_item_title_tv, "field 'parentMainPageCourseTitleTv'", TextView.class);
    target.parentMainPageCourseImgIv = Utils.findRequiredViewAsType(source, R.id.parent_main_page_module_item_img_iv, "field 'parentMainPageCourseImgIv'", ImageView.class);
    target.parentMainPageCourseMoreBtn = Utils.findRequiredViewAsType(source, R.id.parent_main_page_module_item_more_btn, "field 'parentMainPageCourseMoreBtn'", TextView.class);
    target.parentMainPageCourseBookRv = Utils.findRequiredViewAsType(source, R.id.parent_main_page_module_item_book_rv, "field 'parentMainPageCourseBookRv'", RecyclerView.class);
    target.mainPageModuleRv = Utils.findRequiredViewAsType(source, R.id.main_page_module_rv, "field 'mainPageModuleRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.main_page_title_btn_left, "field 'mainPageTitleBtnLeft' and method 'onClick'");
    target.mainPageTitleBtnLeft = Utils.castView(view, R.id.main_page_title_btn_left, "field 'mainPageTitleBtnLeft'", ImageView.class);
    view7f0903af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.parentMainPageCourseRoot = Utils.findRequiredViewAsType(source, R.id.parent_main_page_module_item, "field 'parentMainPageCourseRoot'", ConstraintLayout.class);
    target.mainPageTitleTv = Utils.findRequiredViewAsType(source, R.id.main_page_title_tv, "field 'mainPageTitleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParentMainPageFragment target = this.target;
    // The target is cleared before the fields, so any second call fails here rather than acting on
    // a fragment whose views are gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainPageSmartRefreshLayout = null;
    target.mainPageTitleRootRl = null;
    target.mainPageTitleBtnRight = null;
    target.mainPageTopMenuRv = null;
    target.parentMainPageCourseTitleTv = null;
    target.parentMainPageCourseImgIv = null;
    target.parentMainPageCourseMoreBtn = null;
    target.parentMainPageCourseBookRv = null;
    target.mainPageModuleRv = null;
    target.mainPageTitleBtnLeft = null;
    target.parentMainPageCourseRoot = null;
    target.mainPageTitleTv = null;

    // The listeners are removed so that the views no longer call into a fragment that has been
    // unbound.
    view7f0903b0.setOnClickListener(null);
    view7f0903b0 = null;
    view7f0903af.setOnClickListener(null);
    view7f0903af = null;
  }
}
