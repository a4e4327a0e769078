// Stands in for SmartRefreshLayout 1.x com.scwang.smartrefresh.layout.constant.RefreshState, the
// states a layout passes its header and footer through.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None,
    PullDownToRefresh,
    ReleaseToRefresh,
    Refreshing,
    RefreshFinish,
    Loading,
    LoadFinish
}
