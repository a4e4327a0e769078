/*
 * Contract for a paged authorisation record screen fed AuthlistBean pages and told when refreshing
 * ends and whether more remain.
 */
package com.belnerel.dingdong.module_common.mvp.view;

import com.belnerel.dingdong.module_common.mvp.base.MvpView;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetMyAuthRecordBean;

import java.util.List;

public interface MoreVipAuthRecordView extends MvpView {

    void loadData(boolean fini, List<GetMyAuthRecordBean.AuthlistBean> authlist);

    void finishRefresh(boolean hasMore);

    void setLoadmoreFinished(boolean fini);
}
