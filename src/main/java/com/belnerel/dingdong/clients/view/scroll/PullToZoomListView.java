/*
 * Enlarges the header row when the user drags down at the top of the list, and restores it on
 * release. onTouchEvent keeps the last y in mLastY. While the header is the first row and fully
 * shown, a downward move adds half its distance to the header height, up to twice mHeaderHeight.
 * An upward move shrinks the header back toward mHeaderHeight, and zoom moves are consumed. Zoom
 * needs setHeaderViewSize first, since mHeaderHeight 0 disables it, and setHeaderView to attach
 * the header.
 */
package com.belnerel.dingdong.clients.view.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

/**
 * 头部可下拉放大的 ListView：头部是一个 FrameLayout（底层是封面 ImageView，调用方可再加自己的视图），
 * setHeaderView 后它是列表的第一行。在顶部继续下拉时头部变高（最多两倍），松手后回到原高度。
 */
public class PullToZoomListView extends ListView {

    /**
     * 下拉距离与头部增高的比例
     */
    private static final float PULL_RATIO = 0.5f;
    private static final float MAX_ZOOM = 2.0f;

    private FrameLayout mHeaderContainer;
    private ImageView mHeaderImage;
    private int mHeaderHeight;
    /**
     * -1 means no gesture is being tracked; a move with no recorded down starts from its own y,
     * giving dy 0.
     */
    private float mLastY = -1;

    public PullToZoomListView(Context context) {
        super(context);
        init(context);
    }

    public PullToZoomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PullToZoomListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mHeaderContainer = new FrameLayout(context);
        mHeaderImage = new ImageView(context);
        mHeaderImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mHeaderContainer.addView(mHeaderImage, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * 头部容器，调用方往里加头部内容
     */
    public FrameLayout getHeaderContainer() {
        return mHeaderContainer;
    }

    /**
     * 头部的封面图片
     */
    public ImageView getHeaderView() {
        return mHeaderImage;
    }

    /**
     * 头部的原始大小
     */
    public void setHeaderViewSize(int width, int height) {
        mHeaderHeight = height;
        // AbsListView.LayoutParams because the container is a ListView row; this height is also
        // the base and the floor for zooming.
        mHeaderContainer.setLayoutParams(new AbsListView.LayoutParams(width, height));
    }

    /**
     * 把头部加为列表的第一行
     */
    public void setHeaderView() {
        addHeaderView(mHeaderContainer);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (mLastY < 0) {
                    mLastY = ev.getY();
                }
                float dy = ev.getY() - mLastY;
                // Updated on every move so dy is per event; a 40 px move grows the header by 20
                // px.
                mLastY = ev.getY();
                ViewGroup.LayoutParams lp = mHeaderContainer.getLayoutParams();
                // 只在头部完整显示时放大；放大中往回推先缩回
                if (lp != null && mHeaderHeight > 0 && getFirstVisiblePosition() == 0 && mHeaderContainer.getTop() >= 0
                        && (dy > 0 || lp.height > mHeaderHeight)) {
                    // Clamped between base and double: base 300, current 580 and dy 80 give 620,
                    // capped to 600; upward moves never go below 300.
                    lp.height = (int) Math.min(mHeaderHeight * MAX_ZOOM, Math.max(mHeaderHeight, lp.height + dy * PULL_RATIO));
                    mHeaderContainer.setLayoutParams(lp);
                    // Consuming the move keeps the list from scrolling while the header is
                    // resized.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mLastY = -1;
                ViewGroup.LayoutParams params = mHeaderContainer.getLayoutParams();
                // Snaps back to the base height in one step, with no animation.
                if (params != null && mHeaderHeight > 0 && params.height != mHeaderHeight) {
                    params.height = mHeaderHeight;
                    mHeaderContainer.setLayoutParams(params);
                }
                break;
        }
        // Moves that did not zoom, and every other action, go on to the ListView's normal
        // scrolling.
        return super.onTouchEvent(ev);
    }
}
