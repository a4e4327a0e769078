package com.belnerel.dingdong.module_common.view.widget.wheelview;

/**
 * Wheel adapter.
 */
public interface WheelAdapter {
    
	// 获得一个项目的内容，它必须在0和之间 getItemsCount() - 1
    String getItem(int index);

    //获取提供的项目数量
    int getItemsCount();
    
    //获取项目内容的最大长度（字符数）
    int getMaximumLength();
}
