/*
 * Receives FlowTagLayout's current selection after every tap it handles in single or multi mode.
 */
package com.belnerel.dingdong.clients.widget;

import java.util.List;

/**
 * FlowTagLayout 选中变化的回调：selectedList 为选中标签的位置（从小到大），没有选中时为空列表。
 */
public interface OnTagSelectListener {
    void onItemSelect(FlowTagLayout parent, List<Integer> selectedList);
}
