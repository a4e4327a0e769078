/*
 * Loads the theme reward list and moves a ThemeGameRewardView through its loading, content and
 * error states. getThemeRewardList hides any earlier error view and shows loading in onStart. It
 * passes the response data to loadData on success, shows the error view in onError, and hides
 * loading in onFinish. The request goes through the base presenter's addSubscription.
 */
package com.belnerel.dingdong.module_common.mvp.presenter;

import android.content.Context;

import com.belnerel.dingdong.module_common.mvp.MvpInterface.ThemeGameRewardInterface;
import com.belnerel.dingdong.module_common.mvp.base.BasePresenter;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetThemeRewardListBean;
import com.belnerel.dingdong.module_common.mvp.view.ThemeGameRewardView;
import com.belnerel.dingdong.module_common.network.ApiManger;
import com.belnerel.dingdong.module_common.network.BaseObserver;
import com.belnerel.dingdong.module_common.network.RequestCallBack;

public class ThemeGameRewardPresenter extends BasePresenter<ThemeGameRewardView> implements ThemeGameRewardInterface {
    public ThemeGameRewardPresenter(Context mContext, ThemeGameRewardView mvpView) {
        super(mContext, mvpView);
    }

    @Override
    public void getThemeRewardList() {
        BaseObserver<ResGetThemeRewardListBean> baseObserver = new BaseObserver<>(new RequestCallBack<ResGetThemeRewardListBean>() {
            @Override
            public void onStart() {
                // The error view is hidden before loading begins, so a retry after a failure does
                // not show the error and loading views together.
                getMvpView().hideErrorView();
                getMvpView().showLoadingView();
            }

            @Override
            public void ongetDataSuccess(ResGetThemeRewardListBean result) {
                // The list is passed to the view as the response holds it, with no filtering or
                // null check here.
                getMvpView().loadData(result.getData());
            }

            @Override
            public void onFinish() {
                getMvpView().hideLoadingView();
            }

            @Override
            public void onError() {
                getMvpView().showErrorView();
            }
        });
        addSubscription(
                ApiManger.getInstance().getApi().getThemeRewardList(),
                baseObserver);
    }
    @Override
    public void detachView() {
        // Detaching is left to the base presenter's detachViews.
        detachViews();
    }
}
