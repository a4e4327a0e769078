/*
 * Links the search result screen's five annotated view fields to views in its layout, and clears
 * them again. The one-argument constructor searches the window's decor view. The two-argument one
 * finds each id in the given root. findRequiredViewAsType throws if a view is missing or has the
 * wrong type, naming the field in the message. unbind sets every bound field to null and may be
 * called only once.
 */
package com.belnerel.dingdong.clients.activity.garden;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnerel.dingdong.clients.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GardenArticleSearchResultActivity_ViewBinding implements Unbinder {
  private GardenArticleSearchResultActivity target;

  public GardenArticleSearchResultActivity_ViewBinding(GardenArticleSearchResultActivity target) {
    // Uses the whole window's decor view as the search root, so every id must exist somewhere in
    // the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public GardenArticleSearchResultActivity_ViewBinding(GardenArticleSearchResultActivity target,
      View source) {
    this.target = target;

    target.gardenArticleSearchSearchview = Utils.findRequiredViewAsType(source, R.id.garden_article_search_searchview, "field 'gardenArticleSearchSearchview'", EditText.class);
    target.gardenArticleSearchClearBtn = Utils.findRequiredViewAsType(source, R.id.garden_article_search_clear_btn, "field 'gardenArticleSearchClearBtn'", TextView.class);
    target.gardenArticleSearchResultListview = Utils.findRequiredViewAsType(source, R.id.garden_article_search_result_listview, "field 'gardenArticleSearchResultListview'", RecyclerView.class);
    target.gardenServiceSearchResultSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.garden_service_search_result_smartrefreshlayout, "field 'gardenServiceSearchResultSmartRefreshLayout'", SmartRefreshLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    GardenArticleSearchResultActivity target = this.target;
    // A null target means unbind already ran; a second call throws IllegalStateException instead
    // of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gardenArticleSearchSearchview = null;
    target.gardenArticleSearchClearBtn = null;
    target.gardenArticleSearchResultListview = null;
    target.gardenServiceSearchResultSmartRefreshLayout = null;
    target.toolbar = null;
  }
}
