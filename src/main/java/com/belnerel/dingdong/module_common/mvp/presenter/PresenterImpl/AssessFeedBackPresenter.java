/*
 * Sends two training-feedback requests and relays their outcomes to an AssessFeedbackView. Each
 * method builds a RequestCallBack that shows the view's dialog on start and dismisses it on
 * finish. It wraps that callback in a BaseObserver and passes the matching ApiManger call, with
 * the observer, to addSubscription from BasePresenter. Submitting feedback reports success through
 * submitSucceed, and fetching templates hands the response's inner data to loadData.
 */
package com.belnerel.dingdong.module_common.mvp.presenter.PresenterImpl;

import android.content.Context;

import com.belnerel.dingdong.module_common.mvp.base.BasePresenter;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResBaseBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetFeedbackTempletListBean;
import com.belnerel.dingdong.module_common.mvp.model.IModel.AssessFeedbackInterface;
import com.belnerel.dingdong.module_common.mvp.view.AssessFeedbackView;
import com.belnerel.dingdong.module_common.network.ApiManger;
import com.belnerel.dingdong.module_common.network.BaseObserver;
import com.belnerel.dingdong.module_common.network.RequestCallBack;

public class AssessFeedBackPresenter extends BasePresenter<AssessFeedbackView> implements AssessFeedbackInterface {

    public AssessFeedBackPresenter(Context context, AssessFeedbackView mvpView) {
        super(context, mvpView);
    }

    /**
     * Posts the feedback text for one training record; the view hears of success only through
     * submitSucceed, as no onError is overridden in this callback.
     */
    @Override
    public void addTrainingFeedback(String trainingid, String feedback) {
        RequestCallBack<ResBaseBean> requestCallBack = new RequestCallBack<ResBaseBean>() {
            @Override
            public void onStart() {
                getMvpView().showDialog();
            }

            @Override
            public void onFinish() {
                getMvpView().dismissDialog();
            }

            @Override
            protected void onErrorAfterSuccess(ResBaseBean data) {
            }

            @Override
            public void ongetDataSuccess(ResBaseBean data) {
                getMvpView().dismissDialog();
                getMvpView().submitSucceed();
            }
        };
        BaseObserver observer = new BaseObserver<>(requestCallBack);
        addSubscription(ApiManger.getInstance().getApi().addTrainingFeedback(trainingid, feedback), observer);
    }

    /**
     * Requests the feedback templates for a class id; loadData receives the inner data list of the
     * response, not the wrapper bean.
     */
    @Override
    public void doGetFeedbackTempletList(String classid) {
        RequestCallBack<ResGetFeedbackTempletListBean> requestCallBack = new RequestCallBack<ResGetFeedbackTempletListBean>() {
            @Override
            public void onStart() {
                getMvpView().showDialog();
            }

            @Override
            public void onFinish() {
                getMvpView().dismissDialog();
            }

            @Override
            public void ongetDataSuccess(ResGetFeedbackTempletListBean data) {
                getMvpView().loadData(data.getData());
            }
        };
        BaseObserver observer = new BaseObserver<>(requestCallBack);
        addSubscription(ApiManger.getInstance().getApi().getFeedbackTempletList(classid), observer);
    }

    @Override
    public void detachView() {
        detachViews();
    }
}
