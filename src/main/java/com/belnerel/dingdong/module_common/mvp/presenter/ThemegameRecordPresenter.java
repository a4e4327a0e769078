/*
 * Fetches the theme-game footstep record and hands it to a ThemegameRecordView.
 * doGetThemegameFootstep passes the response's data object straight to loadData and calls
 * finishRefresh in onFinish. It overrides neither onStart nor onError, so any error handling is
 * whatever RequestCallBack does by default.
 */
package com.belnerel.dingdong.module_common.mvp.presenter;

import android.content.Context;

import com.belnerel.dingdong.module_common.mvp.MvpInterface.ThemegameRecordInterface;
import com.belnerel.dingdong.module_common.mvp.base.BasePresenter;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetThemegameFootstepBean;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetThemegameFootstepBean;
import com.belnerel.dingdong.module_common.mvp.view.ThemegameRecordView;
import com.belnerel.dingdong.module_common.network.ApiManger;
import com.belnerel.dingdong.module_common.network.BaseObserver;
import com.belnerel.dingdong.module_common.network.RequestCallBack;

public class ThemegameRecordPresenter extends BasePresenter<ThemegameRecordView> implements ThemegameRecordInterface {
    public ThemegameRecordPresenter(Context mContext, ThemegameRecordView mvpView) {
        super(mContext, mvpView);
    }

    @Override
    public void doGetThemegameFootstep() {
        BaseObserver<ResGetThemegameFootstepBean> baseObserver= new BaseObserver<>(new RequestCallBack<ResGetThemegameFootstepBean>() {

            @Override
            public void ongetDataSuccess(ResGetThemegameFootstepBean result) {
                // The data object reaches the view unchecked, null included.
                GetThemegameFootstepBean data = result.getData();
                getMvpView().loadData(data);
            }

            @Override
            public void onFinish() {
                // This is the only view call outside the success handler.
                getMvpView().finishRefresh();
            }
        });
        addSubscription(
                ApiManger.getInstance().getApi().getThemegameFootstep(),
                baseObserver);
    }

    @Override
    public void detachView() {
        // Detaching is left to the base presenter's detachViews.
        detachViews();
    }
}
