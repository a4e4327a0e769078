/*
 * Wraps an AlertDialog that shows two wheel pickers at the bottom of the screen, one for the hour
 * from 00 to 23 and one for the minute in five-minute steps. The constructor takes the initially
 * selected indices, builds the string arrays, then creates and shows the dialog at once. The
 * picker listeners keep the selected index and its string in step. Confirm closes the dialog and
 * reports both a Chinese-formatted time and an HH:mm time together with the two indices.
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

public class TimeAllocationDialog {

    private AlertDialog dialog;
    private Window window;
    private NumberPickerView pickerHour;
    private NumberPickerView pickerMinute;
    private TextView cancelBtn;
    private TextView conformBtn;

    private int hourNum;//选中的下标
    private int minuteNum;//选中的下标

    private String hour;//选中的时间
    private String minute;//选中的时间

    private String[] hourData;//待选的时间内容
    private String[] minuteData;//待选的时间内容

    private onConfirmDialogListener lsn;

    public void setLsn(onConfirmDialogListener lsn) {
        this.lsn = lsn;
    }

    /**
     * hourNum must be 0 to 23 and minuteNum 0 to 11, since initDate uses them directly as array
     * indices. For example, (9, 6) preselects "09" and "30".
     */
    public TimeAllocationDialog(Context context, int hourNum, int minuteNum) {
        this.hourNum = hourNum;
        this.minuteNum = minuteNum;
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
        // There are twelve entries, so minute index i stands for i times five minutes. For
        // example, index 11 is "55".
        minuteData = new String[]{"00", "05", "10", "15", "20", "25", "30", "35", "40",
                "45", "50", "55"};

        hour = hourData[hourNum];
        minute = minuteData[minuteNum];
    }

    /**
     * 初始化Dialog
     */
    private void initDialog(Context context) {
        dialog = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.AlertDialogCustom)).create();
        // The dialog is shown before the window content is replaced, so the custom layout
        // overrides the AlertDialog's own content, which is installed while it is shown. initView
        // also depends on that content.
        dialog.show();
        window = dialog.getWindow();
        window.setContentView(R.layout.dialog_time_allocation_view);
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setGravity(Gravity.BOTTOM);//设置位置
        window.setLayout(-1,-2);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM|WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        window.setWindowAnimations(R.style.my_bottom_dialog);

        initView();
        initListeners();

        // The displayed values are loaded before the value is set, so the preset index refers to
        // these strings.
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
                // newVal is an index into hourData, and the string and index are updated together
                // so confirm reports a consistent pair.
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
                dialog.dismiss();
                // The dialog closes before the callback. For example, hour index 14 and minute
                // index 9 give "14时45分", "14:45", 14 and 9.
                if (lsn != null) lsn.onConfirm((hour+"时"+ minute +"分"), (hour+":"+ minute), hourNum, minuteNum);
            }
        });
    }


    public interface onConfirmDialogListener {
        void onConfirm(String chinaTime, String numTime, int hourNum, int minuteNum);
        void onCancel();
    }
}
