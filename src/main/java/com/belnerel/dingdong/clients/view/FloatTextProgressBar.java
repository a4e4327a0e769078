/*
 * Draws a rounded progress bar in the bottom fifth of the view, with a number above it that
 * follows the right end of the fill. Progress, colors, the count and the text size come from XML
 * attributes in the two attribute-taking constructors, or from the setters. onDraw recomputes
 * sizes from the current view size and then draws the track, the fill and the text, in that order.
 * Only setProgress requests a redraw; the other setters take effect on the next draw.
 */
package com.belnerel.dingdong.clients.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.belnerel.dingdong.clients.R;

public class FloatTextProgressBar extends View {
    protected Context context;
    protected int fillColor;
    protected int backgroundColor;
    protected int textColor;
    protected float progress;
    protected float width;
    protected float height;
    protected float progressWidth;
    protected Paint paint;
    private float textSize;
    private float progressHeight;
    /**
     * The number drawn as text. It is independent of progress, which only sets the fill length and
     * the text position.
     */
    private int progressCount;

    public FloatTextProgressBar(Context context) {
        super(context);
        this.context = context;
        // This constructor skips init, so colors, text size and count keep Java's default of 0
        // until a setter is called.
        initPaint();
    }

    public FloatTextProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context, attrs);
        initPaint();
    }

    public FloatTextProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(context, attrs);
        initPaint();
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.floatTextProgressBar);
        // Progress is a percentage from 0 to 100.
        progress = (float) typedArray.getInteger(R.styleable.floatTextProgressBar_ftpProgress, 0);
        progressCount = typedArray.getInteger(R.styleable.floatTextProgressBar_ftpProgressCount, 0);
        fillColor = typedArray.getColor(R.styleable.floatTextProgressBar_ftpFillColor, Color.rgb(255, 0, 0));
        backgroundColor = typedArray.getColor(R.styleable.floatTextProgressBar_ftpBackgroundColor, Color.rgb(244, 244, 244));
        textColor = typedArray.getColor(R.styleable.floatTextProgressBar_ftpTextColor, Color.WHITE);
        textSize = typedArray.getDimension(R.styleable.floatTextProgressBar_ftpTextSize, sp2px(10.0F));
        // setProgress also calls invalidate, so the inflated view draws with the XML value.
        this.setProgress(progress);
        typedArray.recycle();
    }

    protected void initPaint() {
        // Reuses an existing Paint by resetting it, then sets anti-aliasing again.
        if (paint == null) {
            paint = new Paint();
        } else {
            paint.reset();
        }
        paint.setAntiAlias(true);
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.getDimension();
        this.drawProgress(canvas);
        this.drawText(canvas);
    }

    protected void getDimension() {
        this.width = (float) this.getWidth();
        this.height = (float) this.getHeight();
        // The bar is one fifth of the view height. For height 50, it runs from y=40 to y=50, with
        // corner radius 5.
        this.progressHeight = this.height / 5.0F;
        // Example: progress 40 and width 300 give a fill width of 120. Values above 100 extend the
        // fill past the width.
        this.progressWidth = (float) ((double) this.progress / 100.0D * (double) this.width);
    }

    private void drawProgress(Canvas canvas) {
        this.paint.setColor(this.backgroundColor);
        RectF bgRectF = new RectF(0.0F, this.height - this.progressHeight, this.width, this.height);
        // A corner radius of half the bar height gives both ends a round shape.
        canvas.drawRoundRect(bgRectF, this.progressHeight / 2.0F, this.progressHeight / 2.0F, this.paint);
        this.paint.setColor(this.fillColor);
        RectF fillLeftRectF = new RectF(0.0F, this.height - this.progressHeight, this.progressWidth, this.height);
        canvas.drawRoundRect(fillLeftRectF, this.progressHeight / 2.0F, this.progressHeight / 2.0F, this.paint);
    }

    private void drawText(Canvas canvas) {
        this.paint.setColor(this.textColor);
        this.paint.setTextSize(this.textSize);
        // The width is measured for the count text, not for the progress value.
        float textWidth = this.paint.measureText(String.valueOf(progressCount));
        // No text is drawn at zero or negative progress.
        if (this.progress > 0.0F) {
            // With width 300 and textWidth 20: a fill of 10 puts the text at x=0, a fill of 290
            // leaves only 10 so x=280, and a fill of 120 centers the text on the fill end at
            // x=110. The baseline is at y=textSize, so the text sits at the top.
            if (this.progressWidth < textWidth) {
                canvas.drawText(String.valueOf(progressCount), 0.0F, this.textSize, this.paint);
            } else if (this.width - this.progressWidth < textWidth) {
                canvas.drawText(String.valueOf(progressCount), this.width - textWidth, this.textSize, this.paint);
            } else {
                canvas.drawText(String.valueOf(progressCount), this.progressWidth - textWidth / 2.0F, this.textSize, this.paint);
            }
        }
    }

    public void setProgress(float progress) {
        this.progress = progress;
        this.invalidate();
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
    }

    public void setProgressCount(int progressCount) {
        this.progressCount = progressCount;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    private float dip2px(float dpValue) {
        float scale = this.context.getResources().getDisplayMetrics().density;
        // Adding 0.5 lets a later int cast round to the nearest pixel instead of truncating.
        return dpValue * scale + 0.5F;
    }

    private float sp2px(float spValue) {
        // scaledDensity includes the user's font-size setting, so the default 10sp text follows
        // it.
        float fontScale = this.getResources().getDisplayMetrics().scaledDensity;
        return spValue * fontScale;
    }
}
