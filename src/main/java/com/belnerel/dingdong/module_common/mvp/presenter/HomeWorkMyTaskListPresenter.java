/*
 * Fetches the homework list for one child by id and hands the reply's data to the view, then ends
 * the view's refresh in onFinish. The request runs as a BaseObserver registered through
 * addSubscription.
 */
package com.belnerel.dingdong.module_common.mvp.presenter;

import android.content.Context;

import com.belnerel.dingdong.module_common.mvp.MvpInterface.HomeWorkMyTaskListInterface;
import com.belnerel.dingdong.module_common.mvp.base.BasePresenter;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetBabyHomeworkListBean;
import com.belnerel.dingdong.module_common.mvp.view.HomeWorkMyTaskListView;
import com.belnerel.dingdong.module_common.network.ApiManger;
import com.belnerel.dingdong.module_common.network.BaseObserver;
import com.belnerel.dingdong.module_common.network.RequestCallBack;

public class HomeWorkMyTaskListPresenter extends BasePresenter<HomeWorkMyTaskListView> implements HomeWorkMyTaskListInterface {
    public HomeWorkMyTaskListPresenter(Context mContext, HomeWorkMyTaskListView baseView) {
        super(mContext, baseView);
    }

    @Override
    public void doGetBabyHomeworkList(String babyId) {
        BaseObserver<ResGetBabyHomeworkListBean> observer = new BaseObserver<ResGetBabyHomeworkListBean>(new RequestCallBack<ResGetBabyHomeworkListBean>() {
            @Override
            public void ongetDataSuccess(ResGetBabyHomeworkListBean o) {
                getMvpView().loadData(o.getData());
            }

            @Override
            public void onFinish() {
                    getMvpView().finishRefresh();
            }
        });
        addSubscription(ApiManger.getInstance().getApi().getBabyHomeworkList(babyId), observer);
    }

    @Override
    public void detachView() {
        detachViews();
    }
}
