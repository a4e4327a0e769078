/*
 * Finds the four views that LiveListActivity marks with @BindView, assigns them to its fields, and
 * clears those fields on unbind. The one-argument constructor searches the activity's decor view,
 * so the layout must already be set, which is why the activity binds after setContentView.
 */
package com.belnerel.dingdong.clients.activity.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnerel.dingdong.clients.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LiveListActivity_ViewBinding implements Unbinder {
  private LiveListActivity target;

  public LiveListActivity_ViewBinding(LiveListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LiveListActivity_ViewBinding(LiveListActivity target, View source) {
    this.target = target;

    target.liveListRv = Utils.findRequiredViewAsType(source, R.id.live_list_rv, "field 'liveListRv'", RecyclerView.class);
    target.liveListSmartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.live_list_smartrefreshlayout, "field 'liveListSmartrefreshlayout'", SmartRefreshLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    LiveListActivity target = this.target;
    // Unbinding works once; target is nulled right after this check, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.liveListRv = null;
    target.liveListSmartrefreshlayout = null;
    target.ivBack = null;
    target.tvTitle = null;
  }
}
