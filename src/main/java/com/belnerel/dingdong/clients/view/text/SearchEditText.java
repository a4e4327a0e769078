/*
 * Shows or hides a clear icon as the right compound drawable, and clears the text when a tap ends
 * on it. updateClearIcon is the only place the icon is set. It runs after init, on every text
 * change and on every focus change, and leaves the left, top and bottom drawables as they are.
 */
package com.belnerel.dingdong.clients.view.text;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.belnerel.dingdong.clients.R;

/**
 * 搜索输入框：有文字且获得焦点时右侧显示清除按钮，点它清空输入。
 */
public class SearchEditText extends AppCompatEditText {

    private Drawable mClearDrawable;

    public SearchEditText(Context context) {
        super(context);
        init();
    }

    public SearchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SearchEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mClearDrawable = ContextCompat.getDrawable(getContext(), R.drawable.cviews_search_clear);
        // Bounds must be set here because setCompoundDrawables draws with the drawable's existing
        // bounds.
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateClearIcon();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        updateClearIcon();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    private void updateClearIcon() {
        // The icon shows only while the field is focused and not empty.
        boolean visible = hasFocus() && length() > 0;
        Drawable[] drawables = getCompoundDrawables();
        // Index 2 is the right drawable; indices 0, 1 and 3 are passed back unchanged.
        setCompoundDrawables(drawables[0], drawables[1], visible ? mClearDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 点在清除按钮上时清空
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // The hit area is the icon's width just left of the right padding, over the full
            // height. Example: a width of 600, right padding of 20 and an icon 48 wide accept x
            // from 532 to 580.
            int clearLeft = getWidth() - getPaddingRight() - mClearDrawable.getIntrinsicWidth();
            if (event.getX() >= clearLeft && event.getX() <= getWidth() - getPaddingRight()) {
                // Clearing the text fires onTextChanged, which hides the icon. Returning true
                // keeps this up event from reaching EditText.
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
