/*
 * Connects DrawBookDetailActivity to its layout. The constructor looks up each required view under
 * a root view and assigns it to the matching field on the activity. It also attaches debounced
 * click listeners to four views, and each listener forwards to one of the activity's onClick
 * methods. Those four views are also kept in this object's own fields so that unbind can detach
 * their listeners later. The target is held until unbind, which clears every field the constructor
 * set and every listener it attached, and which may run only once.
 */
package com.belnerel.dingdong.clients.activity.drawbook;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.clients.view.text.ExpandableTextView;
import com.belnerel.dingdong.clients.view.webview.BaseWebView;
import com.belnerel.dingdong.module_common.view.scroll.NoScrollListView;

public class DrawBookDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private DrawBookDetailActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the three View fields below serve
   * the same purpose.
   */
  private View drawBookDetailBtnView;

  private View drawBookDetailCommentAllBtnView;

  private View drawBookDetailCommentTabInputBtnView;

  private View btnRefreshView;

  /**
   * Uses the window's decor view as the search root, so it must be called after the activity has
   * set its content view, or the required lookups fail.
   */
  public DrawBookDetailActivity_ViewBinding(DrawBookDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DrawBookDetailActivity_ViewBinding(final DrawBookDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType looks the id up under source and casts the result; if the view
    // is missing or of another type, ButterKnife throws, and the quoted description names the
    // field in the error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", RelativeLayout.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", RelativeLayout.class);
    target.drawBookDetailBookImg = Utils.findRequiredViewAsType(source, R.id.draw_book_detail_book_img, "field 'drawBookDetailBookImg'", ImageView.class);
    target.drawBookDetailBookTitleTv = Utils.findRequiredViewAsType(source, R.id.draw_book_detail_book_title_tv, "field 'drawBookDetailBookTitleTv'", TextView.class);
    target.drawBookDetailBookContentTv = Utils.findRequiredViewAsType(source, R.id.draw_book_detail_book_content_tv, "field 'drawBookDetailBookContentTv'", ExpandableTextView.class);
    // Lookup and cast are split here because the raw view is also needed to store the reference
    // and attach the click listener.
    view = Utils.findRequiredView(source, R.id.draw_book_detail_btn, "field 'drawBookDetailBtn' and method 'onClick'");
    target.drawBookDetailBtn = Utils.castView(view, R.id.draw_book_detail_btn, "field 'drawBookDetailBtn'", Button.class);
    drawBookDetailBtnView = view;
    // DebouncingOnClickListener drops clicks that arrive in immediate succession. It forwards the
    // clicked view, so the activity's onClick(View) can tell this button apart from the
    // comment-all and comment-input views that share the same handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.drawBookDetailBookCommentListLv = Utils.findRequiredViewAsType(source, R.id.draw_book_detail_comment_list_lv, "field 'drawBookDetailBookCommentListLv'", NoScrollListView.class);
    target.drawBookDetailBottomRootRl = Utils.findRequiredViewAsType(source, R.id.draw_book_detail_bottom_root_rl, "field 'drawBookDetailBottomRootRl'", RelativeLayout.class);
    target.drawBookDetailCommentTitleTimesTv = Utils.findRequiredViewAsType(source, R.id.draw_book_detail_comment_title_times_tv, "field 'drawBookDetailCommentTitleTimesTv'", TextView.class);
    target.drawBookDetailAgeTv = Utils.findRequiredViewAsType(source, R.id.draw_book_detail_age_tv, "field 'drawBookDetailAgeTv'", TextView.class);
    target.drawBookDetailTypeTv = Utils.findRequiredViewAsType(source, R.id.draw_book_detail_type_tv, "field 'drawBookDetailTypeTv'", TextView.class);
    target.drawBookDetailReadTimesTv = Utils.findRequiredViewAsType(source, R.id.draw_book_detail_read_times_tv, "field 'drawBookDetailReadTimesTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.draw_book_detail_comment_all_btn, "field 'drawBookDetailCommentAllBtn' and method 'onClick'");
    target.drawBookDetailCommentAllBtn = Utils.castView(view, R.id.draw_book_detail_comment_all_btn, "field 'drawBookDetailCommentAllBtn'", TextView.class);
    drawBookDetailCommentAllBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.drawBookDetailModuleText = Utils.findRequiredViewAsType(source, R.id.draw_book_detail_module_text, "field 'drawBookDetailModuleText'", TextView.class);
    target.drawBookDetailModuleMoreArrow = Utils.findRequiredViewAsType(source, R.id.draw_book_detail_module_more_arrow, "field 'drawBookDetailModuleMoreArrow'", TextView.class);
    target.drawBookDetailModuleList = Utils.findRequiredViewAsType(source, R.id.draw_book_detail_module_list, "field 'drawBookDetailModuleList'", RecyclerView.class);
    target.drawBookDetailBookPicTv = Utils.findRequiredViewAsType(source, R.id.draw_book_detail_book_pic_tv, "field 'drawBookDetailBookPicTv'", TextView.class);
    // The divider is bound as a plain View, so no type cast is applied.
    target.drawBookDetailDivideView = Utils.findRequiredView(source, R.id.draw_book_detail_divide_view, "field 'drawBookDetailDivideView'");
    target.drawBookDetailModuleRoot = Utils.findRequiredViewAsType(source, R.id.draw_book_detail_module_root, "field 'drawBookDetailModuleRoot'", RelativeLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", BaseWebView.class);
    target.drawBookDetailTopRoot = Utils.findRequiredViewAsType(source, R.id.draw_book_detail_top_root, "field 'drawBookDetailTopRoot'", RelativeLayout.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.draw_book_detial_fab, "field 'fab'", FloatingActionButton.class);
    target.drawBookDetailProductTitleTv = Utils.findRequiredViewAsType(source, R.id.draw_book_detail_product_title_tv, "field 'drawBookDetailProductTitleTv'", TextView.class);
    target.drawBookDetailProductPriceTv = Utils.findRequiredViewAsType(source, R.id.draw_book_detail_product_price_tv, "field 'drawBookDetailProductPriceTv'", TextView.class);
    target.drawBookDetailProductRootLl = Utils.findRequiredViewAsType(source, R.id.draw_book_detail_product_root_ll, "field 'drawBookDetailProductRootLl'", LinearLayout.class);
    // This view has no field on the activity; it is looked up only to attach the click handler,
    // which is why the description names just the method.
    view = Utils.findRequiredView(source, R.id.draw_book_detail_comment_tab_input_btn, "method 'onClick'");
    drawBookDetailCommentTabInputBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_refresh, "method 'onClick'");
    btnRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other three listeners, the refresh button calls the no-argument onClick
        // overload and does not pass the clicked view.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    DrawBookDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields lets the activity drop its references to the layout views once the
    // binding is undone.
    target.toolbar = null;
    target.appBarLayout = null;
    target.loadingLayout = null;
    target.errorLayout = null;
    target.drawBookDetailBookImg = null;
    target.drawBookDetailBookTitleTv = null;
    target.drawBookDetailBookContentTv = null;
    target.drawBookDetailBtn = null;
    target.progressBar = null;
    target.drawBookDetailBookCommentListLv = null;
    target.drawBookDetailBottomRootRl = null;
    target.drawBookDetailCommentTitleTimesTv = null;
    target.drawBookDetailAgeTv = null;
    target.drawBookDetailTypeTv = null;
    target.drawBookDetailReadTimesTv = null;
    target.drawBookDetailCommentAllBtn = null;
    target.drawBookDetailModuleText = null;
    target.drawBookDetailModuleMoreArrow = null;
    target.drawBookDetailModuleList = null;
    target.drawBookDetailBookPicTv = null;
    target.drawBookDetailDivideView = null;
    target.drawBookDetailModuleRoot = null;
    target.webView = null;
    target.drawBookDetailTopRoot = null;
    target.fab = null;
    target.drawBookDetailProductTitleTv = null;
    target.drawBookDetailProductPriceTv = null;
    target.drawBookDetailProductRootLl = null;

    // Each anonymous listener captures target, so removing it stops the view from keeping the
    // activity reachable.
    drawBookDetailBtnView.setOnClickListener(null);
    drawBookDetailBtnView = null;
    drawBookDetailCommentAllBtnView.setOnClickListener(null);
    drawBookDetailCommentAllBtnView = null;
    drawBookDetailCommentTabInputBtnView.setOnClickListener(null);
    drawBookDetailCommentTabInputBtnView = null;
    btnRefreshView.setOnClickListener(null);
    btnRefreshView = null;
  }
}
