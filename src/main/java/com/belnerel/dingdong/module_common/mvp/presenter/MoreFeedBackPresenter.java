/*
 * Sends the user's feedback text to the server and keeps a loading indicator up while the request
 * runs, with showLoading in onStart paired with dismissLoading in onFinish. On success the user
 * gets a thank-you toast and the view is asked to close its screen. When the response reaches
 * onErrorAfterSuccess, a generic "operation failed, try again later" toast appears and the screen
 * stays open, so the text is not lost and can be sent again.
 */
package com.belnerel.dingdong.module_common.mvp.presenter;

import android.content.Context;

import com.belnerel.dingdong.module_common.mvp.MvpInterface.MoreFeedBackInterface;
import com.belnerel.dingdong.module_common.mvp.base.BasePresenter;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResBaseBean;
import com.belnerel.dingdong.module_common.mvp.view.MoreFeedBackView;
import com.belnerel.dingdong.module_common.network.ApiManger;
import com.belnerel.dingdong.module_common.network.BaseObserver;
import com.belnerel.dingdong.module_common.network.RequestCallBack;
import com.belnerel.dingdong.module_common.utils.ToastUtil;

public class MoreFeedBackPresenter extends BasePresenter<MoreFeedBackView> implements MoreFeedBackInterface {

    public MoreFeedBackPresenter(Context context, MoreFeedBackView mvpView) {
        super(context, mvpView);
    }

    @Override
    public void doLeaveMessage(String advice_content) {
        BaseObserver<ResBaseBean> baseObserver = new BaseObserver<>(new RequestCallBack<ResBaseBean>() {
            @Override
            public void onStart() {
                getMvpView().showLoading();
            }

            @Override
            public void ongetDataSuccess(ResBaseBean bean) {
                ToastUtil.showToast(getContext(),"感谢您的反馈!");
                // The screen closes only after a successful send; the failure path leaves it open.
                getMvpView().FinishActivity();
            }

            @Override
            protected void onErrorAfterSuccess(ResBaseBean bean) {
                ToastUtil.showToast(getContext(),"操作失败,请稍后再试");
            }

            @Override
            public void onFinish() {
                getMvpView().dismissLoading();
            }
        });
        addSubscription(ApiManger.getInstance().getApi().doLeaveMessage(advice_content), baseObserver);
    }

    @Override
    public void detachView() {
        detachViews();
    }
}
