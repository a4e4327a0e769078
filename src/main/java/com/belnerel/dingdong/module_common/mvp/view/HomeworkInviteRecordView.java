/*
 * Contract for a paged invitation record screen that also shows a loading indicator and refreshes
 * invite state after an action.
 */
package com.belnerel.dingdong.module_common.mvp.view;

import com.belnerel.dingdong.module_common.mvp.base.MvpView;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.HomeworkInvitationListBean;

import java.util.List;

public interface HomeworkInviteRecordView extends MvpView {

    /**
     * The first parameter here is named fini, while other list screens call it isFirstPage, though
     * its place in the call is the same.
     */
    void loadData(boolean fini, List<HomeworkInvitationListBean> list);

    void finishRefresh(boolean hasMore);

    void setLoadmoreFinished(boolean fini);

    void showLoading();

    void dismissLoading();

    void loadInviteState();
}
