/*
 * Submits an error report about a kindergarten's information and tells a
 * KindergartenInfoErrorCorrectView when it succeeds. The request is wrapped in a BaseObserver and
 * registered through addSubscription from BasePresenter, with a dialog shown on start and
 * dismissed on finish.
 */
package com.belnerel.dingdong.module_common.mvp.presenter.PresenterImpl;

import android.content.Context;

import com.belnerel.dingdong.module_common.mvp.base.BasePresenter;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResBaseBean;
import com.belnerel.dingdong.module_common.mvp.model.IModel.KindergartenInfoErrorCorrectInterface;
import com.belnerel.dingdong.module_common.mvp.view.KindergartenInfoErrorCorrectView;
import com.belnerel.dingdong.module_common.network.ApiManger;
import com.belnerel.dingdong.module_common.network.BaseObserver;
import com.belnerel.dingdong.module_common.network.RequestCallBack;

public class KindergartenInfoErrorCorrectPresenter extends BasePresenter<KindergartenInfoErrorCorrectView> implements KindergartenInfoErrorCorrectInterface {
    public KindergartenInfoErrorCorrectPresenter(Context context, KindergartenInfoErrorCorrectView mvpView) {
        super(context, mvpView);
    }

    @Override
    public void doCorrectKindergartenInfo(String cancelschoolid, String errordesc) {
        RequestCallBack<ResBaseBean> requestCallBack = new RequestCallBack<ResBaseBean>() {
            @Override
            public void onStart() {
                getMvpView().showDialog();
            }

            @Override
            public void onFinish() {
                getMvpView().dismissDialog();
            }

            @Override
            public void ongetDataSuccess(ResBaseBean data) {
                getMvpView().submitSucceed();
            }
        };
        BaseObserver observer = new BaseObserver<>(requestCallBack);
        addSubscription(ApiManger.getInstance().getApi().doCorrectKindergartenInfo(cancelschoolid, errordesc), observer);
    }

    @Override
    public void detachView() {
        detachViews();
    }
}
