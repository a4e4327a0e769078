/*
 * Connects WebGameActivity's annotated fields and refresh button to the inflated views. The
 * constructor looks up each view by id, assigns it into the activity and wires the button to
 * onClick; unbind undoes both.
 */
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

public class WebGameActivity_ViewBinding implements Unbinder {
  private WebGameActivity target;

  private View view7f0900d1;

  public WebGameActivity_ViewBinding(WebGameActivity target) {
    // With only the activity given, lookups start from its window's decor view, which holds the
    // content set in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  public WebGameActivity_ViewBinding(final WebGameActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_game_view, "field 'webView'", X5WebView.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", RelativeLayout.class);
    target.webviewProgressbar = Utils.findRequiredViewAsType(source, R.id.web_game_progressbar, "field 'webviewProgressbar'", ProgressBar.class);
    target.webGameRoot = Utils.findRequiredViewAsType(source, R.id.web_game_root, "field 'webGameRoot'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_refresh, "method 'onClick'");
    // The button is kept so unbind can remove its listener.
    view7f0900d1 = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap triggers one reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    WebGameActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.errorLayout = null;
    target.webviewProgressbar = null;
    target.webGameRoot = null;

    view7f0900d1.setOnClickListener(null);
    view7f0900d1 = null;
  }
}
