/*
 * Contract for a paged homework list screen. Each page carries its items and an int total count.
 * Extra header data comes separately, marked by whether the user is a receiver. A load dialog
 * covers the assignment requests that report back through loadAssignData.
 */
package com.belnerel.dingdong.module_common.mvp.view;

import com.belnerel.dingdong.module_common.mvp.base.MvpView;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.HomeWorkExtra;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.HomeWorkListItem;

import java.util.List;

public interface HomeWorkListView extends MvpView {

    /**
     * total travels with every page, so the implementer can show the overall count without adding
     * up pages itself.
     */
    void loadData(boolean isFirstPage, List<HomeWorkListItem> items, int total);

    void loadExtraData(HomeWorkExtra extra, boolean isReceiver);

    void finishRefresh(boolean hasMore);

    void setLoadmoreFinished(boolean fini);

    void showLoadDailog();

    void hideLoadDailog();

    void loadAssignData(String msg);
}
