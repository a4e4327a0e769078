/*
 * isFirstPage tells finishRefresh and loadData whether the call concerns the first page, and
 * setLoadmoreFinished passes a flag for the load-more state.
 */
package com.belnerel.dingdong.module_common.mvp.view;

import com.belnerel.dingdong.module_common.mvp.base.MvpView;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetOrderListBean;

import java.util.List;

/**
 * Description：支付记录页面mvp
 */
public interface PayRecordView extends MvpView {
    void finishRefresh(boolean isFirstPage);
    void loadData(boolean isFirstPage, List<GetOrderListBean.OrderlistBean> list);
    void setLoadmoreFinished(boolean loadmoreFinished);
}
