package com.belnerel.dingdong.clients.activity.webbrowser;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.clients.view.webview.X5WebView;

public class OaGameActivity_ViewBinding implements Unbinder {
  private OaGameActivity target;

  private View viewBtnRefresh;

  public OaGameActivity_ViewBinding(OaGameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OaGameActivity_ViewBinding(final OaGameActivity target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.oa_game_view, "field 'webView'", X5WebView.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", RelativeLayout.class);
    target.oaGameProgressbar = Utils.findRequiredViewAsType(source, R.id.oa_game_progressbar, "field 'oaGameProgressbar'", ProgressBar.class);
    target.oaGameRoot = Utils.findRequiredViewAsType(source, R.id.oa_game_root, "field 'oaGameRoot'", LinearLayout.class);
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
    OaGameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.errorLayout = null;
    target.oaGameProgressbar = null;
    target.oaGameRoot = null;

    viewBtnRefresh.setOnClickListener(null);
    viewBtnRefresh = null;
  }
}
