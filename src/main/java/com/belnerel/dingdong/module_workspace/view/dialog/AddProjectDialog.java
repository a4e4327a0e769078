/*
 * Shows a dialog with two fields, subject name and price, prefilled from messageStr and priceStr.
 * These must be set before the first show, because onCreate copies them in only once per dialog
 * instance. Confirm hands both raw field texts to the listener and then closes. Cancel closes
 * first and then calls onCancel. The window's default background is replaced by a transparent
 * colour.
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

/**
 * 添加/修改竞品科目：科目名称和价格两个输入框，分别由 messageStr、priceStr 预填，确定时交给 lsn
 */
public class AddProjectDialog extends AlertDialog {
    private Button conformBtn;
    private Button cancelBtn;
    private EditText etName;
    private EditText etPrice;

    private String messageStr;
    private String priceStr;

    /**
     * May stay null. In that case confirm does nothing at all, and cancel only closes.
     */
    private onConfirmDialogListener lsn;

    public void setLsn(onConfirmDialogListener lsn) {
        this.lsn = lsn;
    }

    /**
     * 科目名称，须在 show 之前设置
     */
    public void setMessageStr(String messageStr) {
        this.messageStr = messageStr;
    }

    /**
     * 科目价格，须在 show 之前设置
     */
    public void setPriceStr(String priceStr) {
        this.priceStr = priceStr;
    }

    public AddProjectDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_add_project);
        // Only outside touches are blocked; the back key still closes the dialog without reaching
        // onCancel.
        setCanceledOnTouchOutside(false);

        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        // AlertDialog 里的输入框要弹出软键盘
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        conformBtn = (Button) findViewById(R.id.dialog_edittext_conform_btn);
        cancelBtn = (Button) findViewById(R.id.dialog_edittext_cancel_btn);
        etName = (EditText) findViewById(R.id.et_name);
        etPrice = (EditText) findViewById(R.id.et_price);
        // A setter never called leaves its field null, which shows as an empty field.
        etName.setText(messageStr);
        etPrice.setText(priceStr);

        conformBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 没有监听时确定既不回报也不关闭
                if (lsn != null) {
                    // Both values arrive untrimmed and unparsed, so an empty or non-numeric price
                    // reaches the listener as typed.
                    lsn.onConfirm(etName.getText().toString(), etPrice.getText().toString());
                    dismiss();
                }
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                // The dialog is already dismissed when onCancel runs.
                if (lsn != null) lsn.onCancel();
            }
        });
    }

    public interface onConfirmDialogListener {
        void onConfirm(String name, String price);

        void onCancel();
    }
}
