package com.belnerel.dingdong.module_common.view.swipeMenu;

/**
 * Fills the menu of each row, called once for every row view the list makes.
 */
public interface SwipeMenuCreator {

    void create(SwipeMenu menu);
}
