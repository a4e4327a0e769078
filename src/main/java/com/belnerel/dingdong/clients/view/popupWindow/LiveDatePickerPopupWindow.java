/*
 * Shows a wheel picker at the bottom of the screen over a list of LiveListPickData labels and
 * reports the chosen index. The constructor shows the window over the activity's decor view and
 * dims the activity to half opacity, restoring full opacity when the window is dismissed. Only
 * after that are the views bound and the listeners attached. isCheck holds the selected index: it
 * starts at the entry flagged as current, follows every wheel change, and is passed to
 * CallBackListener.onConfirm when confirm is tapped. The context passed in must be an Activity,
 * since it is cast to one for showing and dimming.
 */
package com.belnerel.dingdong.clients.view.popupWindow;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.LiveListPickData;

import java.lang.reflect.Field;

public class LiveDatePickerPopupWindow extends PopupWindow {

    private Context context;
    private View popView;
    private NumberPickerView pickerView;
    private TextView tvCancel, tvConfirm;
    private CallBackListener listener;
    /**
     * Index into datalist and datetext. It stays 0 when no entry is flagged as current.
     */
    private int isCheck = 0;
    private LiveListPickData[] datalist;
    private String[] datetext;
    private boolean isScoll;

    public LiveDatePickerPopupWindow(Context context, LiveListPickData[] data, boolean isScoll) {
        this.context = context;
        this.datalist = data;
        this.isScoll = isScoll;
        datetext = new String[datalist.length];
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        popView = inflater.inflate(R.layout.popupwindow_list_date_picker, null);

        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setContentView(popView);
        //动画效果
        this.setAnimationStyle(R.style.AnimBottom);
        //设置点击外部可消失
        this.setFocusable(true);
        this.setOutsideTouchable(true);

        this.setBackgroundDrawable(new BitmapDrawable());
        showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        // Restores full opacity so the activity does not stay dimmed however the window closes,
        // including by an outside tap or the back key.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                setAlpha(1, (Activity) context);
            }
        });

        setAlpha(0.5f, (Activity) context);

        initViews();
        initListeners();
    }
    /**
     * 设置背景透明度
     * @param bgAlpha
     */
    public void setAlpha(float bgAlpha, Activity activity){
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }
    private void initViews() {
        tvCancel = (TextView) popView.findViewById(R.id.tv_cancel);
        tvConfirm = (TextView) popView.findViewById(R.id.tv_confirm);
        pickerView = (NumberPickerView) popView.findViewById(R.id.picker);
        // isScoll decides whether the wheel wraps around from the last label back to the first.
        pickerView.setWrapSelectorWheel(isScoll);

        for (int i = 0; i < datalist.length; i++) {
            datetext[i] = datalist[i].getDatetext();
            // A later flagged entry overwrites an earlier one, so the last entry with iscurrent 1
            // wins. For example, flags 0,1,0 start the wheel on the second label, and confirming
            // without scrolling reports 1.
            if (datalist[i].getIscurrent() == 1){
                isCheck = i;
            }
        }

        pickerView.refreshByNewDisplayedValues(datetext);
        pickerView.setValue(isCheck);
    }

    private void initListeners() {
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the tracked index, not a value read back from the picker. listener has
                // no null check, so setOnCallBackListener must be called before confirm can be
                // tapped.
                listener.onConfirm(isCheck);
                dismiss();
            }
        });

        pickerView.setOnValueChangedListener(new NumberPickerView.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPickerView numberPickerView, int oldVal, int newVal) {
                isCheck = newVal;
            }
        });
    }

    /**
     * 回调监听
     *
     *
     */
    public void setOnCallBackListener(final CallBackListener listener) {
        this.listener = listener;
    }

    public interface CallBackListener {
        void onConfirm(int position);
    }

    /**
     * 隐藏掉DatePicker的Day
     *
     * @param dp
     */
    private void hideDay(DatePicker dp) {
        try {
            // From API 21 the day column is found through the framework's own view id named day
            // and then hidden. Older versions instead read the private mDaySpinner or mDayPicker
            // field by reflection. Any exception is caught and printed.
            if (Build.VERSION.SDK_INT >= 21) {
                Resources systemResources = Resources.getSystem();
                // 获取day对应的id
                int dayId = systemResources.getIdentifier("day", "id", "android");
                if (dayId != 0) {
                    View dayView = dp.findViewById(dayId);
                    if (dayView != null) {
                        dayView.setVisibility(View.GONE);
                    }
                }
            } else {
                Field[] datePickerfFields = dp.getClass().getDeclaredFields();
                for (Field datePickerField : datePickerfFields) {
                    // 通过反射查找日的选择控件
                    if ("mDaySpinner".equals(datePickerField.getName()) || "mDayPicker".equals(datePickerField.getName())) {
                        datePickerField.setAccessible(true);
                        Object dayPicker = new Object();
                        try {
                            dayPicker = datePickerField.get(dp);
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        }
                        ((View) dayPicker).setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
