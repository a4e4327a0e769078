/*
 * Loads one page of a second-level homework list for either a teacher or a parent. The page result
 * and the caller's position are passed back to the view, and onFinish ends the refresh. The two
 * request methods share the same callback shape and differ only in the API endpoint they call.
 */
package com.belnerel.dingdong.module_common.mvp.presenter;

import android.content.Context;

import com.belnerel.dingdong.module_common.mvp.MvpInterface.HomeWorkListSecondInterface;
import com.belnerel.dingdong.module_common.mvp.base.BasePresenter;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.HomeWorkSecondBean;
import com.belnerel.dingdong.module_common.mvp.view.HomeWorkSecondListView;
import com.belnerel.dingdong.module_common.network.ApiManger;
import com.belnerel.dingdong.module_common.network.BaseObserver;
import com.belnerel.dingdong.module_common.network.RequestCallBack;
import com.belnerel.dingdong.module_common.utils.LogUtil;

public class HomeWorkListSecondPresenter extends BasePresenter<HomeWorkSecondListView> implements HomeWorkListSecondInterface {
    public HomeWorkListSecondPresenter(Context mContext, HomeWorkSecondListView baseView) {
        super(mContext, baseView);
    }


    @Override
    public void getTeacherHomeworkListSon(String token, int index, final int position) {
        BaseObserver<HomeWorkSecondBean> observer = new BaseObserver<HomeWorkSecondBean>(new RequestCallBack<HomeWorkSecondBean>() {


            @Override
            public void ongetDataSuccess(HomeWorkSecondBean o) {
                // Both the teacher and the parent request log this same tag and message.
                LogUtil.d("hththt","getTeacherHomeworkListSon");
                getMvpView().loadData(o,position);
            }

            @Override
            public void onFinish() {
                // Ends the view's refresh indicator after the request.
                getMvpView().finishRefresh();
            }
        });
        addSubscription(ApiManger.getInstance().getApi().getTeacherHomeworkListSon(token,""+index), observer);
    }

    @Override
    public void getParentHomeworkListSon(String token, int index, final int position) {
        BaseObserver<HomeWorkSecondBean> observer = new BaseObserver<HomeWorkSecondBean>(new RequestCallBack<HomeWorkSecondBean>() {


            @Override
            public void ongetDataSuccess(HomeWorkSecondBean o) {
                LogUtil.d("hththt","getTeacherHomeworkListSon");
                getMvpView().loadData(o,position);
            }

            @Override
            public void onFinish() {
                getMvpView().finishRefresh();
            }
        });
        addSubscription(ApiManger.getInstance().getApi().getParentHomeworkListSon(token,""+index), observer);
    }


    @Override
    public void detachView() {
        detachViews();
    }
}
