package com.belnerel.dingdong.module_common.view.widget.wheelview;

/**
 * 滚轮滚动监听器
 */
public interface OnWheelScrollListener {

	//滚动开始时触发
	void onScrollingStarted(WheelView wheel);

	//滚动结束时触发
	void onScrollingFinished(WheelView wheel);

}
