/*
 * Drives a verification-code step for a phone number. doGetCode asks the server for a code, then
 * has the view start its timer and refresh. doCheckCode submits the phone and code, then moves the
 * view to the next step. Both show loading in onStart and dismiss it in onFinish, and both send
 * "2" as the third argument.
 */
package com.belnerel.dingdong.module_common.mvp.presenter;

import android.content.Context;

import com.belnerel.dingdong.module_common.mvp.MvpInterface.UserRegisterCodeInterface;
import com.belnerel.dingdong.module_common.mvp.base.BasePresenter;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResBaseBean;
import com.belnerel.dingdong.module_common.mvp.view.UserRegisterCodeView;
import com.belnerel.dingdong.module_common.network.ApiManger;
import com.belnerel.dingdong.module_common.network.BaseObserver;
import com.belnerel.dingdong.module_common.network.RequestCallBack;

public class UserRegisterCodePresenter extends BasePresenter<UserRegisterCodeView>
        implements UserRegisterCodeInterface {

    public UserRegisterCodePresenter(Context context, UserRegisterCodeView view) {
        super(context, view);
    }

    @Override
    public void doGetCode(String phone) {
        BaseObserver observer = new BaseObserver<ResBaseBean>(new RequestCallBack<ResBaseBean>() {
            @Override
            public void onStart() {
                getMvpView().showLoading();
            }

            @Override
            public void ongetDataSuccess(ResBaseBean responce) {
                // The timer data is set before updataView, so the refresh already shows the new
                // countdown state.
                getMvpView().setTimerData();
                getMvpView().updataView();
            }

            @Override
            public void onFinish() {
                getMvpView().dismissLoading();
            }
        });
        // The same "2" is sent as in doCheckCode; requesting and checking a code use matching
        // values.
        addSubscription(ApiManger.getInstance().getApi().getVerifyCode(phone, "2"), observer);
    }

    @Override
    public void doCheckCode(String phone, String verifyCode) {
        BaseObserver observer = new BaseObserver<ResBaseBean>(new RequestCallBack<ResBaseBean>() {
            @Override
            public void onStart() {
                getMvpView().showLoading();
            }

            @Override
            public void ongetDataSuccess(ResBaseBean responce) {
                // Advances only on a successful check; on other results this callback takes no
                // action.
                getMvpView().goToNextStep();
            }

            @Override
            public void onFinish() {
                getMvpView().dismissLoading();
            }
        });
        addSubscription(ApiManger.getInstance().getApi().checkVerifyCode(phone, verifyCode, "2"), observer);
    }

    @Override
    public void detachView() {
        // Delegates to the base class's detachViews.
        super.detachViews();
    }
}
