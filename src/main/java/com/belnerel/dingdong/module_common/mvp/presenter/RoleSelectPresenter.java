/*
 * Sends the user's chosen role group to the server and reports the result to a RoleSelectView.
 * doSetUserGroup builds a callback that shows a loading indicator, hands the server message to the
 * view on success, and shows an error toast on the error-after-success path. It then passes the
 * request and its observer to the base presenter's addSubscription.
 */
package com.belnerel.dingdong.module_common.mvp.presenter;

import android.content.Context;

import com.belnerel.dingdong.module_common.mvp.MvpInterface.RoleSelectInterface;
import com.belnerel.dingdong.module_common.mvp.base.BasePresenter;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResBaseBean;
import com.belnerel.dingdong.module_common.mvp.view.RoleSelectView;
import com.belnerel.dingdong.module_common.network.ApiManger;
import com.belnerel.dingdong.module_common.network.BaseObserver;
import com.belnerel.dingdong.module_common.network.RequestCallBack;
import com.belnerel.dingdong.module_common.utils.LogUtil;
import com.belnerel.dingdong.module_common.utils.ToastUtil;

/**
 * 设置模式Presenter*/

public class RoleSelectPresenter extends BasePresenter<RoleSelectView> implements RoleSelectInterface {
    public RoleSelectPresenter(Context mContext, RoleSelectView mvpView) {
        super(mContext, mvpView);
    }

    @Override
    public void doSetUserGroup(String userGroup) {
        BaseObserver<ResBaseBean> baseObserver = new BaseObserver<>(new RequestCallBack<ResBaseBean>() {
            @Override
            public void onStart() {
                getMvpView().showLoading();
            }

            @Override
            public void ongetDataSuccess(ResBaseBean result) {
                // The view gets the message text from the response, not the group that was sent,
                // through loadUserGroup.
                String msg = result.getMessage();
                LogUtil.d("RoleSelectPresenter","msg:"+msg);
                getMvpView().loadUserGroup(msg);
            }

            @Override
            protected void onErrorAfterSuccess(ResBaseBean baseBean) {
                // The toast has a fixed title, followed by the message the server returned.
                ToastUtil.showErrorToast(getContext(),"角色同步失败",baseBean.getMessage());
            }

            @Override
            public void onFinish() {
                // Closes the loading indicator that onStart opened.
                getMvpView().dismissLoading();
            }
        });

        addSubscription(
                ApiManger.getInstance().getApi().doSetUserGroup(userGroup),
                baseObserver);
    }

    @Override
    public void detachView() {
        // Detaching is left to the base presenter's detachViews.
        detachViews();
    }
}
