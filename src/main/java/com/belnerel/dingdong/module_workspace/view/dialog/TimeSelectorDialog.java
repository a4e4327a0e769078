/*
 * Shows the same bottom two-wheel hour and minute picker as TimeAllocationDialog, reusing its
 * layout, but always starts at index 0, which is 00:00. The constructor builds the arrays and then
 * creates and shows the dialog immediately. The picker listeners track the chosen index and
 * string. Confirm reports the time but leaves the dialog open, so the caller closes it through
 * dissMiss. Cancel closes it itself.
 */
package com.belnerel.dingdong.module_workspace.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.belnerel.dingdong.module_workspace.R;

public class TimeSelectorDialog {

    private AlertDialog dialog;
    private Window window;
    private NumberPickerView pickerHour;
    private NumberPickerView pickerMinute;
    private TextView cancelBtn;
    private TextView conformBtn;

    private int hourNum=0;//选中的下标，设置默认值为 0
    private int minuteNum=0;//选中的下标，设置默认值为 0

    private String hour;//选中的时间
    private String minute;//选中的时间

    private String[] hourData;//待选的时间内容
    private String[] minuteData;//待选的时间内容

    private onConfirmDialogListener lsn;

    public void setLsn(onConfirmDialogListener lsn) {
        this.lsn = lsn;
    }

    public TimeSelectorDialog(Context context) {
        this.initDate();
        this.initDialog(context);
    }

    /**
     * 初始化时间数据
     */
    private void initDate() {
        hourData = new String[]{"00", "01", "02", "03", "04", "05", "06", "07", "08", "09",
                "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20",
                "21", "22", "23"};
        minuteData = new String[]{"00", "05", "10", "15", "20", "25", "30", "35", "40",
                "45", "50", "55"};

        // With both indices at 0 this starts as "00" and "00", so confirming without scrolling
        // reports 00时00分.
        hour = hourData[hourNum];
        minute = minuteData[minuteNum];
    }

    /**
     * 初始化Dialog
     */
    private void initDialog(Context context) {
        dialog = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.AlertDialogCustom)).create();
        dialog.show();
        window = dialog.getWindow();
        // Set after show so this layout replaces the AlertDialog's built-in content, and initView
        // finds its pickers and buttons in it.
        window.setContentView(R.layout.dialog_time_allocation_view);
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setGravity(Gravity.BOTTOM);//设置位置
        window.setLayout(-1,-2);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM|WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        window.setWindowAnimations(R.style.my_bottom_dialog);

        initView();
        initListeners();

        pickerHour.refreshByNewDisplayedValues(hourData);
        pickerHour.setValue(hourNum);

        pickerMinute.refreshByNewDisplayedValues(minuteData);
        pickerMinute.setValue(minuteNum);
    }

    private void initView() {
        pickerHour = (NumberPickerView)window.findViewById(R.id.picker_houe);
        pickerMinute = (NumberPickerView)window.findViewById(R.id.picker_minute);
        cancelBtn = (TextView)window.findViewById(R.id.time_selector_cancel_btn);
        conformBtn = (TextView)window.findViewById(R.id.time_selector_confirm_btn);
    }

    private void initListeners() {
        pickerHour.setOnValueChangedListener(new NumberPickerView.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
                // newVal indexes hourData, and both fields change together so confirm sees a
                // matching string and index.
                hour = hourData[newVal];
                hourNum = newVal;
            }
        });

        pickerMinute.setOnValueChangedListener(new NumberPickerView.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
                minute = minuteData[newVal];
                minuteNum = newVal;
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (lsn !=null) lsn.onCancel();
            }
        });

        conformBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike cancel, confirm does not dismiss. Indices arrive as decimal strings, so
                // hour index 8 and minute index 3 give "08时15分", "08:15", "8" and "3".
                if (lsn != null) lsn.onConfirm((hour+"时"+ minute +"分"), (hour+":"+ minute), hourNum+"", minuteNum+"");
            }
        });
    }


    public interface onConfirmDialogListener {
        void onConfirm(String chinaTime, String numTime, String hourNum , String minuteNum);

        void onCancel();
    }

    /**
     * Closes the wrapped dialog. After confirm, this is how the caller hides it, since confirm
     * leaves it open.
     */
    public void dissMiss() {
        dialog.dismiss();
    }
}
