/*
 * Draws solid dividers between RecyclerView items with a Paint of one colour. getItemOffsets
 * reserves dividerHeight pixels after every item except the last. onDraw paints a rectangle into
 * exactly that gap for each attached child, so both use the same last-item test and the same
 * thickness.
 */
package com.belnerel.dingdong.module_common.view.scroll;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView 分割线：给定颜色和粗细（像素）的实线，画在相邻两项之间。
 * orientation is RecyclerView.VERTICAL (1, lines under the rows) or HORIZONTAL (0, lines right of
 * the items); the last item gets no line.
 */
public class CustomDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    /**
     * Thickness in pixels, used both for the reserved gap and for the painted rectangle.
     */
    private final int dividerHeight;
    private final int orientation;

    public CustomDividerItemDecoration(int dividerColor, int dividerHeight, int orientation) {
        this.dividerHeight = dividerHeight;
        this.orientation = orientation;
        paint.setColor(dividerColor);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (isLast(view, parent, state)) {
            // The last item gets no gap, so the list ends flush with its content.
            outRect.set(0, 0, 0, 0);
        } else if (orientation == RecyclerView.VERTICAL) {
            outRect.set(0, 0, 0, dividerHeight);
        } else {
            outRect.set(0, 0, dividerHeight, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent, state)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == RecyclerView.VERTICAL) {
                // The line starts at the child's bottom edge plus its margin and follows
                // translationY, so it moves with item animations. For example, bottom 120, margin
                // 0, translation 0 and thickness 1 paint rows 120 to 121.
                int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(),
                        top + dividerHeight, paint);
            } else {
                int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
                c.drawRect(left, parent.getPaddingTop(), left + dividerHeight,
                        parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }

    private static boolean isLast(View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Last means the adapter position equals the item count minus one, e.g. position 4 of 5. A
        // view without a position, such as one being removed, counts as not last and keeps its
        // line.
        return position != RecyclerView.NO_POSITION && position == state.getItemCount() - 1;
    }
}
