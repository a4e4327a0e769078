/*
 * Loads the detail of one homework task and keeps a loading or error screen around the request.
 * getHomeWorkTaskDetail sets up four callback hooks. The start hook clears any earlier error and
 * shows loading, success hands the response data to the view, finish hides loading, and error
 * shows the error view. detachView forwards to detachViews.
 */
package com.belnerel.dingdong.module_common.mvp.presenter;

import android.content.Context;

import com.belnerel.dingdong.module_common.mvp.MvpInterface.HomeWorkTaskDetialInterface;
import com.belnerel.dingdong.module_common.mvp.base.BasePresenter;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetHomeWorkTaskDetailBean;
import com.belnerel.dingdong.module_common.mvp.view.HomeWorkTaskDetialView;
import com.belnerel.dingdong.module_common.network.ApiManger;
import com.belnerel.dingdong.module_common.network.BaseObserver;
import com.belnerel.dingdong.module_common.network.RequestCallBack;

public class HomeWorkTaskDetialPresenter extends BasePresenter<HomeWorkTaskDetialView> implements HomeWorkTaskDetialInterface {
    public HomeWorkTaskDetialPresenter(Context context, HomeWorkTaskDetialView mView) {
        super(context, mView);
    }

    @Override
    public void detachView() {
        detachViews();
    }

    @Override
    public void getHomeWorkTaskDetail(String listid) {
        RequestCallBack<ResGetHomeWorkTaskDetailBean> requestCallBack = new RequestCallBack<ResGetHomeWorkTaskDetailBean>() {
            @Override
            public void onStart() {
                // Hiding the error view first means a retry after a failure replaces the error
                // screen with the loading one instead of showing both.
                getMvpView().hideErrorView();
                getMvpView().showLoadingView();
            }

            @Override
            public void ongetDataSuccess(ResGetHomeWorkTaskDetailBean resGetHomeWorkTaskDetailBean) {
                getMvpView().loadData(resGetHomeWorkTaskDetailBean.getData());
            }

            @Override
            public void onFinish() {
                getMvpView().hideLoadingView();
            }

            @Override
            public void onError() {
                getMvpView().showErrorView();
            }
        };
        BaseObserver<ResGetHomeWorkTaskDetailBean> buinessObserver = new BaseObserver<>(requestCallBack);
        // The listid is forwarded unchanged, and the subscription is registered with the base
        // presenter through addSubscription.
        addSubscription(ApiManger.getInstance().getApi().getHomeWorkTaskDetail(listid), buinessObserver);
    }

}
