// Stands in for SmartRefreshLayout 1.x com.scwang.smartrefresh.layout.footer.ClassicsFooter: a
// platform spinner beside a title, with the library's texts.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class ClassicsFooter extends LinearLayout implements RefreshFooter {

    private final ProgressBar progressView;
    private final TextView titleText;
    private SpinnerStyle spinnerStyle = SpinnerStyle.Translate;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);

        progressView = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        LayoutParams progressParams = new LayoutParams(dp(20), dp(20));
        progressParams.rightMargin = dp(20);
        addView(progressView, progressParams);

        titleText = new TextView(context);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        titleText.setTextColor(0xff666666);
        titleText.setText("上拉加载更多");
        addView(titleText);
    }

    /**
     * The style is only stored, and nothing in this stub reads it; the library's footer reports
     * its spinner style to the layout, which moves the footer by it.
     */
    public ClassicsFooter setSpinnerStyle(SpinnerStyle style) {
        this.spinnerStyle = style;
        return this;
    }

    /**
     * @param size in dp
     */
    public ClassicsFooter setTextSizeTitle(float size) {
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        return this;
    }

    /**
     * Space between the spinner and the title, in dp.
     */
    public ClassicsFooter setDrawableMarginRight(float dp) {
        LayoutParams params = (LayoutParams) progressView.getLayoutParams();
        params.rightMargin = dp(dp);
        progressView.setLayoutParams(params);
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // Only Loading and LoadFinish change the view here, so the title never returns to the
        // pull-up text after a load; the library's footer also updates its text on other states.
        if (newState == RefreshState.Loading) {
            titleText.setText("正在加载...");
            progressView.setVisibility(VISIBLE);
        } else if (newState == RefreshState.LoadFinish) {
            titleText.setText("加载完成");
            progressView.setVisibility(INVISIBLE);
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
