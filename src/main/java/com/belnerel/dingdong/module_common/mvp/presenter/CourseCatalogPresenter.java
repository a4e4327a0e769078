/*
 * Loads a course category list for the catalog screen from one of two endpoints, chosen by a type
 * string. doGetCourseCatalogList builds a single callback and subscribes it to the request that
 * the type selects. The callback clears the error and shows loading on start, passes the response
 * data straight to LoadData, shows the error on failure and dismisses loading on finish.
 */
package com.belnerel.dingdong.module_common.mvp.presenter;

import android.content.Context;

import com.belnerel.dingdong.module_common.mvp.MvpInterface.CourseCatalogInterface;
import com.belnerel.dingdong.module_common.mvp.base.BasePresenter;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetCourseCategoryListBean;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetCourseCategoryListData;
import com.belnerel.dingdong.module_common.mvp.view.CourseCatalogView;
import com.belnerel.dingdong.module_common.network.ApiManger;
import com.belnerel.dingdong.module_common.network.BaseObserver;
import com.belnerel.dingdong.module_common.network.RequestCallBack;

public class CourseCatalogPresenter extends BasePresenter<CourseCatalogView> implements CourseCatalogInterface{
    public CourseCatalogPresenter(Context context, CourseCatalogView mvpView) {
        super(context, mvpView);
    }

    @Override
    public void detachView() {
        detachViews();
    }

    @Override
    public void doGetCourseCatalogList(String type) {
        BaseObserver<ResGetCourseCategoryListBean> baseObserver = new BaseObserver<>(new RequestCallBack<ResGetCourseCategoryListBean>() {

            @Override
            public void onStart() {
                getMvpView().hideError();
                getMvpView().showLoading();
            }

            @Override
            public void ongetDataSuccess(ResGetCourseCategoryListBean Data) {
                GetCourseCategoryListData data = Data.getData();
                // The data object is passed on as received, with no checks in this presenter.
                getMvpView().LoadData(data);
            }

            @Override
            public void onFinish() {
                getMvpView().dismissLoading();
            }

            @Override
            public void onError() {
                getMvpView().showError();
            }
        });
        // Only "course" and "outdoorgame" start a request. Any other value subscribes nothing, so
        // no callback runs and loading is never shown. A null type throws NullPointerException
        // from the string switch.
        switch (type) {
            case "course":
                addSubscription(ApiManger.getInstance().getApi().getCourseCategoryList(), baseObserver);
                break;
            case "outdoorgame":
                addSubscription(ApiManger.getInstance().getApi().getOutdoorGameCourseCategoryList(), baseObserver);
                break;
        }
    }
}
