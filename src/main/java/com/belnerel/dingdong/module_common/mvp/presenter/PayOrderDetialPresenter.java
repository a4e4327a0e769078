/*
 * Presenter for an order detail screen: it fetches one order, pays selected items of an order, and
 * cancels an order. Each method wraps a RequestCallBack in a BaseObserver and registers it with
 * addSubscription against the matching API call. The callback's onStart and onFinish show and hide
 * a loading view or dialog around the request. Results are unwrapped from the response's data
 * before being passed to the view.
 */
package com.belnerel.dingdong.module_common.mvp.presenter;

import android.content.Context;

import com.belnerel.dingdong.module_common.mvp.MvpInterface.PayOrderDetialInterface;
import com.belnerel.dingdong.module_common.mvp.base.BasePresenter;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResBaseBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetOrderDetailBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResPayProductOrderBean;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetOrderDetailBean;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.PayProductOrderBean;
import com.belnerel.dingdong.module_common.mvp.view.PayOrderDetialView;
import com.belnerel.dingdong.module_common.network.ApiManger;
import com.belnerel.dingdong.module_common.network.BaseObserver;
import com.belnerel.dingdong.module_common.network.RequestCallBack;

public class PayOrderDetialPresenter extends BasePresenter<PayOrderDetialView> implements PayOrderDetialInterface {
    public PayOrderDetialPresenter(Context context, PayOrderDetialView mvpView) {
        super(context, mvpView);
    }

    @Override
    public void detachView() {
        detachViews();
    }

    @Override
    public void getOrderDetail(String orderid) {
        BaseObserver<ResGetOrderDetailBean> observer = new BaseObserver<ResGetOrderDetailBean>(new RequestCallBack<ResGetOrderDetailBean>() {
            @Override
            public void onStart() {
                getMvpView().showLoadingView();
                getMvpView().hideErrorView();
            }

            @Override
            public void ongetDataSuccess(ResGetOrderDetailBean data) {
                // The order sits two levels down (response, then data, then order); only that
                // order object reaches the view.
                GetOrderDetailBean.OrderBean order = data.getData().getOrder();
                getMvpView().loadOrderDetialData(order);
            }

            @Override
            public void onFinish() {
                getMvpView().hideLoadingView();
            }

            @Override
            public void onError() {
                getMvpView().showErrorView();
            }
        });
        addSubscription(ApiManger.getInstance().getApi().getOrderDetail(orderid), observer);

    }

    @Override
    public void payProductOrder(String orderid, String paymethod, String orderitemids) {
        BaseObserver<ResPayProductOrderBean> observer = new BaseObserver<ResPayProductOrderBean>(new RequestCallBack<ResPayProductOrderBean>() {
            @Override
            public void onStart() {
                getMvpView().showDialog("正在取消...");
            }

            @Override
            public void ongetDataSuccess(ResPayProductOrderBean data) {
                PayProductOrderBean.OrderBean order = data.getData().getOrder();
                getMvpView().loadPayOrderData(order);
            }

            @Override
            public void onFinish() {
                getMvpView().dismissDialog();
            }
        });
        addSubscription(ApiManger.getInstance().getApi().payProductOrder(orderid, paymethod, orderitemids), observer);

    }

    @Override
    public void cancelProductOrder(String orderId) {
        BaseObserver<ResBaseBean> observer = new BaseObserver<ResBaseBean>(new RequestCallBack<ResBaseBean>() {
            @Override
            public void onStart() {
                getMvpView().showDialog("正在取消...");
            }

            @Override
            public void ongetDataSuccess(ResBaseBean data) {
                // The response body is not inspected; reaching the success callback counts as
                // cancelled.
                getMvpView().cancelOrderSucceed();
            }

            @Override
            public void onFinish() {
                getMvpView().dismissDialog();
            }
        });

        addSubscription(ApiManger.getInstance().getApi().cancelProductOrder(orderId), observer);
    }

}
