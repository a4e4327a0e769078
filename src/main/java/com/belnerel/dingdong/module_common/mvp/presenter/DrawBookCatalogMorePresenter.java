/*
 * Fetches the "more" list for one picture-book catalog entry by id and drives the view's loading
 * and error states around the request. The callback hides any earlier error view and shows the
 * loading view in onStart. It passes the response data to loadData on success, hides the loading
 * view in onFinish and shows the error view in onError. detachView releases the view through
 * detachViews.
 */
package com.belnerel.dingdong.module_common.mvp.presenter;

import android.content.Context;

import com.belnerel.dingdong.module_common.mvp.MvpInterface.DrawBookCatalogMoreInterface;
import com.belnerel.dingdong.module_common.mvp.base.BasePresenter;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetDrawBookMoreListBean;
import com.belnerel.dingdong.module_common.mvp.view.DrawBookCatalogMoreView;
import com.belnerel.dingdong.module_common.network.ApiManger;
import com.belnerel.dingdong.module_common.network.BaseObserver;
import com.belnerel.dingdong.module_common.network.RequestCallBack;

/**
 * 更多
 */

public class DrawBookCatalogMorePresenter extends BasePresenter<DrawBookCatalogMoreView> implements DrawBookCatalogMoreInterface {


    public DrawBookCatalogMorePresenter(Context context, DrawBookCatalogMoreView mvpView) {
        super(context, mvpView);
    }

    @Override
    public void getDrawBookMoreList(String id) {
        BaseObserver<ResGetDrawBookMoreListBean> getDrawBookMoreListBeanBaseObserver = new BaseObserver<>(new RequestCallBack<ResGetDrawBookMoreListBean>() {



            @Override
            public void onStart() {
                // Clearing the error view first keeps a retry from showing the error and loading
                // views at once.
                getMvpView().hideErrorView();
                getMvpView().showLoadingView();
            }

            @Override
            public void ongetDataSuccess(ResGetDrawBookMoreListBean drawBookMoreListBean) {
                // The data object goes straight to the view, null or not.
                getMvpView().loadData(drawBookMoreListBean.getData());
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

        addSubscription(ApiManger.getInstance().getApi().getDrawBookMoreList(id), getDrawBookMoreListBeanBaseObserver);
    }


    @Override
    public void detachView() {
        detachViews();
    }
}
