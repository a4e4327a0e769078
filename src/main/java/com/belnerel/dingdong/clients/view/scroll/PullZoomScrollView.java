/*
 * Zooms a header ImageView by rewriting its layout height while the user drags down past the top
 * of the scroll content, then animates it back. onTouchEvent runs a small state machine. The first
 * ACTION_MOVE at scrollY 0 records the origin height and start Y and sets mZooming. Later moves
 * resize the image and consume the event, and ACTION_UP or ACTION_CANCEL starts the reset
 * animation. Scroll positions are forwarded unchanged to the registered listener after the normal
 * ScrollView handling.
 */
package com.belnerel.dingdong.clients.view.scroll;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

/**
 * 下拉放大头部图片的 ScrollView：在顶部继续下拉时头部图片变高（最多两倍），松手后弹回原高度。
 * Scroll changes are passed on to the OnScrollChangedListener.
 */
public class PullZoomScrollView extends ScrollView {

    /**
     * 下拉距离与图片增高的比例
     */
    private static final float PULL_RATIO = 0.5f;
    /**
     * Cap on the zoomed height, as a multiple of the origin height.
     */
    private static final float MAX_ZOOM = 2.0f;

    private ImageView mImageView;
    /**
     * Height read at the first zoom. A value of 0 means it is not yet known, so it is read again
     * from the view on the next drag at the top.
     */
    private int mImageOriginHeight;
    /**
     * Y of the move that started zooming. The drag distance is measured from here, not from
     * ACTION_DOWN.
     */
    private float mStartY;
    private boolean mZooming;
    /**
     * Kept so a new drag can cancel a reset that is still running; otherwise the animator and the
     * drag would both set the height.
     */
    private ValueAnimator mResetAnimator;
    private OnScrollChangedListener onScrollChangedListener;

    public interface OnScrollChangedListener {
        void onScrollChanged(ScrollView who, int l, int t, int oldl, int oldt);
    }

    public PullZoomScrollView(Context context) {
        super(context);
    }

    public PullZoomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullZoomScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置下拉时放大的头部图片
     */
    public void setImageView(ImageView imageView) {
        this.mImageView = imageView;
        // Cleared so that the new view's own height is read on its first zoom, rather than the old
        // view's height.
        mImageOriginHeight = 0;
    }

    public void setOnScrollChangedListener(OnScrollChangedListener onScrollChangedListener) {
        this.onScrollChangedListener = onScrollChangedListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangedListener != null) {
            onScrollChangedListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With no image set, the view scrolls exactly like a plain ScrollView.
        if (mImageView == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (!mZooming) {
                    // 只有滚到顶部才开始放大
                    if (getScrollY() != 0) {
                        break;
                    }
                    // The view may not be laid out yet (height 0). In that case zooming is not
                    // started and the move goes to ScrollView.
                    if (mImageOriginHeight <= 0) {
                        mImageOriginHeight = mImageView.getHeight();
                    }
                    if (mImageOriginHeight <= 0) {
                        break;
                    }
                    if (mResetAnimator != null) {
                        mResetAnimator.cancel();
                    }
                    // 从这一点开始计算下拉距离
                    mStartY = ev.getY();
                    mZooming = true;
                    break;
                }
                // Example: with an origin of 300, a finger 100px below mStartY gives a distance of
                // 50 and a height of 350. At 800px below, 300+400=700 is capped at 600.
                int distance = (int) ((ev.getY() - mStartY) * PULL_RATIO);
                if (distance <= 0) {
                    // 往上推：恢复原高度，交给 ScrollView 滚动
                    setImageHeight(mImageOriginHeight);
                    mZooming = false;
                    break;
                }
                setImageHeight((int) Math.min(mImageOriginHeight + distance, mImageOriginHeight * MAX_ZOOM));
                // Consuming the move keeps ScrollView from scrolling while the image grows.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only an active zoom is reset. The flag is cleared first, so later moves start
                // over from the top check.
                if (mZooming) {
                    mZooming = false;
                    resetImageHeight();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void setImageHeight(int height) {
        ViewGroup.LayoutParams lp = mImageView.getLayoutParams();
        // An equal height is skipped to avoid a relayout on every move. Without layout params the
        // height cannot be changed at all.
        if (lp != null && lp.height != height) {
            lp.height = height;
            mImageView.setLayoutParams(lp);
        }
    }

    /**
     * 松手后头部图片弹回原高度
     */
    private void resetImageHeight() {
        ViewGroup.LayoutParams lp = mImageView.getLayoutParams();
        // Without layout params the current height is treated as the origin, so no animation runs.
        int current = lp != null ? lp.height : mImageOriginHeight;
        if (current == mImageOriginHeight) {
            return;
        }
        mResetAnimator = ValueAnimator.ofInt(current, mImageOriginHeight);
        // Springs back in 200 ms, and every frame goes through setImageHeight.
        mResetAnimator.setDuration(200);
        mResetAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setImageHeight((Integer) animation.getAnimatedValue());
            }
        });
        mResetAnimator.start();
    }
}
