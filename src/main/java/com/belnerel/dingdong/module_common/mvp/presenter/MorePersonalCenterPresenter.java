/*
 * Loads the personal-center summary and passes its data to the view. When the response is routed
 * to onErrorAfterSuccess, the view is told to show locally held data instead. onFinish stops the
 * view's refresh indicator, so a pull-to-refresh on this screen ends through that callback.
 */
package com.belnerel.dingdong.module_common.mvp.presenter;

import android.content.Context;

import com.belnerel.dingdong.module_common.mvp.MvpInterface.MorePersonalCenterInterface;
import com.belnerel.dingdong.module_common.mvp.base.BasePresenter;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetPersonalCenterBean;
import com.belnerel.dingdong.module_common.mvp.view.MorePersonalCenterView;
import com.belnerel.dingdong.module_common.network.ApiManger;
import com.belnerel.dingdong.module_common.network.BaseObserver;
import com.belnerel.dingdong.module_common.network.RequestCallBack;

public class MorePersonalCenterPresenter extends BasePresenter<MorePersonalCenterView> implements MorePersonalCenterInterface {

    public MorePersonalCenterPresenter(Context context, MorePersonalCenterView mvpView) {
        super(context, mvpView);
    }

    @Override
    public void doGetPersonalCenter() {
        BaseObserver<ResGetPersonalCenterBean> baseObserver = new BaseObserver<>(new RequestCallBack<ResGetPersonalCenterBean>() {
            @Override
            public void ongetDataSuccess(ResGetPersonalCenterBean bean) {
                // bean.getData() goes to the view as-is, with no null check in this presenter.
                getMvpView().loadData(bean.getData());

            }

            @Override
            protected void onErrorAfterSuccess(ResGetPersonalCenterBean bean) {
                // This is the only path in this presenter that asks for local data; the meaning of
                // the false flag is defined by the view.
                getMvpView().loadLocalData(false);
            }

            @Override
            public void onFinish() {
                getMvpView().finishRefresh();
            }

        });
        addSubscription(ApiManger.getInstance().getApi().getPersonalCenter(), baseObserver);

    }

    @Override
    public void detachView() {
        detachViews();
    }
}
