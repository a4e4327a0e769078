/*
 * Centered input dialog that stores its hint and length limit in fields and applies them in
 * onCreate. A text watcher calls updateCount after each edit, so the counter follows the field's
 * length against maxInputNum. The counter stays hidden when no limit is set. Confirm never
 * dismisses the dialog, so the caller decides when the text is accepted.
 */
package com.belnerel.dingdong.module_common.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.belnerel.dingdong.module_common.R;
import com.melnotro.lib.utils.AsStrUtils;

/**
 * 输入对话框：一个多行输入框，带字数统计。
 * Confirm hands the trimmed text to onConfirm and leaves closing to the caller; empty text is
 * refused with a toast. Cancel closes.
 */
public class InputDialog extends AlertDialog {

    private EditText inputEt;
    private TextView countTv;
    private String hint;
    /**
     * A value of 0 or less means no length filter and no counter.
     */
    private int maxInputNum = 0;
    private onConfirmDialogListener lsn;

    public InputDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.views_dialog_input);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Lets the window take focus so the keyboard can open for the edit field.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        inputEt = (EditText) findViewById(R.id.views_input_et);
        countTv = (TextView) findViewById(R.id.views_input_count_tv);
        inputEt.setHint(hint);
        // The filter is installed only here, so a limit set after the dialog is created does not
        // restrict typing.
        if (maxInputNum > 0) {
            inputEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxInputNum)});
        }
        // Runs once before the watcher is added, so the counter is correct for the initial empty
        // field.
        updateCount();
        inputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateCount();
            }
        });
        findViewById(R.id.views_input_cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.views_input_confirm_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = inputEt.getText().toString().trim();
                if (AsStrUtils.isEmpty(text)) {
                    // The toast uses the hint as its message when there is one, and otherwise a
                    // default empty-input text.
                    Toast.makeText(getContext(), AsStrUtils.isEmpty(hint) ? getContext().getString(R.string.views_input_empty) : hint,
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                // Called while the dialog is still open; the listener must dismiss it if it
                // accepts the text.
                if (lsn != null) lsn.onConfirm(text);
            }
        });
    }

    private void updateCount() {
        if (maxInputNum > 0) {
            countTv.setVisibility(View.VISIBLE);
            // Fills a format resource with the current length and the limit, for example 12 and 50
            // while typing in a field limited to 50.
            countTv.setText(getContext().getString(R.string.views_input_count, inputEt.length(), maxInputNum));
        } else {
            countTv.setVisibility(View.GONE);
        }
    }

    public void setInpiutHint(String hint) {
        this.hint = hint;
        // Before onCreate the hint is only stored, and onCreate applies it.
        if (inputEt != null) inputEt.setHint(hint);
    }

    /**
     * The most characters the field takes, e.g. 50; call before show().
     */
    public void setMaxInputNum(int maxInputNum) {
        this.maxInputNum = maxInputNum;
    }

    public void setLsn(onConfirmDialogListener lsn) {
        this.lsn = lsn;
    }

    public interface onConfirmDialogListener {
        void onConfirm(String text);
    }
}
