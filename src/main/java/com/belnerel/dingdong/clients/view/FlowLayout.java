/*
 * Places children left to right and wraps to a new row when the next child plus its horizontal
 * margins would exceed the width. onMeasure measures each child and adds up row heights to size
 * the container. onLayout then rebuilds the rows from the measured sizes into mAllChildViews and
 * mLineHeight and places them top down. Children need MarginLayoutParams, which
 * generateLayoutParams supplies for children declared in XML. onMeasure also gives each visible
 * child a click listener that reports the child's index to onClickListeners.
 */
package com.belnerel.dingdong.clients.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 自动换行布局
 */
public class FlowLayout extends ViewGroup {
    /**
     * Children grouped by row, parallel by index to mLineHeight. Both lists are cleared and
     * rebuilt on every onLayout.
     */
    private List<List<View>> mAllChildViews = new ArrayList<List<View>>();
    private List<Integer> mLineHeight = new ArrayList<>();

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        /**在此方法中遍历每个childview, 并且制定每个childview的位置**/
        mAllChildViews.clear();
        mLineHeight.clear();
        //获取控件的宽（控件摆放不能超过这个宽度）
        int width = getWidth();
        //行宽
        int lineWidth = 0;
        //临时行集合
        List<View> lineViews = new ArrayList<>();
        //获取到孩子的数量
        int cCount = getChildCount();
        //单独定义一个变量保存高
        int lineHeight = 0;
        for (int i = 0; i < cCount; i++){
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            //获取childview的宽和高
            int cWidth = child.getMeasuredWidth();
            int cHeight = child.getMeasuredHeight();

            //是否需要换行
            if (cWidth + lineWidth + lp.leftMargin + lp.rightMargin > width){
                //记录LineHeight
                mLineHeight.add(lineHeight);
                //记录当前行所有的view
                mAllChildViews.add(lineViews);
                //重置行宽
                lineWidth = 0;
                //重置行高
                lineHeight = cHeight + lp.topMargin + lp.bottomMargin;
                //重置临时lineViews
                lineViews = new ArrayList<>();
            }

            // Runs for every child, including one that just opened a new row, so that child's
            // width is counted.
            lineWidth = lineWidth + cWidth + lp.leftMargin + lp.rightMargin;
            lineHeight = Math.max(lineHeight, cHeight + lp.topMargin + lp.bottomMargin);
            lineViews.add(child);
        }
        //记录最后一行
        mLineHeight.add(lineHeight);
        mAllChildViews.add(lineViews);


        //设置childview的位置
        MarginLayoutParams parent = (MarginLayoutParams) getLayoutParams();
        int parentLeft = 0;
        // Rows start from this view's own origin, not its margins or padding. Its parent must supply
        // MarginLayoutParams, or this cast fails.
        int top = 0;//上边从0开始
        int lineNumber = mAllChildViews.size();
        for (int i = 0; i < lineNumber; i++){
            //当前行的所有的View
            lineViews = mAllChildViews.get(i);
            //当前行的最大高度
            lineHeight = mLineHeight.get(i);

            for (int j = 0; j < lineViews.size(); j++){
                if (j == 0){
                    parent = (MarginLayoutParams) getLayoutParams();
                    parentLeft = 0;//每行从0开始
                }
                View lineView = lineViews.get(j);
                // GONE children are left out when rows are built, and their placement is
                // skipped here as well.
                if (lineView.getVisibility() == View.GONE) {
                    continue;
                }
                MarginLayoutParams lp = (MarginLayoutParams) lineView.getLayoutParams();

                //计算childView的left,top,right,bottom
                int lc = parentLeft + lp.leftMargin;
                int tc = top + lp.topMargin;
                int rc = lc + lineView.getMeasuredWidth();
                int bc = tc + lineView.getMeasuredHeight();

                lineView.layout(lc, tc, rc, bc);

                // Advances by the same width plus margins that the row-building loop added, so
                // placement matches the wrap decisions.
                parentLeft += lineView.getMeasuredWidth() + lp.rightMargin + lp.leftMargin;
            }
            // The next row starts below the tallest child of this row, including margins.
            top += lineHeight;
        }

    }

    /**
     * 测量，确定测量后的宽和高
     *
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        /**获取自身所需要的宽和高**/
        int width = 0;
        int height = 0;

        /**该容器建议的宽和高**/
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        /**记录一行的宽和高**/
        int lineWidth = 0;
        int lineHeight = 0;

        int cCount = getChildCount();

        /**遍历所有的view**/
        for (int i = 0; i < cCount; i++) {
            // Captured for the listener below. It is the child index among all children, GONE ones
            // included.
            final int position = i;
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                // A GONE last child still closes the open row, so the final row's height is
                // counted.
                if (i == cCount - 1) {
                    width = Math.max(width, lineWidth);
                    height += lineHeight;
                }
                continue;
            }
            /**测量单个子view**/
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int cHeight = child.getMeasuredHeight() + lp.bottomMargin + lp.topMargin;
            //换行
            if (lineWidth + cWidth > sizeWidth) {
                width = Math.max(width, lineWidth);
                height += lineHeight;
                //重置当前行的高和宽
                lineHeight = cHeight;
                lineWidth = cWidth;
            }else{
                //当前行的高取最高的View
                lineHeight = Math.max(lineHeight, cHeight);

                lineWidth = lineWidth + cWidth;
            }
            //处理最后一个没有没有换行的View
            if (i == cCount - 1){
                width = Math.max(width, lineWidth);
                height += lineHeight;
            }
            //点击events
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps before the listener is set are ignored. Each measure pass
                    // replaces every child's click listener and passes the child's index.
                    if (onClickListeners != null) {
                        onClickListeners.onClick(position);
                    }
                }
            });
        }
        // Under EXACTLY the given size is used. Otherwise the widest row and the summed row
        // heights are used, without clamping to the spec's size.
        setMeasuredDimension((modeWidth == MeasureSpec.EXACTLY) ? sizeWidth : width,
                (modeHeight == MeasureSpec.EXACTLY) ? sizeHeight : height);
    }

    /**
     * 与当前ViewGroup对应的LayoutParams
     * @param attrs
     * @return
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Children inflated from XML get MarginLayoutParams, which the casts in onMeasure and
        // onLayout rely on.
        return new MarginLayoutParams(getContext(), attrs);
    }
    public interface onClickListeners{
        void onClick(int position);
    }
    public onClickListeners onClickListeners;

    /**
     * Works even after children are measured: the listeners read this field when a tap happens.
     */
    public void setOnClickListeners(FlowLayout.onClickListeners onClickListeners) {
        this.onClickListeners = onClickListeners;
    }
}
