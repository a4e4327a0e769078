package com.belnerel.dingdong.clients.activity.community;

import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnerel.dingdong.clients.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommunityPostMyMainPageActivity_ViewBinding implements Unbinder {
  private CommunityPostMyMainPageActivity target;

  public CommunityPostMyMainPageActivity_ViewBinding(CommunityPostMyMainPageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommunityPostMyMainPageActivity_ViewBinding(CommunityPostMyMainPageActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.communityPostMyMainPageListview = Utils.findRequiredViewAsType(source, R.id.community_post_my_main_page_listview, "field 'communityPostMyMainPageListview'", ListView.class);
    target.communityPostMyMainPageSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.community_post_my_main_page_smartrefreshlayout, "field 'communityPostMyMainPageSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CommunityPostMyMainPageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.communityPostMyMainPageListview = null;
    target.communityPostMyMainPageSmartRefreshLayout = null;
  }
}
