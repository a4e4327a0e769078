/*
 * Shows a centered dialog whose web view loads a fixed page, with a confirm button and a cancel
 * button. Confirm only calls the OnCallBack set through setLsn and leaves the dialog open. Cancel
 * dismisses the dialog and finishes all activities through AppManager.
 */
package com.belnerel.dingdong.clients.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.clients.view.webview.BaseWebView;
import com.belnerel.dingdong.module_common.application.AppManager;

public class ShowYszcDialog extends AlertDialog {
    private OnCallBack lsn = null;
    private Context mContext;


 BaseWebView webView;
    TextView tvConfirm;
    TextView tvCancel;

    public ShowYszcDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_show_yszc);
        // 设置背景色透明
        getWindow().setBackgroundDrawable(null);
        // 设置居中显示
        getWindow().setGravity(Gravity.CENTER);
        // 获取窗口的属性，用来修改参数
        Display defaultDisplay = getWindow().getWindowManager().getDefaultDisplay();
        // The attributes object is changed in place: width becomes the display's full width and
        // the horizontal margin becomes zero.
        WindowManager.LayoutParams lp = getWindow().getAttributes();

        // 设置dialog占据的宽度
        lp.width = defaultDisplay.getWidth();
        lp.horizontalMargin = 0.0f;
        webView = findViewById(R.id.webView);
        tvConfirm = findViewById(R.id.tvConfirm);
        tvCancel =findViewById(R.id.tvCancel);
        // Loading is posted to the view's message queue, so it runs after onCreate returns.
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl("http://www.privacy.example/user_privacyagreement.html");
            }
        });

        // If no callback is set, confirm does nothing and the dialog stays open.
        tvConfirm.setOnClickListener(v->{
            if (lsn != null)
                lsn.onConfirm();
        });

        tvCancel.setOnClickListener(v->{
            dismiss();
            // After the dialog closes, every activity tracked by AppManager is finished, which
            // ends the app's screens.
            AppManager.getAppManager().finishAllActivity();
        });
    }


    public interface OnCallBack {
        void onConfirm();
    }

    public void  setLsn(OnCallBack lsn){
        this.lsn = lsn;
    }


}
