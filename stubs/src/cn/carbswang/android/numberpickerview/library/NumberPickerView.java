// Stands in for NumberPickerView's cn.carbswang.android.numberpickerview.library.NumberPickerView
// (not served). A small working view on the platform's android.widget.NumberPicker: the wheel
// shows the displayed values, the value is the index of the chosen one, and a change is reported
// to the listener with the old and new index.
package cn.carbswang.android.numberpickerview.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

public class NumberPickerView extends NumberPicker {

    public interface OnValueChangeListener {
        void onValueChange(NumberPickerView picker, int oldVal, int newVal);
    }

    public NumberPickerView(Context context) {
        super(context);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumberPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows the new values, numbered from 0, keeping the current index when it still fits.
     */
    public void refreshByNewDisplayedValues(String[] display) {
        int value = getValue();
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(display.length - 1, 0));
        setDisplayedValues(display.length > 0 ? display : null);
        setValue(Math.min(value, getMaxValue()));
    }

    public void setOnValueChangedListener(final OnValueChangeListener listener) {
        if (listener == null) {
            setOnValueChangedListener((NumberPicker.OnValueChangeListener) null);
            return;
        }
        setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                listener.onValueChange(NumberPickerView.this, oldVal, newVal);
            }
        });
    }
}
