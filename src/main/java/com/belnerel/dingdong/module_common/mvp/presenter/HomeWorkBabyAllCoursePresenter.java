/*
 * Fetches the full baby course list in one request with no parameters, hands the payload straight
 * to loadData, and ends the view's refresh in onFinish. Besides success, only onFinish is
 * overridden, so no loading indicator, paging or error view is set up here.
 */
package com.belnerel.dingdong.module_common.mvp.presenter;

import android.content.Context;

import com.belnerel.dingdong.module_common.mvp.MvpInterface.HomeWorkBabyAllCourseInterface;
import com.belnerel.dingdong.module_common.mvp.base.BasePresenter;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetBabyCourseListBean;
import com.belnerel.dingdong.module_common.mvp.view.HomeWorkBabyAllCourseView;
import com.belnerel.dingdong.module_common.network.ApiManger;
import com.belnerel.dingdong.module_common.network.BaseObserver;
import com.belnerel.dingdong.module_common.network.RequestCallBack;

public class HomeWorkBabyAllCoursePresenter extends BasePresenter<HomeWorkBabyAllCourseView> implements HomeWorkBabyAllCourseInterface {
    public HomeWorkBabyAllCoursePresenter(Context mContext, HomeWorkBabyAllCourseView mMvpView) {
        super(mContext, mMvpView);
    }

    @Override
    public void getBabyCourseList() {
        BaseObserver<ResGetBabyCourseListBean> observer = new BaseObserver<ResGetBabyCourseListBean>(new RequestCallBack<ResGetBabyCourseListBean>() {
            @Override
            public void ongetDataSuccess(ResGetBabyCourseListBean data) {
                getMvpView().loadData(data.getData());
            }

            @Override
            public void onFinish() {
                getMvpView().finishRefresh();
            }
        });
        // Each call builds a new observer and sends a new request. The presenter holds no list of
        // its own between calls.
        addSubscription(ApiManger.getInstance().getApi().getBabyCourseList(),observer);
    }


    @Override
    public void detachView() {
        // Teardown is delegated to BasePresenter.detachViews.
        detachViews();
    }
}
