// Stands in for SmartRefreshLayout 1.x com.scwang.smartrefresh.layout.header.ClassicsHeader: a
// platform spinner beside a title and the last refresh time, with the library's texts.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ClassicsHeader extends LinearLayout implements RefreshHeader {

    private final ProgressBar progressView;
    private final TextView titleText;
    private final TextView lastUpdateText;
    private SpinnerStyle spinnerStyle = SpinnerStyle.Translate;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);

        progressView = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        LayoutParams progressParams = new LayoutParams(dp(20), dp(20));
        progressParams.rightMargin = dp(20);
        progressView.setVisibility(INVISIBLE);
        addView(progressView, progressParams);

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setGravity(Gravity.CENTER_HORIZONTAL);
        titleText = new TextView(context);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        titleText.setTextColor(0xff666666);
        titleText.setText("下拉可以刷新");
        texts.addView(titleText);
        lastUpdateText = new TextView(context);
        lastUpdateText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        lastUpdateText.setTextColor(0xff7c7c7c);
        lastUpdateText.setVisibility(GONE);
        texts.addView(lastUpdateText);
        addView(texts);
    }

    /**
     * The style is only stored, and nothing in this stub reads it; the library's header reports
     * its spinner style to the layout, which moves the header by it.
     */
    public ClassicsHeader setSpinnerStyle(SpinnerStyle style) {
        this.spinnerStyle = style;
        return this;
    }

    /**
     * @param size in dp
     */
    public ClassicsHeader setTextSizeTitle(float size) {
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        return this;
    }

    /**
     * @param size in dp
     */
    public ClassicsHeader setTextSizeTime(float size) {
        lastUpdateText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        return this;
    }

    /**
     * Space between the spinner and the texts, in dp.
     */
    public ClassicsHeader setDrawableMarginRight(float dp) {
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
        switch (newState) {
            case PullDownToRefresh:
                titleText.setText("下拉可以刷新");
                progressView.setVisibility(INVISIBLE);
                break;
            case ReleaseToRefresh:
                titleText.setText("释放立即刷新");
                break;
            case Refreshing:
                titleText.setText("正在刷新...");
                progressView.setVisibility(VISIBLE);
                break;
            // This always shows the success text, even when the refresh ended through
            // finishRefresh(false); the library's header shows a failure text in that case.
            case RefreshFinish:
                titleText.setText("刷新完成");
                progressView.setVisibility(INVISIBLE);
                lastUpdateText.setText("上次更新 " + new SimpleDateFormat("M-d HH:mm", Locale.CHINA).format(new Date()));
                lastUpdateText.setVisibility(VISIBLE);
                break;
            default:
                break;
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
