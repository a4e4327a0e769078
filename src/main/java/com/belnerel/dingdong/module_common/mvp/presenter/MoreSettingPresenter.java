/*
 * Sends a logout request to the server. Both callbacks are empty, so the result, success or
 * failure, changes nothing in the view, and this presenter gives its caller no signal when the
 * request ends. Any local logout work, such as leaving the screen, is not done here.
 */
package com.belnerel.dingdong.module_common.mvp.presenter;

import android.content.Context;

import com.belnerel.dingdong.module_common.mvp.MvpInterface.MoreSettingInterface;
import com.belnerel.dingdong.module_common.mvp.base.BasePresenter;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResBaseBean;
import com.belnerel.dingdong.module_common.mvp.view.MoreSettingView;
import com.belnerel.dingdong.module_common.network.ApiManger;
import com.belnerel.dingdong.module_common.network.BaseObserver;
import com.belnerel.dingdong.module_common.network.RequestCallBack;

public class MoreSettingPresenter extends BasePresenter<MoreSettingView> implements MoreSettingInterface {

    public MoreSettingPresenter(Context context, MoreSettingView mvpView) {
        super(context, mvpView);
    }

    @Override
    public void doSysLogout() {
        BaseObserver<ResBaseBean> baseObserver = new BaseObserver<>(new RequestCallBack<ResBaseBean>() {
            @Override
            public void ongetDataSuccess(ResBaseBean bean) {

            }
            @Override
            public void onFinish() {
            }
        });
        // The request goes through addSubscription, the same route every request in these
        // presenters takes.
        addSubscription(ApiManger.getInstance().getApi().doSysLogout(),baseObserver);
    }

    @Override
    public void detachView() {
        detachViews();
    }
}
