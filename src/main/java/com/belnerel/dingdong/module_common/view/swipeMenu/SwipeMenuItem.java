/*
 * A plain settings holder for one swipe menu button; the list reads each getter once when it
 * builds a row.
 */
package com.belnerel.dingdong.module_common.view.swipeMenu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * 侧滑菜单项：文字、文字大小（sp）和颜色、背景、宽度（像素）。
 */
public class SwipeMenuItem {

    private final Context context;
    private String title;
    /**
     * Defaults are 16 sp white text and no background.
     */
    private int titleSize = 16;
    private int titleColor = Color.WHITE;
    private Drawable background;
    /**
     * Width in pixels, 0 until set. A zero-width item takes no room, and a row whose items all
     * have width 0 cannot be swiped open.
     */
    private int width;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTitleSize() {
        return titleSize;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public Drawable getBackground() {
        return background;
    }

    /**
     * A drawable or colour resource, e.g. R.color.red.
     */
    public void setBackground(int resId) {
        // ContextCompat returns a ColorDrawable for a colour resource, so both kinds of resource
        // work here.
        this.background = ContextCompat.getDrawable(context, resId);
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
