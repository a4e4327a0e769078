/*
 * Callback that receives the wheel and the clicked item's index.
 */
package com.belnerel.dingdong.module_common.view.widget.wheelview;

/**
 * 滚轮点击监听器
 */
public interface OnWheelClickedListener {
	
	void onItemClicked(WheelView wheel, int itemIndex);
}
