/*
 * Shows a small modal loading dialog with a spinner and one line of text given at construction.
 */
package com.belnerel.dingdong.module_common.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.TextView;

import com.belnerel.dingdong.module_common.R;

/**
 * 加载中对话框：转圈和一行文字。Touching outside does not close it; back does.
 */
public class MyProgressDialog extends Dialog {

    private final String msg;

    public MyProgressDialog(Context context, String msg) {
        super(context);
        this.msg = msg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature has to be requested before setContentView; requesting it afterwards
        // makes Android throw.
        requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        setContentView(R.layout.views_dialog_progress);
        // The window background is transparent, so only the layout's own shape is seen around the
        // content.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCanceledOnTouchOutside(false);
        ((TextView) findViewById(R.id.views_progress_msg_tv)).setText(msg);
    }
}
