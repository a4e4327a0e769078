package com.belnerel.dingdong.clients.activity.community;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.clients.view.webview.BaseWebView;

public class CommunityPostDetailActivity_ViewBinding implements Unbinder {
  private CommunityPostDetailActivity target;

  private View viewBtnRefresh;

  public CommunityPostDetailActivity_ViewBinding(CommunityPostDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommunityPostDetailActivity_ViewBinding(final CommunityPostDetailActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.communityPostDetailProgressbar = Utils.findRequiredViewAsType(source, R.id.community_post_detail_progressbar, "field 'communityPostDetailProgressbar'", ProgressBar.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", RelativeLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.community_post_detail_webview, "field 'webView'", BaseWebView.class);
    view = Utils.findRequiredView(source, R.id.btn_refresh, "method 'onClick'");
    viewBtnRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    CommunityPostDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.communityPostDetailProgressbar = null;
    target.errorLayout = null;
    target.webView = null;

    viewBtnRefresh.setOnClickListener(null);
    viewBtnRefresh = null;
  }
}
