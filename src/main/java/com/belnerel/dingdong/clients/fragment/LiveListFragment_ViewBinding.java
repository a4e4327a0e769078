/*
 * Connects a LiveListFragment to its inflated layout. The constructor looks up the recycler list,
 * the refresh layout and the three title-bar views by id and stores them in the fragment's fields,
 * and unbind nulls those fields again. unbind works once per binding.
 */
package com.belnerel.dingdong.clients.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnerel.dingdong.clients.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LiveListFragment_ViewBinding implements Unbinder {
  private LiveListFragment target;

  public LiveListFragment_ViewBinding(LiveListFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view has another type, so a
    // layout mismatch shows up at bind time rather than as a later null.
    target.liveListRv = Utils.findRequiredViewAsType(source, R.id.live_list_rv, "field 'liveListRv'", RecyclerView.class);
    target.liveListSmartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.live_list_smartrefreshlayout, "field 'liveListSmartrefreshlayout'", SmartRefreshLayout.class);
    target.includeFragmentTitleRootLeftBtn = Utils.findRequiredViewAsType(source, R.id.include_fragment_title_root_left_btn, "field 'includeFragmentTitleRootLeftBtn'", ImageView.class);
    target.includeFragmentTitleRootText = Utils.findRequiredViewAsType(source, R.id.include_fragment_title_root_text, "field 'includeFragmentTitleRootText'", TextView.class);
    target.includeFragmentTitleRootRightTextBtn = Utils.findRequiredViewAsType(source, R.id.include_fragment_title_root_right_text_btn, "field 'includeFragmentTitleRootRightTextBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    LiveListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields makes any second unbind call fail the check above
    // instead of running twice.
    this.target = null;

    target.liveListRv = null;
    target.liveListSmartrefreshlayout = null;
    target.includeFragmentTitleRootLeftBtn = null;
    target.includeFragmentTitleRootText = null;
    target.includeFragmentTitleRootRightTextBtn = null;
  }
}
