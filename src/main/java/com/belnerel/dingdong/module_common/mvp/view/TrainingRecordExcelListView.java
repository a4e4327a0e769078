/*
 * Paged Excel list contract: showDiaolog takes the message to show, isFirstPage tells
 * finishRefresh and loadData which page the call concerns, and loadDeleteSucceed reports a
 * completed delete.
 */
package com.belnerel.dingdong.module_common.mvp.view;

import com.belnerel.dingdong.module_common.mvp.base.MvpView;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetTrainingRecordExcelListBean;

import java.util.List;

/**
 * Description：研修记录Excel list
 */

public interface TrainingRecordExcelListView extends MvpView {

    void showDiaolog(String msg);
    void hideDiaolog();

    void finishRefresh(boolean isFirstPage);
    void loadData(boolean isFirstPage, List<GetTrainingRecordExcelListBean.ListBean> list);

    void setLoadmoreFinished(boolean loadmoreFinished);
    void loadDeleteSucceed();
}
