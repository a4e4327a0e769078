/*
 * Callback that receives the wheel and its old and new values.
 */
package com.belnerel.dingdong.module_common.view.widget.wheelview;

/**
 * 滚轮滑动改变监听器
 */
public interface OnWheelChangedListener {

	void onChanged(WheelView wheel, int oldValue, int newValue);

}
