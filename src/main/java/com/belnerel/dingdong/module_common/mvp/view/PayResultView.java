/*
 * Payment result screen contract: loading and error views toggle in show/hide pairs, and loadData
 * delivers one GetPaymentResultPageBean.OrderBean.
 */
package com.belnerel.dingdong.module_common.mvp.view;

import com.belnerel.dingdong.module_common.mvp.base.MvpView;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetPaymentResultPageBean;

public interface PayResultView extends MvpView {

    void showLoadingView();

    void hideLoadingView();

    void showErrorView();

    void hideErrorView();

    void loadData(GetPaymentResultPageBean.OrderBean orderBean);

}
