/*
 * Fetches one kindergarten's details through the inherited mModel and reports them to a
 * HaveErrorAndFinishView. doGetKindergartenInfo stores getView() in mView and returns without
 * sending anything if the view or mModel is null. Its callback passes the DataBean tagged
 * getKindergartenInfo on success, calls onShowError on error and finishRequest when the request
 * ends.
 */
package com.belnerel.dingdong.module_common.mvp.presenter.PresenterImpl;

import android.content.Context;

import com.belnerel.dingdong.module_common.mvp.base.NewBasePresenter;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetKindergartenInfoBean;
import com.belnerel.dingdong.module_common.mvp.view.IView.HaveErrorAndFinishView;
import com.belnerel.dingdong.module_common.network.RequestCallBack;

public class KindergartenDetailPresenter extends NewBasePresenter<HaveErrorAndFinishView> {

    /**
     * Read by the callback when it fires, so it refers to the view stored by the latest call.
     */
    private HaveErrorAndFinishView mView;

    public KindergartenDetailPresenter(Context context) {
        super(context);
    }

    public void doGetKindergartenInfo(String schoolId) {
        RequestCallBack<ResGetKindergartenInfoBean> requestCallBack;

        mView = getView();
        if (mView == null) return;
        if (mModel == null) return;

        requestCallBack = new RequestCallBack<ResGetKindergartenInfoBean>() {
            @Override
            public void ongetDataSuccess(ResGetKindergartenInfoBean data) {
                ResGetKindergartenInfoBean.DataBean bean = data.getData();
                mView.getDataSuccess(bean, "getKindergartenInfo");
            }

            @Override
            public void onError() {
                mView.onShowError();
            }

            @Override
            public void onFinish() {
                mView.finishRequest();
            }
        };
        mModel.getKindergartenInfo(schoolId, mContext, requestCallBack);
    }

}
