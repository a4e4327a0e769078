/*
 * Fetches the payment result page for one order and shows it. The request goes through a
 * BaseObserver registered with addSubscription. Its callback shows loading and hides the error
 * view on start, passes the order to loadData on success, shows the error view on failure and
 * hides loading when finished.
 */
package com.belnerel.dingdong.module_common.mvp.presenter;

import android.content.Context;

import com.belnerel.dingdong.module_common.mvp.MvpInterface.PayResultInterface;
import com.belnerel.dingdong.module_common.mvp.base.BasePresenter;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetPaymentResultPageBean;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetPaymentResultPageBean;
import com.belnerel.dingdong.module_common.mvp.view.PayResultView;
import com.belnerel.dingdong.module_common.network.ApiManger;
import com.belnerel.dingdong.module_common.network.BaseObserver;
import com.belnerel.dingdong.module_common.network.RequestCallBack;

public class PayResultPresenter extends BasePresenter<PayResultView> implements PayResultInterface {
    public PayResultPresenter(Context context, PayResultView mvpView) {
        super(context, mvpView);
    }

    @Override
    public void detachView() {
        detachViews();
    }

    @Override
    public void getPaymentResultPage(String orderid) {
        BaseObserver<ResGetPaymentResultPageBean> observer = new BaseObserver<>(new RequestCallBack<ResGetPaymentResultPageBean>() {
            @Override
            public void onStart() {
                getMvpView().showLoadingView();
                getMvpView().hideErrorView();
            }

            @Override
            public void ongetDataSuccess(ResGetPaymentResultPageBean data) {
                // Only the nested order object is handed to the view, not the rest of the
                // response.
                GetPaymentResultPageBean.OrderBean order = data.getData().getOrder();
                getMvpView().loadData(order);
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
        addSubscription(ApiManger.getInstance().getApi().getPaymentResultPage(orderid), observer);
    }


}
