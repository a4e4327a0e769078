/*
 * Builds a bottom wheel dialog around a plain AlertDialog held in a field, rather than extending
 * AlertDialog. The constructor first parses the start date into initYear, initMonth and initDay.
 * initDialog then shows the dialog, installs the wheel layout in its window and fills the year,
 * month and day wheels, so everything is on screen by the time construction returns. Wheel indexes
 * map back to values through startYear and the one-based month and day. A single shared listener
 * rebuilds the day list whenever the year or the month moves.
 */
package com.belnerel.dingdong.module_common.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.belnerel.dingdong.module_common.R;
import com.belnerel.dingdong.module_common.view.widget.wheelview.OnWheelChangedListener;
import com.belnerel.dingdong.module_common.view.widget.wheelview.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 日期选择对话框：年、月、日三个滚轮，创建即显示。
 * The start date is parsed from "yyyy-MM-dd" (or "yyyy-MM"); anything else starts at today.
 * Confirm reports "yyyy-MM-dd" and closes the dialog; with onlyYearMonth the day wheel is hidden
 * and the day of the start date is kept.
 */
public class DateSelectorDialog {

    /**
     * Extra years added on each side of the span that covers both the start year and the current
     * year.
     */
    private static final int YEARS_AROUND = 10;

    private final Context context;
    private final boolean onlyYearMonth;
    private AlertDialog dialog;
    private WheelView yearWheel;
    private WheelView monthWheel;
    private WheelView dayWheel;
    private WheelView.TextAdapter dayAdapter;

    private int startYear;//年份滚轮的第一年
    /**
     * The start date values. After parseInitDate they always form a valid day of their month.
     */
    private int initYear;
    private int initMonth;//1-12
    private int initDay;//1-31

    private onConfirmDialogListener lsn;

    public DateSelectorDialog(Context context, String initDate, boolean onlyYearMonth) {
        this.context = context;
        this.onlyYearMonth = onlyYearMonth;
        parseInitDate(initDate);
        initDialog();
    }

    public void setLsn(onConfirmDialogListener lsn) {
        this.lsn = lsn;
    }

    /**
     * The dialog already shows from the constructor; this only brings it back after it closed.
     */
    public void show() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Reads year, month and day from the leading "-"-separated numbers; a missing or bad part
     * falls back to today's.
     */
    private void parseInitDate(String initDate) {
        Calendar today = Calendar.getInstance();
        initYear = today.get(Calendar.YEAR);
        initMonth = today.get(Calendar.MONTH) + 1;
        initDay = today.get(Calendar.DAY_OF_MONTH);
        if (initDate == null) {
            return;
        }
        // Three parts set the year, month and day; two parts set the first day of that month;
        // fewer parts keep today.
        String[] parts = initDate.trim().split("-");
        try {
            if (parts.length >= 2) {
                int year = Integer.parseInt(parts[0].trim());
                int month = Integer.parseInt(parts[1].trim());
                // A month outside 1 to 12, or a year that is not positive, leaves all three values
                // at today's date.
                if (year > 0 && month >= 1 && month <= 12) {
                    initYear = year;
                    initMonth = month;
                    initDay = 1;
                    if (parts.length >= 3) {
                        int day = Integer.parseInt(parts[2].trim());
                        if (day >= 1) {
                            // A day past the end of the month is clamped; for example, 30 in
                            // February of a non-leap year becomes 28. A day below 1 keeps day 1.
                            initDay = Math.min(day, daysOfMonth(year, month));
                        }
                    }
                }
            }
        } catch (NumberFormatException e) {
            // 不是日期文字：从今天开始
        }
        initDay = Math.min(initDay, daysOfMonth(initYear, initMonth));
    }

    private void initDialog() {
        dialog = new AlertDialog.Builder(context).create();
        // Shown before the content is set, as AlertDialog installs its own layout when shown.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.views_dialog_wheel);
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(-1, -2);

        ((TextView) window.findViewById(R.id.views_wheel_title_tv)).setText(R.string.views_select_date);
        yearWheel = (WheelView) window.findViewById(R.id.views_wheel_first);
        monthWheel = (WheelView) window.findViewById(R.id.views_wheel_second);
        dayWheel = (WheelView) window.findViewById(R.id.views_wheel_third);

        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        // For example, with a start year five years back, the wheel runs from 15 years before the
        // current year to 10 years after it, 26 entries in all. Both the start year and the
        // current year are therefore always on the wheel.
        startYear = Math.min(initYear, thisYear) - YEARS_AROUND;
        int endYear = Math.max(initYear, thisYear) + YEARS_AROUND;
        List<String> years = new ArrayList<>();
        for (int y = startYear; y <= endYear; y++) {
            years.add(y + "年");
        }
        List<String> months = new ArrayList<>();
        for (int m = 1; m <= 12; m++) {
            months.add(m + "月");
        }
        yearWheel.setViewAdapter(new WheelView.TextAdapter(context, years));
        monthWheel.setViewAdapter(new WheelView.TextAdapter(context, months));
        dayAdapter = new WheelView.TextAdapter(context, dayItems(initYear, initMonth));
        dayWheel.setViewAdapter(dayAdapter);
        // Index 0 is startYear, so a year's index is its distance from startYear. Months and days
        // are one-based, hence the minus one.
        yearWheel.setCurrentItem(initYear - startYear);
        monthWheel.setCurrentItem(initMonth - 1);
        dayWheel.setCurrentItem(initDay - 1);
        if (onlyYearMonth) {
            dayWheel.setVisibility(View.GONE);
        }

        // The day wheel follows the length of the chosen month.
        OnWheelChangedListener monthLengthListener = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Rebuilds the day items from the wheels' current year and month, for example 29
                // days for February in a leap year.
                dayAdapter.setItems(dayItems(getYear(), getMonth()));
            }
        };
        yearWheel.addChangingListener(monthLengthListener);
        monthWheel.addChangingListener(monthLengthListener);

        window.findViewById(R.id.views_wheel_cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (lsn != null) lsn.onCancel();
            }
        });
        window.findViewById(R.id.views_wheel_confirm_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With the day wheel hidden, the start date's day is kept but clamped to the
                // chosen month; for example, day 31 with April chosen gives 30.
                int day = onlyYearMonth ? Math.min(initDay, daysOfMonth(getYear(), getMonth()))
                        : dayWheel.getCurrentItem() + 1;
                // Fixed-width padding means that, for example, month 3 and day 5 print as "03" and
                // "05".
                String date = String.format(Locale.CHINA, "%04d-%02d-%02d", getYear(), getMonth(), day);
                dialog.dismiss();
                if (lsn != null) lsn.onConfirm(date);
            }
        });
    }

    private int getYear() {
        // The inverse of the index mapping used with setCurrentItem in initDialog.
        return startYear + yearWheel.getCurrentItem();
    }

    private int getMonth() {
        return monthWheel.getCurrentItem() + 1;
    }

    private static List<String> dayItems(int year, int month) {
        List<String> days = new ArrayList<>();
        int count = daysOfMonth(year, month);
        for (int d = 1; d <= count; d++) {
            days.add(d + "日");
        }
        return days;
    }

    /**
     * Clearing first removes the current time fields, so getActualMaximum depends only on the year
     * and month. The month is shifted to Calendar's zero-based value.
     */
    private static int daysOfMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * onConfirm gets the chosen date as "yyyy-MM-dd", e.g. "2020-03-05".
     */
    public interface onConfirmDialogListener {
        void onConfirm(String date);

        void onCancel();
    }
}
