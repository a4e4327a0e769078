/*
 * Asks for an explanation under a title. messageStr becomes the title and content prefills the
 * input, and both must be set before the first show, because onCreate reads them only once.
 * Confirm trims the input, reports it and always closes, even without a listener. Cancel closes
 * and then calls onCancel. Outside touches do not close the dialog.
 */
package com.belnerel.dingdong.module_workspace.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.belnerel.dingdong.module_workspace.R;

/**
 * 培训记录纠错说明：标题 messageStr，输入框预填 content，确定时把输入的文字交给 lsn
 */
public class TraingRecordDialog extends AlertDialog {
    private TextView tvTitle;
    private EditText etContent;
    private Button conformBtn;
    private Button cancelBtn;

    private String messageStr;
    private String content;

    /**
     * May be null. Confirm and cancel then only close the dialog.
     */
    private onConfirmDialogListener lsn;

    public TraingRecordDialog(Context context) {
        super(context);
    }

    public void setLsn(onConfirmDialogListener lsn) {
        this.lsn = lsn;
    }

    /**
     * 标题，须在 show 之前设置
     */
    public void setMessageStr(String messageStr) {
        this.messageStr = messageStr;
    }

    /**
     * 输入框里原有的说明，须在 show 之前设置
     */
    public void setContent(String content) {
        this.content = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_traing_record);
        // The back key still closes the dialog, and in that case onCancel is not called.
        setCanceledOnTouchOutside(false);

        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        // AlertDialog 里的输入框要弹出软键盘
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        tvTitle = (TextView) findViewById(R.id.dialog_traing_record_title_tv);
        etContent = (EditText) findViewById(R.id.dialog_traing_record_et);
        conformBtn = (Button) findViewById(R.id.dialog_edittext_conform_btn);
        cancelBtn = (Button) findViewById(R.id.dialog_edittext_cancel_btn);
        tvTitle.setText(messageStr);
        // A title or content never set is null and shows as empty text.
        etContent.setText(content);

        conformBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming strips surrounding blanks and line breaks, so "  wrong date \n" is
                // reported as "wrong date" and a blank input as an empty string.
                if (lsn != null) lsn.onConfirm(etContent.getText().toString().trim());
                dismiss();
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is already dismissed when onCancel runs.
                dismiss();
                if (lsn != null) lsn.onCancel();
            }
        });
    }

    public interface onConfirmDialogListener {
        void onConfirm(String inputstr);

        void onCancel();
    }
}
