/*
 * Makes two server calls for the personal-data screen. saveUserData updates one profile field
 * named by a type/value pair, and doGetUserGroupStatus loads the user's group status. Both show
 * the view's loading indicator in onStart and hide it in onFinish, so two overlapping calls share
 * one indicator, and the first to finish hides it. After a successful save the view is asked to
 * refresh, which takes its values from the server again instead of patching the changed field
 * locally.
 */
package com.belnerel.dingdong.module_common.mvp.presenter;

import android.content.Context;

import com.belnerel.dingdong.module_common.mvp.MvpInterface.MorePersonDataInterface;
import com.belnerel.dingdong.module_common.mvp.base.BasePresenter;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResBaseBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetUserGroupStatusBean;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetUserGroupStatusBean;
import com.belnerel.dingdong.module_common.mvp.view.MorePersonDataView;
import com.belnerel.dingdong.module_common.network.ApiManger;
import com.belnerel.dingdong.module_common.network.BaseObserver;
import com.belnerel.dingdong.module_common.network.RequestCallBack;
import com.belnerel.dingdong.module_common.utils.ToastUtil;

public class MorePersonDataPresenter extends BasePresenter<MorePersonDataView> implements MorePersonDataInterface {

    public MorePersonDataPresenter(Context context, MorePersonDataView mvpView) {
        super(context, mvpView);
    }

    @Override
    public void saveUserData(String type, String value) {
        BaseObserver<ResBaseBean> baseObserver = new BaseObserver<>(new RequestCallBack<ResBaseBean>() {
            @Override
            public void onStart() {
                getMvpView().showLoading();
            }

            @Override
            public void ongetDataSuccess(ResBaseBean bean) {
                // A fixed "modified successfully" toast, shown before the view refreshes.
                ToastUtil.showToast(getContext(),"修改成功");
                // updataData lets the view pick up the saved value after the server has accepted
                // it.
                getMvpView().updataData();
            }

            @Override
            public void onFinish() {
                getMvpView().dismissLoading();
            }
        });
        addSubscription(ApiManger.getInstance().getApi().saveUserData(type, value), baseObserver);
    }

    @Override
    public void doGetUserGroupStatus() {
        BaseObserver<ResGetUserGroupStatusBean> baseObserver = new BaseObserver<>(new RequestCallBack<ResGetUserGroupStatusBean>() {
            @Override
            public void onStart() {
                getMvpView().showLoading();
            }

            @Override
            public void ongetDataSuccess(ResGetUserGroupStatusBean bean) {
                // The data object is passed on without a null check, together with the server
                // message, so the view decides how to handle a missing status.
                GetUserGroupStatusBean localbean = bean.getData();
                getMvpView().LoadData(localbean,bean.getMessage());
            }

            @Override
            public void onFinish() {
                getMvpView().dismissLoading();
            }
        });
        addSubscription(ApiManger.getInstance().getApi().getUserGroupStatus(), baseObserver);
    }

    @Override
    public void detachView() {
        detachViews();
    }
}
