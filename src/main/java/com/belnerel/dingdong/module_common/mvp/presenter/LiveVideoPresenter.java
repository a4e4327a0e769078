/*
 * Drives a live program screen by loading the program page, requesting playback data and placing a
 * product order. Each method builds its own callback, wraps it in a BaseObserver and registers the
 * request with addSubscription. The three requests are independent and share nothing besides the
 * view. getLiveProgramPage chooses between a loading dialog and a full-page load view depending on
 * whether it is a refresh, while the other two always use the dialog. Results go to separate view
 * methods for page, playback and order data.
 */
package com.belnerel.dingdong.module_common.mvp.presenter;

import android.content.Context;

import com.belnerel.dingdong.module_common.mvp.MvpInterface.LiveVideoInterface;
import com.belnerel.dingdong.module_common.mvp.base.BasePresenter;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetLiveProgramPageBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResMakeProductOrderBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResPlayLiveProgramBean;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetLiveProgramPageBean;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.MakeProductOrderBean;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.PlayLiveProgramBean;
import com.belnerel.dingdong.module_common.mvp.view.LiveVideoView;
import com.belnerel.dingdong.module_common.network.ApiManger;
import com.belnerel.dingdong.module_common.network.BaseObserver;
import com.belnerel.dingdong.module_common.network.RequestCallBack;

public class LiveVideoPresenter extends BasePresenter<LiveVideoView> implements LiveVideoInterface {
    public LiveVideoPresenter(Context context, LiveVideoView mView) {
        super(context, mView);
    }

    @Override
    public void getLiveProgramPage(String id, boolean isRefresh) {
        RequestCallBack<ResGetLiveProgramPageBean> requestCallBack = new RequestCallBack<ResGetLiveProgramPageBean>() {
            @Override
            public void onStart() {
                if (isRefresh) {
                    getMvpView().showLoading();
                } else {
                    getMvpView().showLoadView();
                    // Clearing an earlier error view here lets a retry replace it with the load
                    // view.
                    getMvpView().hideErrorView();
                }
            }

            @Override
            public void ongetDataSuccess(ResGetLiveProgramPageBean resGetLiveProgramPageBean) {
                GetLiveProgramPageBean data = resGetLiveProgramPageBean.getData();
                getMvpView().loadGetData(data);
            }

            @Override
            public void onFinish() {
                if (isRefresh) {
                    getMvpView().dismissLoading();
                } else {
                    getMvpView().hideLoadView();
                }
            }

            @Override
            public void onError() {
                // Only non-refresh loads show the error view; a refresh failure leaves the error
                // view as it was.
                if (!isRefresh) {
                    getMvpView().showErrorView();
                }
            }
        };
        BaseObserver<ResGetLiveProgramPageBean> buinessObserver = new BaseObserver<>(requestCallBack);
        addSubscription(ApiManger.getInstance().getApi().getLiveProgramPage(id), buinessObserver);
    }

    @Override
    public void playLiveProgram(String id, String useragent) {
        RequestCallBack<ResPlayLiveProgramBean> requestCallBack = new RequestCallBack<ResPlayLiveProgramBean>() {
            @Override
            public void onStart() {
                getMvpView().showLoading();
            }

            @Override
            public void ongetDataSuccess(ResPlayLiveProgramBean resPlayLiveProgramBean) {
                PlayLiveProgramBean data = resPlayLiveProgramBean.getData();
                getMvpView().loadPlayData(data);
            }

            @Override
            public void onFinish() {
                getMvpView().dismissLoading();
            }
        };
        BaseObserver<ResPlayLiveProgramBean> buinessObserver = new BaseObserver<>(requestCallBack);
        addSubscription(ApiManger.getInstance().getApi().playLiveProgram(id, useragent), buinessObserver);
    }

    @Override
    public void makeProductOrder(String productid, String useraddressid, String userreceipttitleid, String discountactivityid) {
        RequestCallBack<ResMakeProductOrderBean> requestCallBack = new RequestCallBack<ResMakeProductOrderBean>() {
            @Override
            public void onStart() {
                getMvpView().showLoading();
            }

            @Override
            public void ongetDataSuccess(ResMakeProductOrderBean resMakeProductOrderBean) {
                MakeProductOrderBean data = resMakeProductOrderBean.getData();
                getMvpView().loadOrderData(data);
            }

            @Override
            public void onFinish() {
                getMvpView().dismissLoading();
            }
        };
        BaseObserver<ResMakeProductOrderBean> buinessObserver = new BaseObserver<>(requestCallBack);
        addSubscription(ApiManger.getInstance().getApi().
                makeProductOrder(productid, useraddressid, userreceipttitleid, discountactivityid), buinessObserver);
    }

    @Override
    public void detachView() {
        detachViews();
    }
}
