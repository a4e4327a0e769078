/*
 * When its parent does not fix its height, the pager takes the height of its tallest child page:
 * it measures each page with unlimited height, then measures itself again at exactly that height,
 * and otherwise it measures as its parent class does.
 */
package com.belnerel.dingdong.clients.view.pager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.belnerel.dingdong.module_common.view.widget.HackyViewPager;

/**
 * HackyViewPager (zoomable pages) that, inside a ScrollView (height not exact), takes the height
 * of its tallest page.
 */
public class MyHackyViewPager extends HackyViewPager {

    public MyHackyViewPager(Context context) {
        super(context);
    }

    public MyHackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            // the first pass adds the pages
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            int height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // Each page gets the pager's width spec and unlimited height so it reports its
                // natural height; pages of 300 and 480 px give 480, and only pages currently held
                // as children count.
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, child.getMeasuredHeight());
            }
            // With no children the height stays 0, so the pager collapses to zero height.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
