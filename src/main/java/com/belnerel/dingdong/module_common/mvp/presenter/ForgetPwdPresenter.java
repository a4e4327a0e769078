/*
 * Drives a password reset over three network calls: request a verification code for a phone
 * number, check that code, then submit a new password with the phone and code. Each call wraps a
 * RequestCallBack in a BaseObserver and hands it, with the request, to addSubscription from
 * BasePresenter. Every callback shows the view's loading indicator in onStart and dismisses it in
 * onFinish. The presenter keeps no state of its own, so the view decides the order of the steps,
 * and each success moves the view forward.
 */
package com.belnerel.dingdong.module_common.mvp.presenter;

import android.content.Context;

import com.belnerel.dingdong.module_common.mvp.MvpInterface.ForgetPwdInterface;
import com.belnerel.dingdong.module_common.mvp.base.BasePresenter;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResBaseBean;
import com.belnerel.dingdong.module_common.mvp.view.ForgetPwdView;
import com.belnerel.dingdong.module_common.network.ApiManger;
import com.belnerel.dingdong.module_common.network.BaseObserver;
import com.belnerel.dingdong.module_common.network.RequestCallBack;

public class ForgetPwdPresenter extends BasePresenter<ForgetPwdView> implements ForgetPwdInterface{
    public ForgetPwdPresenter(Context mContext, ForgetPwdView mMvpView) {
        super(mContext, mMvpView);
    }

    /**
     * 获取验证码
     * @param phone 手机号
     */
    @Override
    public void doGetCode(String phone) {
        BaseObserver<ResBaseBean> observer = new BaseObserver<>(new RequestCallBack<ResBaseBean>() {
            @Override
            public void onStart() {
                getMvpView().showLoading();
            }

            @Override
            public void ongetDataSuccess(ResBaseBean data) {
                // The get-code button is disabled before the timer is set, so the user cannot
                // request another code until the view re-enables the button.
                getMvpView().setGetCodeBtnClick(false);
                getMvpView().setTimerData();
            }

            @Override
            public void onFinish() {
                getMvpView().dismissLoading();
            }

        });
        addSubscription(ApiManger.getInstance().getApi().getVerifyCode(phone,"0"),observer);
    }

    /**
     * 验证码验证，通过将直接更新界面进入下一步
     * @param phone 手机号
     * @param code 验证码
     */
    @Override
    public void doCheckCode(String phone, String code) {
        BaseObserver<ResBaseBean> observer = new BaseObserver<>(new RequestCallBack<ResBaseBean>() {
            @Override
            public void onStart() {
                getMvpView().showLoading();
            }

            @Override
            public void ongetDataSuccess(ResBaseBean data) {
                // A passed check moves the view straight to step 2. Nothing in the response body
                // is read.
                getMvpView().updataViewWithStep(2);
            }

            @Override
            public void onFinish() {
                getMvpView().dismissLoading();
            }

        });
        addSubscription(ApiManger.getInstance().getApi().checkVerifyCode(phone,code,"0"),observer);
    }

    /**
     * 提交新密码
     * @param phoneNo 手机号
     * @param pwd 新密码
     * @param verifycode 验证码
     */
    @Override
    public void doModifyPwd(String phoneNo, String verifycode, String pwd) {
        BaseObserver<ResBaseBean> observer = new BaseObserver<>(new RequestCallBack<ResBaseBean>() {
            @Override
            public void onStart() {
                getMvpView().showLoading();
            }

            @Override
            public void ongetDataSuccess(ResBaseBean data) {
                getMvpView().finishActivity();
            }

            @Override
            public void onFinish() {
                getMvpView().dismissLoading();
            }

        });
        // Arguments go to resetPassword in this method's signature order: phone, verification
        // code, new password. On success the whole screen is finished rather than moved to another
        // step.
        addSubscription(ApiManger.getInstance().getApi().resetPassword(phoneNo,verifycode,pwd),observer);
    }

    @Override
    public void detachView() {
        // Teardown is delegated to BasePresenter.detachViews.
        detachViews();
    }
}
