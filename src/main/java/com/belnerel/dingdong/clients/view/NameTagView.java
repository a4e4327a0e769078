/*
 * Shows one TextView inside a LinearLayout and styles it from a TagConfig: tag text, text colour,
 * and a background drawable whose fill or outline takes the config's background colour. Colours
 * arrive as comma-separated "r,g,b" strings. Padding and text size calls go to the inner TextView
 * and are read as dp and sp.
 */
package com.belnerel.dingdong.clients.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnotro.lib.utils.AsStrUtils;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.TagConfig;

/**
 * 带背景的标签文本View
 */
public class NameTagView extends LinearLayout {
    /**
     * The inner TextView that every setter on this class writes to.
     */
    private TextView view;

    public NameTagView(Context context) {
        super(context);
        init();
    }

    public NameTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Inflated with a null root, so the layout's root params are not used; the params built
        // below replace them.
        view = (TextView) inflate(getContext(), R.layout.username_tagview, null);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Puts a 3dp gap to the left of the tag.
        lp.setMargins(dp2px(3),0,0,0);
        addView(view, lp);
    }

    /**
     * @param tagConfig     标签配置实例
     * @param backGroundRes 背景文件
     * @param isProp        true 时只描边，否则填充背景色
     */
    public void setTag(TagConfig tagConfig, int backGroundRes, boolean isProp) {
        // An empty tag keeps whatever text the view already shows.
        if (!AsStrUtils.isEmpty(tagConfig.getTag())) {
            view.setText(tagConfig.getTag());
        }
        setBackGround(tagConfig, backGroundRes, isProp);
    }

    /**
     * @param isprop true 时只描边，否则填充背景色
     */
    public void setBackGround(TagConfig tagConfig, int backGroundRes, boolean isprop) {
        // Set first so that, when either colour string is empty, this plain resource remains the
        // background.
        view.setBackgroundResource(backGroundRes);
        String bgColorString = tagConfig.getBgcolor();
        String colorString = tagConfig.getColor();
        if (!AsStrUtils.isEmpty(bgColorString) && !AsStrUtils.isEmpty(colorString)) {
            // Each string must have at least three numeric parts: "255,128,0" gives red 255, green
            // 128, blue 0; fewer parts throw ArrayIndexOutOfBoundsException and non-numbers throw
            // NumberFormatException.
            int bgRed = Integer.valueOf(bgColorString.split(",")[0]);
            int bgGreen = Integer.valueOf(bgColorString.split(",")[1]);
            int bgBlue = Integer.valueOf(bgColorString.split(",")[2]);
            int red = Integer.valueOf(colorString.split(",")[0]);
            int green = Integer.valueOf(colorString.split(",")[1]);
            int blue = Integer.valueOf(colorString.split(",")[2]);
            view.setTextColor(Color.rgb(red, green, blue));
            // mutate() gives this view its own drawable state, so recolouring does not change
            // other users of the same resource; the resource must be a shape drawable for the cast
            // to succeed.
            GradientDrawable drawable = (GradientDrawable) getContext().getResources().getDrawable(backGroundRes).mutate();
            if (isprop) {
                // The stroke width is 2 pixels and does not scale with density.
                drawable.setStroke(2, Color.rgb(bgRed, bgGreen, bgBlue));
            } else {
                drawable.setColor(Color.rgb(bgRed, bgGreen, bgBlue));
            }
            // setBackground exists from API 16; older versions use setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= 16) {
                view.setBackground(drawable);
            } else {
                view.setBackgroundDrawable(drawable);
            }
        }
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // Each argument is treated as dp and applied to the inner TextView, not to this layout.
        view.setPadding(dp2px(left), dp2px(top), dp2px(right), dp2px(bottom));
    }

    public void setTextSize(int textSize) {
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    }


    private int dp2px(int dpValue) {
        // The cast truncates: 3dp at density 2.75 gives 8.25 and becomes 8px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, getResources().getDisplayMetrics());
    }
}
