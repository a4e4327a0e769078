/*
 * A GridView that measures as tall as all its rows, so it can sit inside a scrolling parent
 * without scrolling on its own.
 */
package com.belnerel.dingdong.clients.view.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class MyGridView extends GridView {
	
	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyGridView(Context context) {
		super(context);
	}

	public MyGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	/**
	 * 重写该方法，按最大高度测量，使GridView完全展开
	 */
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
		// The value is shifted right by two because MeasureSpec keeps its mode in the top two
		// bits.
		int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >>2, View.MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec,expandSpec);
	}
}
