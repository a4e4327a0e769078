/*
 * Shows an alert with an optional title, a message and one confirm button, all in its own layout
 * rather than AlertDialog's built-in views. The text setters only store values and then call
 * bindTexts, which copies them into the views once they exist. Texts may therefore be set before
 * or after the dialog is shown.
 */
package com.belnerel.dingdong.module_common.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.belnerel.dingdong.module_common.R;

/**
 * 提示对话框：标题（可无）、内容和一个按钮。
 * The button closes the dialog, then calls onConfirm when a listener is set. setMessage and
 * setMessageStr both set the content.
 */
public class OneBtnDialog extends AlertDialog {

    /**
     * These three views stay null until onCreate has run; bindTexts checks titleTv for that.
     */
    private TextView titleTv;
    private TextView messageTv;
    private TextView btn;

    private String titleStr;
    private CharSequence messageStr;
    private String btnStr;

    private onConfirmDialogListener lsn;

    public OneBtnDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.views_dialog_one_btn);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        titleTv = (TextView) findViewById(R.id.views_one_btn_title_tv);
        messageTv = (TextView) findViewById(R.id.views_one_btn_message_tv);
        btn = (TextView) findViewById(R.id.views_one_btn_btn);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (lsn != null) lsn.onConfirm();
            }
        });
        // Applies any texts that were set before the dialog was first shown.
        bindTexts();
    }

    private void bindTexts() {
        // Before onCreate the views do not exist yet; the values stay in the fields and onCreate
        // binds them.
        if (titleTv == null) {
            return;
        }
        titleTv.setText(titleStr);
        titleTv.setVisibility(TextUtils.isEmpty(titleStr) ? View.GONE : View.VISIBLE);
        messageTv.setText(messageStr);
        // Title and message are hidden when null or empty, e.g. setTitleStr("") removes the title
        // row.
        messageTv.setVisibility(TextUtils.isEmpty(messageStr) ? View.GONE : View.VISIBLE);
        // An empty button text keeps whatever label the layout gives the button.
        if (!TextUtils.isEmpty(btnStr)) btn.setText(btnStr);
    }

    public void setTitleStr(String titleStr) {
        this.titleStr = titleStr;
        bindTexts();
    }

    public void setMessageStr(String messageStr) {
        this.messageStr = messageStr;
        bindTexts();
    }

    /**
     * Shows the text in this dialog's own layout instead of AlertDialog's message area.
     */
    @Override
    public void setMessage(CharSequence message) {
        this.messageStr = message;
        bindTexts();
    }

    public void setBtnStr(String btnStr) {
        this.btnStr = btnStr;
        bindTexts();
    }

    public void setLsn(onConfirmDialogListener lsn) {
        this.lsn = lsn;
    }

    public interface onConfirmDialogListener {
        void onConfirm();
    }
}
