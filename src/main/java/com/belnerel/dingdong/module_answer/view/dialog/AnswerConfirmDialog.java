/*
 * A dialog with a single action. onCreate inflates the layout and makes the window background
 * transparent. It also wires a close icon that dismisses the dialog and a confirm button that
 * calls the listener set through setLsn.
 */
package com.belnerel.dingdong.module_answer.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.belnerel.dingdong.module_answer.R;

public class AnswerConfirmDialog extends AlertDialog {

    private Button btnConfirm;
    private ImageView ivClose;
    private AnswerConfirmDialog.onConfirmDialogListener lsn;


    public AnswerConfirmDialog(Context context) {
        super(context);
    }

    public void setLsn(AnswerConfirmDialog.onConfirmDialogListener lsn) {
        this.lsn = lsn;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_answer_confirm_and_cancel);
        setCanceledOnTouchOutside(true);
        // Views are looked up in onCreate, which runs on the first show, so the button fields are
        // null before then.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ivClose = findViewById(R.id.iv_close);
        btnConfirm = findViewById(R.id.btn_confirm);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming does not dismiss the dialog, so the listener must do that if needed.
                // setLsn must have been called first, because lsn is used here without a null
                // check.
                lsn.onConfirm();
            }
        });
    }
    public interface onConfirmDialogListener{
        void onConfirm();
    }
}
