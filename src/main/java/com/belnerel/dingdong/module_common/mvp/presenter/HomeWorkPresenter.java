/*
 * Loads the teacher homework list for a given role and passes the reply's data to the view.
 * onFinish both ends the refresh and closes the dialog. The request is a BaseObserver registered
 * through addSubscription.
 */
package com.belnerel.dingdong.module_common.mvp.presenter;

import android.content.Context;

import com.belnerel.dingdong.module_common.mvp.MvpInterface.HomeWorkInterface;
import com.belnerel.dingdong.module_common.mvp.base.BasePresenter;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetTeacherHomeworkListBean;
import com.belnerel.dingdong.module_common.mvp.view.HomeWorkView;
import com.belnerel.dingdong.module_common.network.ApiManger;
import com.belnerel.dingdong.module_common.network.BaseObserver;
import com.belnerel.dingdong.module_common.network.RequestCallBack;

public class HomeWorkPresenter extends BasePresenter<HomeWorkView> implements HomeWorkInterface {


    public HomeWorkPresenter(Context mContext, HomeWorkView baseView) {
        super(mContext, baseView);
    }

    @Override
    public void detachView() {
        detachViews();
    }



    @Override
    public void doGetTeacherHomeworkList(String role) {
        BaseObserver<ResGetTeacherHomeworkListBean> observer = new BaseObserver<ResGetTeacherHomeworkListBean>(new RequestCallBack<ResGetTeacherHomeworkListBean>() {
            @Override
            public void ongetDataSuccess(ResGetTeacherHomeworkListBean o) {
                getMvpView().loadData(o.getData());
            }

            @Override
            public void onFinish() {
                // The refresh indicator and the dialog are both closed in one place, so whichever
                // one the screen opened for this load gets dismissed.
                getMvpView().finishRefresh();
                getMvpView().dismissDialog();
            }
        });
        addSubscription(ApiManger.getInstance().getApi().getTeacherHomeworkList(role), observer);
    }



}
