/*
 * Loads the detail record of one VIP kindergarten for MoreVipGardenInfoView. At start the request
 * shows the loading view and clears any earlier error. On success it passes the unwrapped
 * GetVipKindergartenInfoBean to LoadData, and at finish it hides loading. onError switches the
 * view to its error panel.
 */
package com.belnerel.dingdong.module_common.mvp.presenter;

import android.content.Context;

import com.belnerel.dingdong.module_common.mvp.MvpInterface.MoreVipGardenInfoInterface;
import com.belnerel.dingdong.module_common.mvp.base.BasePresenter;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetVipKindergartenInfoBean;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetVipKindergartenInfoBean;
import com.belnerel.dingdong.module_common.mvp.view.MoreVipGardenInfoView;
import com.belnerel.dingdong.module_common.network.ApiManger;
import com.belnerel.dingdong.module_common.network.BaseObserver;
import com.belnerel.dingdong.module_common.network.RequestCallBack;

public class MoreVipGardenInfoPresenter  extends BasePresenter<MoreVipGardenInfoView> implements MoreVipGardenInfoInterface {

    public MoreVipGardenInfoPresenter(Context context, MoreVipGardenInfoView view) {
        super(context, view);
    }


    @Override
    public void doGetVipKindergartenInfo(String kindergartenId) {
        final BaseObserver observer = new BaseObserver<>(new RequestCallBack<ResGetVipKindergartenInfoBean>() {
            @Override
            public void onStart() {
                // There is no refresh flag here, so every call shows the loading view.
                getMvpView().showLoading();
                getMvpView().hideError();
            }


            @Override
            public void ongetDataSuccess(ResGetVipKindergartenInfoBean bean) {
                GetVipKindergartenInfoBean entity= bean.getData();
                getMvpView().LoadData(entity);
            }


            @Override
            public void onFinish() {
                // This view names the step hideLoading, where the sibling views use
                // dismissLoading.
                getMvpView().hideLoading();
            }


            @Override
            public void onError() {
                getMvpView().showError();
            }
        });
        // kindergartenId is the request's only parameter.
        addSubscription(ApiManger.getInstance().getApi().getVipKindergartenInfo(kindergartenId), observer);

    }



    @Override
    public void detachView() {
        detachViews();
    }
}
