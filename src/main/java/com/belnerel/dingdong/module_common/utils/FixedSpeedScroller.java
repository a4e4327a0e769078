/*
 * A Scroller that makes every scroll take mDuration milliseconds, whatever the distance or the
 * duration the caller asked for.
 */
package com.belnerel.dingdong.module_common.utils;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * 固定时长的 Scroller：替换 ViewPager 的 mScroller 后每次翻页都用 mDuration 毫秒
 */
public class FixedSpeedScroller extends Scroller {
    /**
     * Default duration in milliseconds.
     */
    private int mDuration = 250;

    public FixedSpeedScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    /**
     * Applies from the next startScroll call; a scroll already running keeps its duration.
     */
    public void setmDuration(int duration) {
        mDuration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The duration argument is ignored on purpose here.
        super.startScroll(startX, startY, dx, dy, mDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, mDuration);
    }
}
