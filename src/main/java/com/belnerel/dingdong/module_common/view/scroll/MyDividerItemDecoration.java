/*
 * Draws a Drawable divider after every RecyclerView item, using either the theme's listDivider or
 * a plain ColorDrawable. Each constructor fixes the drawable and its thickness once.
 * getItemOffsets reserves that thickness below or beside every item, including the last. onDraw
 * moves the one shared drawable over each attached child's gap and draws it.
 */
package com.belnerel.dingdong.module_common.view.scroll;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.belnerel.dingdong.module_common.R;

/**
 * RecyclerView 分割线，画在每一项之后。
 * With (context, orientation) it is the theme's list divider (a 1 px line when the theme has
 * none); with a height in pixels and a colour it is a solid band, e.g. a 10 dp gap of page colour.
 * orientation 1 (VERTICAL) draws under rows, 0 (HORIZONTAL) to the right of items.
 */
public class MyDividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * The theme attribute looked up by the first constructor; index 0 in the TypedArray matches
     * position 0 here.
     */
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    private final Drawable divider;
    private final int dividerSize;
    private final int orientation;

    public MyDividerItemDecoration(Context context, int orientation) {
        this.orientation = orientation;
        TypedArray a = context.obtainStyledAttributes(ATTRS);
        Drawable themeDivider = a.getDrawable(0);
        // The TypedArray must be recycled after reading; the drawable obtained from it stays
        // usable.
        a.recycle();
        if (themeDivider == null) {
            themeDivider = new ColorDrawable(ContextCompat.getColor(context, R.color.views_line_color));
        }
        this.divider = themeDivider;
        // A ColorDrawable reports -1 as its intrinsic size, so the colour fallback ends up 1 px
        // thick; a theme drawable with a real size keeps that size.
        int size = orientation == RecyclerView.VERTICAL ? themeDivider.getIntrinsicHeight() : themeDivider.getIntrinsicWidth();
        this.dividerSize = size > 0 ? size : 1;
    }

    public MyDividerItemDecoration(Context context, int orientation, int dividerHeight, int dividerColor) {
        this.orientation = orientation;
        this.divider = new ColorDrawable(dividerColor);
        // Taken as pixels, exactly as given; converting from dp is up to the caller.
        this.dividerSize = dividerHeight;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (orientation == RecyclerView.VERTICAL) {
            // Applied to every item, so the last row is also followed by a gap.
            outRect.set(0, 0, 0, dividerSize);
        } else {
            outRect.set(0, 0, dividerSize, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == RecyclerView.VERTICAL) {
                // Uses the same placement as the gap: below the child's bottom margin, following
                // its translation so the band moves with item animations.
                int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
                divider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + dividerSize);
            } else {
                int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
                divider.setBounds(left, parent.getPaddingTop(), left + dividerSize, parent.getHeight() - parent.getPaddingBottom());
            }
            divider.draw(c);
        }
    }
}
