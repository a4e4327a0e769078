/*
 * Centered confirm dialog that keeps its texts in fields until the views exist. Each setter stores
 * its text and then calls bindTexts, which does nothing until onCreate has found the views.
 * onCreate calls bindTexts once at its end, so texts set before show() appear at that point. Texts
 * set later update the visible views directly.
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
 * 确认对话框：标题（可无）、内容和两个按钮。
 * Either button closes the dialog first, then the positive one calls onConfirm and the negative
 * one onCancel. Texts may be set before or after show(); an empty title or message is hidden.
 */
public class ConfirmDialog extends AlertDialog {

    /**
     * These are null until onCreate. bindTexts checks only titleTv as the sign that all four views
     * have been found.
     */
    private TextView titleTv;
    private TextView messageTv;
    private TextView negativeBtn;
    private TextView positiveBtn;

    /**
     * Pending texts, kept so they can be applied as soon as the views are available.
     */
    private String titleStr;
    private String messageStr;
    private String negativeBtnStr;
    private String positiveBtnStr;

    private onConfirmDialogListener lsn;

    public ConfirmDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.views_dialog_confirm);
        // Only the layout's rounded shape shows, not the default dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        titleTv = (TextView) findViewById(R.id.views_confirm_title_tv);
        messageTv = (TextView) findViewById(R.id.views_confirm_message_tv);
        negativeBtn = (TextView) findViewById(R.id.views_confirm_negative_btn);
        positiveBtn = (TextView) findViewById(R.id.views_confirm_positive_btn);
        positiveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (lsn != null) lsn.onConfirm();
            }
        });
        negativeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (lsn != null) lsn.onCancel();
            }
        });
        bindTexts();
    }

    private void bindTexts() {
        // Before onCreate the views do not exist yet, so the stored texts are applied by the call
        // at the end of onCreate.
        if (titleTv == null) {
            return;
        }
        titleTv.setText(titleStr);
        titleTv.setVisibility(TextUtils.isEmpty(titleStr) ? View.GONE : View.VISIBLE);
        messageTv.setText(messageStr);
        messageTv.setVisibility(TextUtils.isEmpty(messageStr) ? View.GONE : View.VISIBLE);
        // An empty button text leaves whatever label the layout provides, rather than clearing the
        // button.
        if (!TextUtils.isEmpty(negativeBtnStr)) negativeBtn.setText(negativeBtnStr);
        if (!TextUtils.isEmpty(positiveBtnStr)) positiveBtn.setText(positiveBtnStr);
    }

    public void setTitleStr(String titleStr) {
        this.titleStr = titleStr;
        bindTexts();
    }

    public void setMessageStr(String messageStr) {
        this.messageStr = messageStr;
        bindTexts();
    }

    public void setNegativeBtnStr(String negativeBtnStr) {
        this.negativeBtnStr = negativeBtnStr;
        bindTexts();
    }

    public void setPositiveBtnStr(String positiveBtnStr) {
        this.positiveBtnStr = positiveBtnStr;
        bindTexts();
    }

    public void setLsn(onConfirmDialogListener lsn) {
        this.lsn = lsn;
    }

    public interface onConfirmDialogListener {
        void onConfirm();

        void onCancel();
    }
}
