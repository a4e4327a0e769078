/*
 * A pager that draws a centred row of dot indicators over its pages and moves through them on its
 * own with a five-second countdown. Pressing down or moving a finger cancels the countdown.
 * Lifting the finger or cancelling the touch restarts it when there are more than two pages. When
 * the countdown finishes, the pager moves to the next page, wrapping to the first, and restarts
 * the countdown. It keeps going until it is touched, detached, or left with two or fewer pages.
 * The timer is created in the constructor, dropped on detach and created again on attach.
 */
package com.belnerel.dingdong.module_common.view.pager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.belnerel.dingdong.module_common.R;
import com.belnerel.dingdong.module_common.view.widget.HackyViewPager;

/**
 * 自定义viewpager，支持自动循环
 */

public class IndicatorHackyViewPager extends HackyViewPager {
    private Paint paint;

    private Context context;
    private TimeCount time;

    public IndicatorHackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        paint = new Paint();
        if (this.time == null){
            // Creates the timer without starting it, so the first auto-advance only begins after a
            // touch is released.
            this.time = new TimeCount(5000, 1000);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // 绘制viewPager
        super.draw(canvas);
        // 进行绘制指示器
        drawCycle(canvas);
    }

    private void drawCycle(Canvas canvas) {
        canvas.save();
        // ViewPager scrolls its content by scrollX, so this shift keeps the dots fixed in the
        // visible area instead of moving with the pages.
        canvas.translate(getScrollX(), getScrollY());
        int count = getAdapter() != null ? getAdapter().getCount() : 0;
        int currIndex = getCurrentItem();
        // 指示器导航大小
        int indicatorSize = (int) (14.0f * getContext().getResources().getDisplayMetrics().density);
        int radius = indicatorSize / 2;
        // 计算起始的宽度
        int startX = (getWidth() - indicatorSize * count) / 2;
        int startY = getHeight() - indicatorSize;
        // The drawn radius is half of this value. With radius 14: (int)(11.2) = 11, and 11 / 2 =
        // 5px. The dot centres then fall at 512, 540 and 568, each 11px below startY.
        int realCircleRadius = (int) (0.8f * radius);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < count; i++) {
            // 只有一页时不绘制指示器
            if (count == 1) {
                // A single page draws no dots. With zero pages the loop never runs.
                break;
            }
            // 设置画笔颜色
            if (currIndex == i) {
                paint.setColor(context.getResources().getColor(R.color.white));
                // 选中项为白色
                canvas.drawCircle(i * indicatorSize + startX + radius, startY + realCircleRadius, realCircleRadius / 2,
                        paint);
            } else {
                paint.setColor(context.getResources().getColor(R.color.black_alpha_30));
                // 其他项为半透明黑色
                canvas.drawCircle(i * indicatorSize + startX + radius, startY + realCircleRadius, realCircleRadius / 2,
                        paint);
            }

        }
        canvas.restore();
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                performClick();
                // Auto-advance restarts only when there are more than two pages, the same limit
                // that onFinish checks.
                if (getAdapter().getCount() > 2)
                    startTimer();
                break;
            case MotionEvent.ACTION_DOWN:
                // Stops the countdown while a finger is down, so the page does not change under
                // the touch.
                cancelTimer();
                break;
            case MotionEvent.ACTION_MOVE:
                cancelTimer();
                return super.onTouchEvent(ev);
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // On the first attach the timer already exists from the constructor, so this branch runs
        // only after onDetachedFromWindow has cleared it.
        if (this.time == null) {
            this.time = new TimeCount(5000, 1000);
            if (getAdapter() != null && getAdapter().getCount() > 2)
                startTimer();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels and drops the timer so onFinish cannot change pages on a detached view. After
        // this, startTimer does nothing until the view is attached again.
        destroyTimer();
    }

    /**
     * 开启定时器
     */
    public void startTimer() {
        if (this.time != null) {
            this.time.start();
        }
    }

    /**
     * 取消定时器
     */
    public void cancelTimer() {
        if (this.time != null) {
            this.time.cancel();
        }
    }

    /**
     * 销毁定时器
     */
    public void destroyTimer() {
        cancelTimer();
        // After this, startTimer and cancelTimer do nothing until a new TimeCount is created.
        this.time = null;
    }

    /* 定义一个倒计时的内部类 */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            // The total is 5000 ms with 1000 ms ticks. onTick is empty, so only onFinish matters
            // and a page changes every five seconds.
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {
            if (getAdapter() == null) {
                return;
            }
            int count = getAdapter().getCount();
            if (count > 2) {
                // Wraps to the first page. For example, with 4 pages and current page 3: (3 + 1) %
                // 4 = 0.
                int current = (getCurrentItem() + 1) % count;
                setCurrentItem(current, true);
                // CountDownTimer runs once, so it is restarted here to schedule the next page
                // change.
                startTimer();
            } else {
                cancelTimer();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

    }
}
