/*
 * Makes an ImageView zoomable by taking over its touch listener and its image matrix. Events go to
 * a ScaleGestureDetector for pinches and a GestureDetector for drags, taps, double taps and long
 * presses. Both detectors change only suppMatrix, while baseMatrix holds the fit-centre placement
 * that update computes. After every change checkAndDisplayMatrix pulls suppMatrix back inside the
 * view and hands base followed by supp to the image view. Double taps, and the snap back after a
 * pinch below 1×, go through AnimatedZoom, which steps suppMatrix towards a target scale.
 */
package com.belnerel.dingdong.module_common.view.widget.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;

/**
 * 给 ImageView 加上缩放：双指缩放（1 到 3 倍）、双击在 1 倍和 2 倍之间切换、放大后拖动。
 * The image is first fitted to the view (fit centre); the user's zoom and pan are kept in a second
 * matrix and are always clamped so no gap shows beside a zoomed image. At a horizontal edge the
 * drag is left to the parent, so a surrounding ViewPager can turn the page.
 */
public class PhotoViewAttacher implements View.OnTouchListener {

    /**
     * These scales are relative to the fitted image, because getScale reads suppMatrix only.
     */
    private static final float MIN_SCALE = 1f;
    private static final float MID_SCALE = 2f;
    private static final float MAX_SCALE = 3f;
    private static final int ZOOM_DURATION = 200;

    private final ImageView imageView;
    /**
     * Maps the drawable into the view with fit centre; only update resets and rebuilds it.
     */
    private final Matrix baseMatrix = new Matrix();
    /**
     * The user's zoom and pan, applied after baseMatrix in view coordinates. Identity means the
     * plain fitted image.
     */
    private final Matrix suppMatrix = new Matrix();
    /**
     * Scratch result that every getDrawMatrix call overwrites.
     */
    private final Matrix drawMatrix = new Matrix();
    private final RectF displayRect = new RectF();
    private final float[] matrixValues = new float[9];
    private final Interpolator interpolator = new AccelerateDecelerateInterpolator();
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;

    private OnPhotoTapListener photoTapListener;
    private View.OnLongClickListener longClickListener;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        // The image view only uses its image matrix in MATRIX scale type.
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        // A view holds a single touch listener, so this replaces any listener set on it before.
        imageView.setOnTouchListener(this);
        Context context = imageView.getContext();

        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // A NaN or infinite factor would make every value in the matrix unusable from then
                // on, so that step is skipped.
                if (Float.isNaN(factor) || Float.isInfinite(factor)) {
                    return false;
                }
                float scale = getScale();
                // A step is allowed unless it would grow past MAX_SCALE or shrink below three
                // quarters of MIN_SCALE; the dip under 1× is undone on ACTION_UP. For example, at
                // scale 3 a factor of 1.1 is dropped but 0.9 is applied.
                if ((scale < MAX_SCALE || factor < 1f) && (scale > MIN_SCALE * 0.75f || factor > 1f)) {
                    // Scaling about the focus keeps the point between the fingers under the
                    // fingers.
                    suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                    checkAndDisplayMatrix();
                }
                return true;
            }
        });

        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // During a pinch the movement of the focus is handled by onScale, so the image is
                // not moved twice.
                if (scaleDetector.isInProgress()) {
                    return false;
                }
                // distanceX and distanceY are the old position minus the new one, so they are
                // negated to move the image with the finger.
                suppMatrix.postTranslate(-distanceX, -distanceY);
                checkAndDisplayMatrix();
                RectF rect = getDisplayRect();
                ViewParent parent = PhotoViewAttacher.this.imageView.getParent();
                if (rect != null && parent != null) {
                    int width = viewWidth();
                    // A negative distanceX is a rightward drag. If the image's left edge is within
                    // 1 px of the view's left edge, the image cannot follow, so the parent may
                    // take the gesture. At 1× a fit-centre image never overhangs either side, so
                    // every horizontal drag is released to the parent.
                    boolean atLeft = rect.left >= -1f && distanceX < 0;
                    boolean atRight = rect.right <= width + 1f && distanceX > 0;
                    if (atLeft || atRight) {
                        // Undoes the block set on ACTION_DOWN; the parent can intercept from the
                        // next event on.
                        parent.requestDisallowInterceptTouchEvent(false);
                    }
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                RectF rect = getDisplayRect();
                // Only taps that land on the image itself are reported. rect is null when there is
                // no usable drawable.
                if (photoTapListener != null && rect != null && rect.contains(e.getX(), e.getY())) {
                    // The tap as fractions of the shown image, 0 to 1 from its left and top.
                    float x = (e.getX() - rect.left) / rect.width();
                    float y = (e.getY() - rect.top) / rect.height();
                    photoTapListener.onPhotoTap(PhotoViewAttacher.this.imageView, x, y);
                    return true;
                }
                return false;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Below 2×, including anywhere between 1× and 2× after a pinch, a double tap zooms
                // to 2×; otherwise it zooms back to 1×. For example, at 2.5× it goes to 1×.
                float target = getScale() < MID_SCALE ? MID_SCALE : MIN_SCALE;
                zoomTo(target, e.getX(), e.getY());
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (longClickListener != null) {
                    longClickListener.onLongClick(PhotoViewAttacher.this.imageView);
                }
            }
        });
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        this.photoTapListener = listener;
    }

    public void setOnLongClickListener(View.OnLongClickListener listener) {
        this.longClickListener = listener;
    }

    /**
     * Fits the current drawable to the view again and drops any zoom; called when the image or
     * the view's size changes.
     */
    public void update() {
        baseMatrix.reset();
        suppMatrix.reset();
        Drawable drawable = imageView.getDrawable();
        int width = viewWidth();
        int height = viewHeight();
        // A missing drawable, a view not yet laid out, or a drawable with no intrinsic size (a
        // colour drawable reports -1) leaves baseMatrix as identity.
        if (drawable != null && width > 0 && height > 0
                && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            RectF src = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            RectF dst = new RectF(0, 0, width, height);
            // CENTER scales by the smaller of the two ratios and centres the result. For example,
            // a 2000×1000 image in a 1000×1600 view scales by 0.5 to 1000×500 and sits 550 px from
            // the top.
            baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
        // The reset matrices are applied even when no fit was computed, so the previous image's
        // zoom is not left on the view.
        checkAndDisplayMatrix();
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        // Returning false lets the view's own touch handling run when there is nothing to zoom.
        if (imageView.getDrawable() == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps the parent from taking the gesture until onScroll finds an edge.
                if (v.getParent() != null) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A pinch can leave the image as small as about 0.75×. Lifting the fingers
                // animates it back to 1× about the image's centre.
                if (getScale() < MIN_SCALE) {
                    RectF rect = getDisplayRect();
                    if (rect != null) {
                        zoomTo(MIN_SCALE, rect.centerX(), rect.centerY());
                    }
                }
                break;
        }
        // The scale detector runs first, so onScroll sees isInProgress already updated for this
        // same event.
        scaleDetector.onTouchEvent(ev);
        gestureDetector.onTouchEvent(ev);
        // Once there is a drawable every event is consumed, so the view's own click handling never
        // runs. Taps and long presses reach callers only through the listeners held here.
        return true;
    }

    /**
     * Content width without padding, the space the fit and the clamping work in.
     */
    private int viewWidth() {
        return imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
    }

    private int viewHeight() {
        return imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
    }

    /**
     * Length of the first column of suppMatrix, which gives its x scale even if the matrix carried
     * a rotation. For example, after a doubling zoom it reads 2.
     */
    private float getScale() {
        suppMatrix.getValues(matrixValues);
        float scaleX = matrixValues[Matrix.MSCALE_X];
        float skewY = matrixValues[Matrix.MSKEW_Y];
        return (float) Math.sqrt(scaleX * scaleX + skewY * skewY);
    }

    private Matrix getDrawMatrix() {
        // Base first, then supp, so the user's zoom and pan act in view coordinates.
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        return drawMatrix;
    }

    /**
     * Returns the image's bounds under the current draw matrix, in content coordinates. The
     * returned object is the shared displayRect, so callers must read it before the next call. It
     * is null when there is no drawable with a positive intrinsic size.
     */
    private RectF getDisplayRect() {
        Drawable drawable = imageView.getDrawable();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return null;
        }
        displayRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        getDrawMatrix().mapRect(displayRect);
        return displayRect;
    }

    private void checkAndDisplayMatrix() {
        checkMatrixBounds();
        // Clamping comes before the matrix is set, so an out-of-bounds position is never shown.
        imageView.setImageMatrix(getDrawMatrix());
    }

    /**
     * Centres a side that is smaller than the view and pulls a larger side back to the edges.
     */
    private void checkMatrixBounds() {
        RectF rect = getDisplayRect();
        if (rect == null) {
            return;
        }
        int width = viewWidth();
        int height = viewHeight();
        float deltaX = 0;
        float deltaY = 0;
        // For example, a 1000×500 fitted image in a 1000×1600 view has a height of 500 ≤ 1600, so
        // deltaY = 550 − top, which keeps it centred. At 2× its width of 2000 px exceeds 1000, and
        // with left at 40, deltaX = −40 pulls it flush with the left edge.
        if (rect.height() <= height) {
            deltaY = (height - rect.height()) / 2 - rect.top;
        } else if (rect.top > 0) {
            deltaY = -rect.top;
        } else if (rect.bottom < height) {
            deltaY = height - rect.bottom;
        }
        if (rect.width() <= width) {
            deltaX = (width - rect.width()) / 2 - rect.left;
        } else if (rect.left > 0) {
            deltaX = -rect.left;
        } else if (rect.right < width) {
            deltaX = width - rect.right;
        }
        suppMatrix.postTranslate(deltaX, deltaY);
    }

    private void zoomTo(float targetScale, float focalX, float focalY) {
        // run is called directly, so the first step is applied at once; the runnable posts the
        // later steps itself.
        new AnimatedZoom(getScale(), targetScale, focalX, focalY).run();
    }

    /**
     * Steps the scale from one value to another over ZOOM_DURATION, one step per frame.
     */
    private class AnimatedZoom implements Runnable {
        private final float fromScale;
        private final float toScale;
        private final float focalX;
        private final float focalY;
        private final long startTime;

        AnimatedZoom(float fromScale, float toScale, float focalX, float focalY) {
            this.fromScale = fromScale;
            this.toScale = toScale;
            this.focalX = focalX;
            this.focalY = focalY;
            // Progress is driven by elapsed time counted from here, not by the number of frames.
            this.startTime = SystemClock.uptimeMillis();
        }

        @Override
        public void run() {
            // t is the fraction of ZOOM_DURATION elapsed, capped at 1 so the last step lands
            // exactly on toScale.
            float t = Math.min(1f, (SystemClock.uptimeMillis() - startTime) / (float) ZOOM_DURATION);
            float scale = fromScale + interpolator.getInterpolation(t) * (toScale - fromScale);
            float current = getScale();
            if (current > 0) {
                // Turns the absolute target into a relative step; clamping only translates, so the
                // scale from the last step still holds. For example, from 1 to 2 at t = 0.5 the
                // curve gives 0.5, so the target is 1.5; if current is 1.2, the step is 1.25.
                float delta = scale / current;
                suppMatrix.postScale(delta, delta, focalX, focalY);
                checkAndDisplayMatrix();
            }
            if (t < 1f) {
                // The runnable re-posts itself until t reaches 1.
                SDK16.postOnAnimation(imageView, this);
            }
        }
    }

    /**
     * x and y are where the image was tapped, as fractions of its shown width and height.
     */
    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);
    }
}
