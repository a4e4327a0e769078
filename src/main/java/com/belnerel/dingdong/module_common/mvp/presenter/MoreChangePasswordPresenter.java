/*
 * Changes the user's password with one request. doUpdatePwd sends the old and new password and
 * shows loading in onStart, hiding it in onFinish. On success it shows a toast and calls the
 * view's LoadData.
 */
package com.belnerel.dingdong.module_common.mvp.presenter;

import android.content.Context;

import com.belnerel.dingdong.module_common.mvp.MvpInterface.MoreChangePasswordInterface;
import com.belnerel.dingdong.module_common.mvp.base.BasePresenter;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResBaseBean;
import com.belnerel.dingdong.module_common.mvp.view.MoreChangePasswordView;
import com.belnerel.dingdong.module_common.network.ApiManger;
import com.belnerel.dingdong.module_common.network.BaseObserver;
import com.belnerel.dingdong.module_common.network.RequestCallBack;
import com.belnerel.dingdong.module_common.utils.ToastUtil;

public class MoreChangePasswordPresenter extends BasePresenter<MoreChangePasswordView> implements MoreChangePasswordInterface{
    public MoreChangePasswordPresenter(Context context, MoreChangePasswordView mvpView) {
        super(context, mvpView);
    }

    @Override
    public void detachView() {
        detachViews();
    }

    /**
     * Neither password is checked here; both are forwarded as given. The confirmation toast and
     * LoadData run only on a successful response.
     */
    @Override
    public void doUpdatePwd(String oldPwd, String newPwd) {
        BaseObserver<ResBaseBean> baseObserver = new BaseObserver<>(new RequestCallBack<ResBaseBean>() {
            @Override
            public void onStart() {
                getMvpView().showLoading();
            }

            @Override
            public void ongetDataSuccess(ResBaseBean resBaseBean) {
                ToastUtil.showToast(getContext(),"密码已修改!");
                getMvpView().LoadData();
            }

            @Override
            public void onFinish() {
                getMvpView().dismissLoading();
            }
        });
        addSubscription(ApiManger.getInstance().getApi().doUpdatePwd(oldPwd, newPwd), baseObserver);
    }


}
