/*
 * Contract for a paged fans or follow list screen that also handles deletion, receiver and
 * assignment results, and follow-state refreshes. Page loads carry a message string next to the
 * items. Full-screen load and error views are separate from the modal loading dialog, so a caller
 * can show either one on its own.
 */
package com.belnerel.dingdong.module_common.mvp.view;

import com.belnerel.dingdong.module_common.mvp.base.MvpView;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetHomeWorkFansFollowListBean;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.HomeWorkFansFollowListItemData;

import java.util.List;

public interface HomeWorkFansFollowListView extends MvpView {
    void loadData(boolean isFirstPage, List<HomeWorkFansFollowListItemData> items, String msg);

    void finishRefresh(boolean hasMore);

    void setLoadmoreFinished(boolean fini);

    void showLoadView();

    void hideLoadView();

    void showErrorView();

    void hideErrorView();

    void doDeleteSuccess();

    void showLoadingDialog(String msg);

    /**
     * Overload with no text, next to the String form above, for a dialog shown without a message.
     */
    void showLoadingDialog();

    void dismissLoadingDialog();

    void loadReceiverData(GetHomeWorkFansFollowListBean getHomeWorkFansFollowListBean);

    void loadAssignData(String msg);

    void loadFollowState();
}
