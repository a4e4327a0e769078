/*
 * Fetches a theme page by id and drives a loading view and an error view around the request.
 * onStart shows loading and hides any earlier error view, and success passes the payload to
 * loadData. onError shows the error view, and onFinish hides loading.
 */
package com.belnerel.dingdong.module_common.mvp.presenter;

import android.content.Context;

import com.belnerel.dingdong.module_common.mvp.MvpInterface.GardenArticleThemeInterface;
import com.belnerel.dingdong.module_common.mvp.base.BasePresenter;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetThemePageBean;
import com.belnerel.dingdong.module_common.mvp.view.GardenArticleThemeView;
import com.belnerel.dingdong.module_common.network.ApiManger;
import com.belnerel.dingdong.module_common.network.BaseObserver;
import com.belnerel.dingdong.module_common.network.RequestCallBack;

public class GardenArticleThemePresenter extends BasePresenter<GardenArticleThemeView> implements GardenArticleThemeInterface {
    public GardenArticleThemePresenter(Context mContext, GardenArticleThemeView mMvpView) {
        super(mContext, mMvpView);
    }

    @Override
    public void doGetThemePage(String themeid) {
        BaseObserver<ResGetThemePageBean> observer = new BaseObserver<ResGetThemePageBean>(new RequestCallBack<ResGetThemePageBean>() {
            @Override
            public void onStart() {
                getMvpView().showLoadingView();
                // Hiding the error view here matters on a retry: without it, the error view from
                // the last failed attempt would stay up under the new loading view.
                getMvpView().hideErrorView();
            }

            @Override
            public void ongetDataSuccess(ResGetThemePageBean data) {
                getMvpView().loadData(data.getData());
            }

            @Override
            public void onFinish() {
                getMvpView().hideLoadingView();
            }

            @Override
            public void onError() {
                // Only the error view is set here. Hiding the loading view is left to onFinish.
                getMvpView().showErrorView();
            }
        });
        addSubscription(ApiManger.getInstance().getApi().getThemePage(themeid),observer);
    }

    @Override
    public void detachView() {
        detachViews();
    }

}
