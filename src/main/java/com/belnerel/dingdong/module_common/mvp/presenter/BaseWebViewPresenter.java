/*
 * Requests a UDID for the user and passes the response's data object straight to the view's
 * loadData. doGetUDIDByUserid takes no arguments, so any identification of the user happens
 * outside this presenter. No loading indicator is shown, and the empty onFinish means completion
 * triggers nothing.
 */
package com.belnerel.dingdong.module_common.mvp.presenter;

import android.content.Context;

import com.belnerel.dingdong.module_common.mvp.MvpInterface.BaseWebViewInterface;
import com.belnerel.dingdong.module_common.mvp.base.BasePresenter;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetUDIDByUseridBean;
import com.belnerel.dingdong.module_common.mvp.view.BaseWebViewView;
import com.belnerel.dingdong.module_common.network.ApiManger;
import com.belnerel.dingdong.module_common.network.BaseObserver;
import com.belnerel.dingdong.module_common.network.RequestCallBack;

public class BaseWebViewPresenter extends BasePresenter<BaseWebViewView>
        implements BaseWebViewInterface {

    public BaseWebViewPresenter(Context context, BaseWebViewView view) {
        super(context, view);
    }

    @Override
    public void doGetUDIDByUserid(){

        BaseObserver observer = new BaseObserver<>(new RequestCallBack<ResGetUDIDByUseridBean>() {

            @Override
            public void ongetDataSuccess(ResGetUDIDByUseridBean resGetUDIDByUseridBean) {
                getMvpView().loadData(resGetUDIDByUseridBean.getData());
            }

            @Override
            public void onFinish() {
            }
        });

        // The observer is registered with the request through addSubscription, the same pattern
        // the other BasePresenter subclasses here follow.
        addSubscription(ApiManger.getInstance().getApi().doGetUDIDByUserid(), observer);
    }

    @Override
    public void detachView() {
        detachViews();
    }

}
