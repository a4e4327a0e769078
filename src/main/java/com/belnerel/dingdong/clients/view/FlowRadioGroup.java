/*
 * Arranges radio buttons in rows that wrap when the next child no longer fits the width. onMeasure
 * walks the children, adding each one's margined width to the current row, and starts a new row
 * when the width from the measure spec would be exceeded; rows are then summed for height and the
 * widest row gives the width. onLayout repeats the same walk against the view's actual width to
 * place each child, so both passes must keep the same wrapping rule for the measured height to
 * match what is drawn.
 */
package com.belnerel.dingdong.clients.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

/**
 * 1.判断是否需要换行，依次测量所有的child，当前行宽加上child的宽超过父容器就换行
 * 2.如果View自身wrap_content的那么将自身的宽设置为最大行宽，高设置为累加高
 * 3.onLayout，同理，遇到第一个child的时候将其放置在左上角，后面的child在换行后放置在新一行的最左侧，不换行的时候挨着前一个child的右方放
 */
public class FlowRadioGroup extends RadioGroup {
	public FlowRadioGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FlowRadioGroup(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
		int parentHeight = MeasureSpec.getSize(heightMeasureSpec);
		int wMode = MeasureSpec.getMode(widthMeasureSpec);
		int hMode = MeasureSpec.getMode(heightMeasureSpec);
		int count = getChildCount();

		int lineWidth = 0;
		int lineHeight = 0;
		int width = 0;
		int height = 0;
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			measureChild(child, widthMeasureSpec, heightMeasureSpec);
			int cW = child.getMeasuredWidth();
			int cH = child.getMeasuredHeight();
			// RadioGroup's own LayoutParams extend MarginLayoutParams, so children that carry the
			// group's params pass this cast.
			MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
			cW = cW + lp.leftMargin + lp.rightMargin;
			cH = cH + lp.topMargin + lp.bottomMargin;
			// GONE children take no space, matching onLayout.
			if (child.getVisibility() == GONE) {
				cW = 0;
				cH = 0;
			}
			// Example: parentWidth 300 and three 120-wide children; the third gives 240 + 120 >
			// 300, so the first row closes at width 240 and the third child opens the second row.
			if (lineWidth + cW > parentWidth) {// 换行了
				width = Math.max(width, lineWidth);
				// The height grows by the finished row's height; the wrapping child's own height
				// becomes the new row's height.
				height += lineHeight;
				lineWidth = cW;
				lineHeight = cH;
			} else {// 还是占一行
				lineHeight = Math.max(lineHeight, cH);
				lineWidth += cW;
			}
			// The last row is never closed by a wrap, so its width and height are folded in here.
			if (i == count - 1) {// 最后一个处理完了
				width = Math.max(lineWidth, width);
				height += lineHeight;
			}
			// 如果wMode是精确值才使用parentWidth否则使用计算出来的width
			int resultW = wMode == MeasureSpec.EXACTLY ? parentWidth : width;
			int resultH = hMode == MeasureSpec.EXACTLY ? parentHeight : height;
			// This runs on every pass, so the last child's call, which includes the final row,
			// sets the size; with no children the size from super.onMeasure stands.
			setMeasuredDimension(resultW, resultH);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// 父容器的宽
		int width = getWidth();
		int lineTop = 0;
		int lineLeft = 0;
		int lineHeight = 0;
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE)// 如果child处于不见状态也么看到
			{
				continue;
			}
			int cW = child.getMeasuredWidth();
			int cH = child.getMeasuredHeight();
			MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
			// 换行
			if (lineLeft + cW + lp.leftMargin + lp.rightMargin > width) {
				lineLeft = 0;
				// The next row starts below by the finished row's tallest margined height.
				lineTop += lineHeight;
				lineHeight = 0;
			}
			lineHeight = Math.max(lineHeight, cH + lp.topMargin + lp.bottomMargin);
			// 将其放置到对应的位置上
			child.layout(lineLeft + lp.leftMargin, lineTop + lp.topMargin, lineLeft + lp.leftMargin + cW,
					lineTop + lp.topMargin + cH);
			// The next child starts after this child's width plus both horizontal margins.
			lineLeft += cW + lp.leftMargin + lp.rightMargin;
		}
	}
}
