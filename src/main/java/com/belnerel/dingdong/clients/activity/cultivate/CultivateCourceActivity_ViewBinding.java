/*
 * Binds and clears the ten view fields of CultivateCourceActivity for ButterKnife. Each lookup in
 * the given root fails when the id is missing or the view has the wrong type, and unbind may run
 * only once.
 */
package com.belnerel.dingdong.clients.activity.cultivate;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnerel.dingdong.clients.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CultivateCourceActivity_ViewBinding implements Unbinder {
  private CultivateCourceActivity target;

  public CultivateCourceActivity_ViewBinding(CultivateCourceActivity target) {
    // Without an explicit root, views are looked up in the window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CultivateCourceActivity_ViewBinding(CultivateCourceActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTenPlate = Utils.findRequiredViewAsType(source, R.id.tv_ten_plate, "field 'tvTenPlate'", TextView.class);
    target.ivTenPlate = Utils.findRequiredViewAsType(source, R.id.iv_ten_plate, "field 'ivTenPlate'", ImageView.class);
    target.llTenPlate = Utils.findRequiredViewAsType(source, R.id.ll_ten_plate, "field 'llTenPlate'", LinearLayout.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
    target.llType = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'llType'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // Bound as a plain View with no type check; it serves as the popup anchor.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
  }

  @Override
  public void unbind() {
    CultivateCourceActivity target = this.target;
    // A second unbind finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity stops holding its views.
    target.toolbar = null;
    target.tvTenPlate = null;
    target.ivTenPlate = null;
    target.llTenPlate = null;
    target.tvType = null;
    target.ivType = null;
    target.llType = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.view = null;
  }
}
