/*
 * Screen contract for order details and payment, with loading, error and dialog controls.
 */
package com.belnerel.dingdong.module_common.mvp.view;

import com.belnerel.dingdong.module_common.mvp.base.MvpView;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetOrderDetailBean;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.PayProductOrderBean;

public interface PayOrderDetialView extends MvpView {

    void showLoadingView();

    void hideLoadingView();

    void showErrorView();

    void hideErrorView();

    /**
     * Takes a PayProductOrderBean.OrderBean, which is a different type from the one
     * loadOrderDetialData takes, so each source renders through its own method.
     */
    void loadPayOrderData(PayProductOrderBean.OrderBean orderBean);

    void loadOrderDetialData(GetOrderDetailBean.OrderBean orderBean);

    void showDialog(String msg);
    void dismissDialog();

    void cancelOrderSucceed();
}
