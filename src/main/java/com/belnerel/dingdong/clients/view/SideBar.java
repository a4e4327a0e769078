/*
 * Draws a vertical strip of the 27 labels in LETTERS and turns a press or drag on it into letter
 * picks. onDraw splits the view height into equal rows, one per label, and paints the label at
 * index choose in blue. dispatchTouchEvent maps the touch's y to a row and stores it in choose. It
 * then reports that label to the listener, shows it in mTextDialog and redraws. Lifting or
 * cancelling the touch resets choose to -1, hides mTextDialog and clears the background tint.
 */
package com.belnerel.dingdong.clients.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 通讯录右侧的 A-Z 字母索引条：手指按住或滑过某个字母时回调该字母，并在 mTextDialog 中放大显示。
 */
public class SideBar extends View {

    /**
     * This order sets both the top-to-bottom drawing order and the row index that a touch maps to,
     * and the listener receives these exact strings.
     */
    public static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
    /**
     * -1 when no letter is touched.
     */
    private int choose = -1;
    /**
     * One Paint is shared by every label, and onDraw resets it before each label so no colour or
     * size carries over from the previous one.
     */
    private final Paint paint = new Paint();
    private TextView mTextDialog;

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 触摸时显示当前字母的浮层；松手后隐藏。
     */
    public void setmTextDialog(TextView mTextDialog) {
        this.mTextDialog = mTextDialog;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        // Integer division: a 540 px view gives 27 rows of 20 px, and any leftover pixels stay
        // blank at the bottom.
        int singleHeight = height / LETTERS.length;
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.reset();
            paint.setAntiAlias(true);
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            // Text is at most 12 dp but shrinks to 80% of a row when rows are short, e.g. 20 px
            // rows at density 3 give min(36, 16) = 16 px.
            paint.setTextSize(Math.min(12 * density, singleHeight * 0.8f));
            // 选中的字母为蓝色
            paint.setColor(i == choose ? Color.parseColor("#3A8EE6") : Color.parseColor("#666666"));
            float xPos = width / 2f - paint.measureText(LETTERS[i]) / 2f;
            // The baseline sits at the bottom of row i, so label 0 has its baseline at
            // singleHeight.
            float yPos = singleHeight * i + singleHeight;
            canvas.drawText(LETTERS[i], xPos, yPos, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();
        final int oldChoose = choose;
        // 按高度比例算出触摸的字母
        final int c = (int) (y / getHeight() * LETTERS.length);

        switch (action) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setBackgroundColor(Color.TRANSPARENT);
                choose = -1;
                invalidate();
                if (mTextDialog != null) {
                    mTextDialog.setVisibility(View.INVISIBLE);
                }
                break;
            default:
                // Every action except up and cancel, including down and move, tints the strip with
                // translucent black.
                setBackgroundColor(Color.parseColor("#1A000000"));
                // Callbacks fire only when the row changes, so dragging within one letter reports
                // it once.
                if (oldChoose != c && c >= 0 && c < LETTERS.length) {
                    if (onTouchingLetterChangedListener != null) {
                        onTouchingLetterChangedListener.onTouchingLetterChanged(LETTERS[c]);
                    }
                    if (mTextDialog != null) {
                        mTextDialog.setText(LETTERS[c]);
                        mTextDialog.setVisibility(View.VISIBLE);
                    }
                    choose = c;
                    invalidate();
                }
                break;
        }
        // Returning true keeps the rest of the gesture coming to this view, and because super is
        // not called, onTouchEvent and any touch listener never see these events.
        return true;
    }
}
