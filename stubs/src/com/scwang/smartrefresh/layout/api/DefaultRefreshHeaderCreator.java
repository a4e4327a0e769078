// Stands in for SmartRefreshLayout 1.x com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator,
// which makes the header of every layout that has none of its own.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshHeaderCreator {

    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}
