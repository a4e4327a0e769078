// Stands in for SmartRefreshLayout 1.x com.scwang.smartrefresh.layout.api.RefreshHeader, the view
// shown above the content while refreshing.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshHeader {

    View getView();

    /**
     * Tells the header which state the layout moved to, so it can show it.
     */
    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);
}
