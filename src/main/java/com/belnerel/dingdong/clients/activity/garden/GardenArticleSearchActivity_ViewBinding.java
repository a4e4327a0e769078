/*
 * Finds the article search screen's views under a root view, stores them in the activity's fields,
 * and routes taps on the search clear button and the history clear button to the activity's single
 * onClick(View). Both click views are kept here so unbind() can take their listeners off. unbind()
 * then nulls the fields, and it may run only once.
 */
package com.belnerel.dingdong.clients.activity.garden;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.clients.view.FlowLayout;

public class GardenArticleSearchActivity_ViewBinding implements Unbinder {
  private GardenArticleSearchActivity target;

  /**
   * The search clear button's view, held so unbind() can remove its listener.
   */
  private View viewClearBtn;

  /**
   * The history clear button has no field on the activity, so this is the binding's only reference
   * to it.
   */
  private View viewHistoryClearBtn;

  public GardenArticleSearchActivity_ViewBinding(GardenArticleSearchActivity target) {
    // Searches the window's decor view, so it must run after setContentView, or the required
    // lookups find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  public GardenArticleSearchActivity_ViewBinding(final GardenArticleSearchActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.gardenArticleSearchSearchview = Utils.findRequiredViewAsType(source, R.id.garden_article_search_searchview, "field 'gardenArticleSearchSearchview'", EditText.class);
    // This view is both a field and a click target, so it is found once with findRequiredView and
    // then cast to TextView for the field.
    view = Utils.findRequiredView(source, R.id.garden_article_search_clear_btn, "field 'gardenArticleSearchClearBtn' and method 'onClick'");
    target.gardenArticleSearchClearBtn = Utils.castView(view, R.id.garden_article_search_clear_btn, "field 'gardenArticleSearchClearBtn'", TextView.class);
    viewClearBtn = view;
    // Debounced, so rapid repeat taps reach onClick once. The activity tells the two buttons apart
    // by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.gardenArticleSearchHotRoot = Utils.findRequiredViewAsType(source, R.id.garden_article_search_hot_root, "field 'gardenArticleSearchHotRoot'", LinearLayout.class);
    target.gardenArticleSearchHotFlowlayout = Utils.findRequiredViewAsType(source, R.id.garden_article_search_hot_flowlayout, "field 'gardenArticleSearchHotFlowlayout'", FlowLayout.class);
    target.gardenArticleSearchHistoryTitleRoot = Utils.findRequiredViewAsType(source, R.id.garden_article_search_history_title_root, "field 'gardenArticleSearchHistoryTitleRoot'", RelativeLayout.class);
    target.gardenArticleSearchHistoryRv = Utils.findRequiredViewAsType(source, R.id.garden_article_search_history_rv, "field 'gardenArticleSearchHistoryRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.garden_article_search_history_clear_btn, "method 'onClick'");
    viewHistoryClearBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GardenArticleSearchActivity target = this.target;
    // The first call clears target, so a second unbind() throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.gardenArticleSearchSearchview = null;
    target.gardenArticleSearchClearBtn = null;
    target.gardenArticleSearchHotRoot = null;
    target.gardenArticleSearchHotFlowlayout = null;
    target.gardenArticleSearchHistoryTitleRoot = null;
    target.gardenArticleSearchHistoryRv = null;

    // Dropping the listeners releases the anonymous classes' hold on the activity.
    viewClearBtn.setOnClickListener(null);
    viewClearBtn = null;
    viewHistoryClearBtn.setOnClickListener(null);
    viewHistoryClearBtn = null;
  }
}
