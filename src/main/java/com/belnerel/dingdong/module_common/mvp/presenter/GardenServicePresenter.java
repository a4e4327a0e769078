/*
 * Fetches one page of the garden service screen by pageindex and passes its payload to the view.
 * onFinish ends the refresh. The failure fallback depends on pageindex, which the anonymous
 * callback captures, so the parameter is declared final.
 */
package com.belnerel.dingdong.module_common.mvp.presenter;

import android.content.Context;

import com.belnerel.dingdong.module_common.mvp.MvpInterface.GardenServiceInterface;
import com.belnerel.dingdong.module_common.mvp.base.BasePresenter;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetGardenServicePageBean;
import com.belnerel.dingdong.module_common.mvp.view.GardenServiceView;
import com.belnerel.dingdong.module_common.network.ApiManger;
import com.belnerel.dingdong.module_common.network.BaseObserver;
import com.belnerel.dingdong.module_common.network.RequestCallBack;

public class GardenServicePresenter extends BasePresenter<GardenServiceView> implements GardenServiceInterface{
    public GardenServicePresenter(Context mContext, GardenServiceView mMvpView) {
        super(mContext, mMvpView);
    }

    @Override
    public void doGetGardenServicePage(final int pageindex) {
        BaseObserver<ResGetGardenServicePageBean> observer = new BaseObserver<ResGetGardenServicePageBean>(new RequestCallBack<ResGetGardenServicePageBean>() {

            @Override
            public void ongetDataSuccess(ResGetGardenServicePageBean data) {
                getMvpView().loadData(data.getData());
            }

            @Override
            public void onError() {
                // Only a failed first page (pageindex 0) falls back to local data. Failures on
                // later pages keep what is already on screen, and the view steps back a page.
                if(pageindex == 0) {
                    getMvpView().loadLocalData();
                } else {
                    getMvpView().loadFail();
                }
            }

            @Override
            public void onFinish() {
                // finishRefresh takes no argument here, so it runs the same way for the first page
                // and for later pages.
                getMvpView().finishRefresh();
            }
        });

        // pageindex goes unchanged to getGardenServiceData. The presenter keeps no page counter,
        // so the view tracks which page it asked for.
        addSubscription(ApiManger.getInstance().getApi().getGardenServiceData(pageindex), observer);
    }

    @Override
    public void detachView() {
        detachViews();
    }
}
