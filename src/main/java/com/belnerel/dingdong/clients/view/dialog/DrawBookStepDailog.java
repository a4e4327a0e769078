/*
 * Shows a web page from a given url in a dialog with a close control. The constructor only stores
 * the listener and url. onCreate builds the WebView, loads the page and routes both the close
 * button and cancellation through close(). close writes the "mainpage_dailog_show" preference as
 * false, then hands off to the listener or, without one, dismisses. dismiss also stops any page
 * still loading.
 */
package com.belnerel.dingdong.clients.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.module_common.application.BaseApplication;

/**
 * 首页绘本步骤引导框：网页显示启动时下发的引导页 (url)，下方一个关闭按钮。
 * Closing (button or back key) clears "mainpage_dailog_show", so the guide is not shown again
 * until the next normal start, and calls OnCancelClickListener.onCancel, which dismisses it.
 */
public class DrawBookStepDailog extends AlertDialog {

    private final String url;
    private final OnCancelClickListener listener;
    private WebView webView;

    public interface OnCancelClickListener {
        void onCancel();
    }

    public DrawBookStepDailog(Context context, OnCancelClickListener listener, String url) {
        super(context);
        this.listener = listener;
        this.url = url;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cviews_dialog_draw_book_step);
        // Transparent window background, so only the layout's own drawing shows around the
        // content.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        webView = findViewById(R.id.cviews_draw_book_step_webview);
        // JavaScript is enabled so the loaded page's scripts run.
        webView.getSettings().setJavaScriptEnabled(true);
        // 页面内的链接仍在框内打开
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
        findViewById(R.id.cviews_draw_book_step_close_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        // Cancelling the dialog, such as with the back key, takes the same path as the close
        // button.
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                close();
            }
        });
    }

    private void close() {
        // Written before the callback, so the flag is cleared even if the listener does not
        // dismiss; when a listener is set, dismissing is left to it.
        BaseApplication.spUtil.setBoolPreference(getContext(), "mainpage_dailog_show", false);
        if (listener != null) {
            listener.onCancel();
        } else {
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        // webView is null if onCreate never ran, hence the check; loading stops after the dialog
        // is gone.
        super.dismiss();
        if (webView != null) {
            webView.stopLoading();
        }
    }
}
