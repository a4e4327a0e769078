/*
 * Beauty-filter panel that inflates three sliders into itself and keeps a number beside each
 * showing its current value. The constructor inflates the layout, runs the binding, then ties each
 * slider to its label through follow.
 */
package com.belnerel.dingdong.clients.live.publish;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.belnerel.dingdong.clients.R;

/**
 * 美颜调节面板：磨皮、红润、美白三个滑杆，各带一个进度文字.
 */
public class FilterControllerView extends LinearLayout {

    SeekBar skinBlur;
    TextView skinBlurProgress;
    SeekBar skinRuddy;
    TextView skinRuddyProgress;
    SeekBar skinWhitening;
    TextView skinWhiteningProgress;

    public FilterControllerView(Context context) {
        this(context, null);
    }

    public FilterControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.live_filter_controller_view, this, true);
        // follow reads all six fields, so they must be set before the calls below. This binding
        // call is the only step between inflation and those calls.
        new FilterControllerView_ViewBinding(this);
        follow(skinBlur, skinBlurProgress);
        follow(skinRuddy, skinRuddyProgress);
        follow(skinWhitening, skinWhiteningProgress);
    }

    // 滑杆变化时更新它的进度文字
    private static void follow(SeekBar bar, final TextView progress) {
        // The label is set once from the starting value, because the listener fires only on later
        // changes. After that it updates on every change, whether from a drag or from code.
        progress.setText(String.valueOf(bar.getProgress()));
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {
                progress.setText(String.valueOf(value));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }
}
