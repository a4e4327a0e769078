// Stands in for SmartRefreshLayout 1.x com.scwang.smartrefresh.layout.api.RefreshFooter, the view
// shown below the content while loading more.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshFooter {

    View getView();

    /**
     * Tells the footer which state the layout moved to, so it can show it.
     */
    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);
}
