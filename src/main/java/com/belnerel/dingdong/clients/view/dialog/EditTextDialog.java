/*
 * Asks the user for one line of text and passes it to onConfirmDialogListener. The title comes
 * from messageStr and can be set before or after the dialog is shown. setMessageStr stores it and
 * also updates the title view once onCreate has created that view. Both buttons dismiss before
 * calling the listener.
 */
package com.belnerel.dingdong.clients.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.module_common.utils.ToastUtil;
import com.melnotro.lib.utils.AsStrUtils;

/**
 * 单行输入对话框：标题、一个输入框和两个按钮。
 * Confirm hands the trimmed text to onConfirm and closes; empty text is refused with a toast and
 * the dialog stays. Cancel closes and calls onCancel.
 */
public class EditTextDialog extends AlertDialog {

    private TextView titleTv;
    /**
     * Held so a title set before onCreate is applied when the views are created.
     */
    private String messageStr;
    private onConfirmDialogListener lsn;

    public EditTextDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_dialog_edit_text);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Lets the window take focus so the keyboard can open for the edit field.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        titleTv = (TextView) findViewById(R.id.more_dialog_edit_text_title_tv);
        final EditText inputEt = (EditText) findViewById(R.id.more_dialog_edit_text_et);
        titleTv.setText(messageStr);
        findViewById(R.id.more_dialog_edit_text_cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this button calls lsn.onCancel, because no dialog cancel listener is set
                // here.
                dismiss();
                if (lsn != null) lsn.onCancel();
            }
        });
        findViewById(R.id.more_dialog_edit_text_confirm_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so input made only of spaces counts as empty and "  hi " is delivered
                // as "hi".
                String text = inputEt.getText().toString().trim();
                if (AsStrUtils.isEmpty(text)) {
                    ToastUtil.showToast(getContext(), "请输入内容");
                    return;
                }
                dismiss();
                if (lsn != null) lsn.onConfirm(text);
            }
        });
    }

    public void setMessageStr(String messageStr) {
        this.messageStr = messageStr;
        // titleTv is null until onCreate, so before showing only the field is set and onCreate
        // applies it.
        if (titleTv != null) titleTv.setText(messageStr);
    }

    public void setLsn(onConfirmDialogListener lsn) {
        this.lsn = lsn;
    }

    /**
     * Both callbacks run after the dialog has already been dismissed.
     */
    public interface onConfirmDialogListener {
        void onConfirm(String text);

        void onCancel();
    }
}
