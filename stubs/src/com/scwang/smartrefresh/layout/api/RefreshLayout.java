// Stands in for SmartRefreshLayout 1.x com.scwang.smartrefresh.layout.api.RefreshLayout, the
// interface of SmartRefreshLayout that the listeners and creators receive.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public interface RefreshLayout {

    /**
     * @param dp header height in dp
     */
    RefreshLayout setHeaderHeight(float dp);

    /**
     * @param dp footer height in dp
     */
    RefreshLayout setFooterHeight(float dp);

    /**
     * Loads more as soon as the content is scrolled to its end.
     */
    RefreshLayout setEnableAutoLoadMore(boolean enabled);

    RefreshLayout setEnableOverScrollDrag(boolean enabled);

    /**
     * True: everything is loaded and no more load-more calls come.
     */
    RefreshLayout setNoMoreData(boolean noMoreData);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    /**
     * Sets both the refresh and the load-more listener, and enables loading more.
     */
    RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener);

    /**
     * Ends the refresh as a success, which also clears the no-more-data state.
     */
    RefreshLayout finishRefresh();

    RefreshLayout finishRefresh(boolean success);

    RefreshLayout finishLoadMore();

    /**
     * Starts a refresh as if pulled, calling the refresh listener on the main thread.
     */
    boolean autoRefresh();
}
