/*
 * A ViewPager whose swiping can be switched off. While the flag is false, both touch handlers
 * return false without calling the pager, so drags are neither intercepted nor consumed.
 */
package com.belnerel.dingdong.module_answer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class ViewPagerSlide extends ViewPager {
    /**
     * Starts false, so a new pager ignores swipes until setSlide(true) is called.
     */
    private boolean isSlide = false;

    public ViewPagerSlide(Context context) {
        super(context);
    }

    public ViewPagerSlide(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSlide(boolean slide){
        this.isSlide = slide;
    }
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return isSlide && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return isSlide && super.onInterceptTouchEvent(ev);
    }
}
