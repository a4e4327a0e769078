/*
 * Shows a centred dialog with one text field, pre-filled from messageStr, and confirm and cancel
 * buttons. onCreate inflates the layout, makes the window background transparent, and then wires
 * the views. Confirm passes the field's current text to the onConfirmDialogListener. Cancel closes
 * the dialog and then calls onCancel.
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

import com.belnerel.dingdong.module_workspace.R;

public class AddCompanyDialog extends AlertDialog {
    private Button conformBtn;
    private Button cancelBtn;
    private EditText etName;

    /**
     * Read only once, in initView during onCreate, so it must be set before the dialog is first
     * shown to appear in the field.
     */
    private String messageStr;

    private onConfirmDialogListener lsn;

    public void setLsn(onConfirmDialogListener lsn) {
        this.lsn = lsn;
    }

    public void setMessageStr(String messageStr) {
        this.messageStr = messageStr;
    }

    public AddCompanyDialog(Context context) {
        super(context);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.dialog_add_company);
        setCanceledOnTouchOutside(false);

        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        // AlertDialog sets FLAG_ALT_FOCUSABLE_IM by default, and clearing it lets etName open the
        // soft keyboard.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        initView();
        initListeners();
    }

    private void initView() {
        conformBtn = (Button) findViewById(R.id.dialog_edittext_conform_btn);
        cancelBtn = (Button) findViewById(R.id.dialog_edittext_cancel_btn);
        etName = (EditText) findViewById(R.id.et_name);

        etName.setText(messageStr);

    }

    private void initListeners() {
        conformBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String nameStr = etName.getText().toString();
                // The text is passed exactly as typed and may be empty. With no listener set,
                // confirm neither reports nor closes the dialog.
                if (lsn != null) {
                    lsn.onConfirm(nameStr);
                    dismiss();
                }
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel always closes the dialog, whether or not a listener is set.
                dismiss();
                if (lsn != null) lsn.onCancel();
            }
        });
    }

    public interface onConfirmDialogListener {
        void onConfirm(String name);
        void onCancel();
    }
}
