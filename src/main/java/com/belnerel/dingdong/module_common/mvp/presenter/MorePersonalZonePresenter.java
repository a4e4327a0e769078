/*
 * Loads a user's personal zone by id and moves the view between loading, content and error states.
 * onStart shows the loading view and hides any earlier error, and onFinish hides the loading view
 * again. The error view appears in two cases: from onError, or when a response arrives with a null
 * data object, which also shows the server message as an error toast.
 */
package com.belnerel.dingdong.module_common.mvp.presenter;

import android.content.Context;

import com.belnerel.dingdong.module_common.mvp.MvpInterface.MorePersonalZoneInterface;
import com.belnerel.dingdong.module_common.mvp.base.BasePresenter;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetPersonalZoneBean;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetPersonalZoneBean;
import com.belnerel.dingdong.module_common.mvp.view.MorePersonalZoneView;
import com.belnerel.dingdong.module_common.network.ApiManger;
import com.belnerel.dingdong.module_common.network.BaseObserver;
import com.belnerel.dingdong.module_common.network.RequestCallBack;
import com.belnerel.dingdong.module_common.utils.ToastUtil;

public class MorePersonalZonePresenter extends BasePresenter<MorePersonalZoneView> implements MorePersonalZoneInterface {


    public MorePersonalZonePresenter(Context context, MorePersonalZoneView mvpView) {
        super(context, mvpView);
    }

    @Override
    public void doGetPersonalZone(String user_id) {

        BaseObserver<ResGetPersonalZoneBean> baseObserver = new BaseObserver<>(new RequestCallBack<ResGetPersonalZoneBean>() {
            @Override
            public void onStart() {
                getMvpView().showLoadingView();
                // Clearing the error view here matters on retry; without it, the error from an
                // earlier failed load would stay on top of the new content.
                getMvpView().hideErrorView();
            }

            @Override
            public void ongetDataSuccess(ResGetPersonalZoneBean bean) {
                GetPersonalZoneBean localBean = bean.getData();
                // Null data is treated as a failure, not as an empty zone, so the view never gets
                // a null bean through loadData.
                if (localBean!=null) {
                    getMvpView().loadData(localBean);
                }else{
                    getMvpView().showErrorView();
                    ToastUtil.showErrorToast(getContext(),bean.getMessage());
                }
            }

            @Override
            public void onFinish() {
                getMvpView().hideLoadingView();
            }

            @Override
            public void onError() {
                // Only the error view is shown here, with no toast, unlike the null-data case
                // above.
                getMvpView().showErrorView();
            }
        });
        addSubscription(ApiManger.getInstance().getApi().getPersonalZone(user_id), baseObserver);
    }

    @Override
    public void detachView() {
        detachViews();
    }
}
