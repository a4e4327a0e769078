/*
 * Sends new community topics and replies and reports the outcome to the publishing view. Each
 * method builds a RequestCallBack and subscribes it through addSubscription. The callback shows a
 * loading indicator when the request starts, interprets the response, and dismisses the indicator
 * in onFinish. A topic counts as published when the response carries a topic object. A reply
 * counts as sent when the response message is non-empty, and that message is what the view
 * receives.
 */
package com.belnerel.dingdong.module_common.mvp.presenter;

import android.content.Context;

import com.melnotro.lib.utils.AsStrUtils;
import com.belnerel.dingdong.module_common.application.BaseApplication;
import com.belnerel.dingdong.module_common.mvp.MvpInterface.CommunityPostPublishInterface;
import com.belnerel.dingdong.module_common.mvp.base.BasePresenter;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResBaseBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResPublishTopicBean;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.TopicData;
import com.belnerel.dingdong.module_common.mvp.view.CommunityPostPublishView;
import com.belnerel.dingdong.module_common.network.ApiManger;
import com.belnerel.dingdong.module_common.network.BaseObserver;
import com.belnerel.dingdong.module_common.network.RequestCallBack;
import com.belnerel.dingdong.module_common.utils.ToastUtil;

public class CommunityPostPublishPresenter extends BasePresenter<CommunityPostPublishView> implements CommunityPostPublishInterface {
    public CommunityPostPublishPresenter(Context context, CommunityPostPublishView mvpView) {
        super(context, mvpView);
    }

    @Override
    public void detachView() {
        detachViews();
    }

    @Override
    public void doPublishTopic(String modular, String title, String content, String photo, String address, String subject) {
        BaseObserver<ResPublishTopicBean> baseObserver = new BaseObserver<>(new RequestCallBack<ResPublishTopicBean>() {

            @Override
            public void onStart() {
                getMvpView().showLoading();
            }

            @Override
            public void ongetDataSuccess(ResPublishTopicBean Data) {
                // The topic is read through getData(), so the response needs a data object, and
                // only a non-null topic reaches LoadTopicData.
                TopicData topic = Data.getData().getTopic();
                if (topic != null) {
                    // On this path dismissLoading can run twice: here, before the view gets the
                    // topic, and again in onFinish.
                    getMvpView().dismissLoading();
                    getMvpView().LoadTopicData(topic);
                }else {
                    // Without a topic the server's message is shown as an error toast, and the
                    // view gets no data.
                    ToastUtil.showErrorToast(getContext(), Data.getMessage());
                }

            }

            @Override
            public void onFinish() {
                getMvpView().dismissLoading();
            }
        });
        addSubscription(ApiManger.getInstance().getApi().doPublishTopic(modular, title, content, photo, address, subject), baseObserver);
    }

    @Override
    public void doPublishReply(String tid, String content, String pid, String photo, String address, String liked, String subject, String quoteId) {
        BaseObserver<ResBaseBean> baseObserverTwo = new BaseObserver<>(new RequestCallBack<ResBaseBean>() {

            @Override
            public void onStart() {
                getMvpView().showLoading();
            }

            @Override
            public void ongetDataSuccess(ResBaseBean resPublishReplyBean) {
                String message = resPublishReplyBean.getMessage();
                if (!AsStrUtils.isEmpty(message)) {
                    getMvpView().dismissLoading();
                    getMvpView().LoadReplyData(message);
                }else{
                    ToastUtil.showErrorToast(getContext(), "发送失败",resPublishReplyBean.getMessage());
                }
            }

            @Override
            public void onFinish() {
                getMvpView().dismissLoading();
            }
        });

        // This observer, with the failure handling, is the one subscribed.
        baseObserverTwo = new BaseObserver<>(new RequestCallBack<ResBaseBean>() {

            @Override
            public void onStart() {
                getMvpView().showLoading();
            }

            @Override
            public void ongetDataSuccess(ResBaseBean resPublishReplyBean) {
                String message = resPublishReplyBean.getMessage();
                // An empty message counts as failure; a non-empty one is both the success signal
                // and the text passed to LoadReplyData.
                if (!AsStrUtils.isEmpty(message)) {
                    getMvpView().dismissLoading();
                    getMvpView().LoadReplyData(message);
                }else{
                    ToastUtil.showErrorToast(getContext(), "发送失败",resPublishReplyBean.getMessage());
                }
            }

            @Override
            protected void onErrorAfterSuccess(ResBaseBean resPublishReplyBean) {
                ToastUtil.showErrorToast(getContext(), "发送失败",resPublishReplyBean.getMessage());
            }

            @Override
            public void onFinish() {
                getMvpView().dismissLoading();
            }
        });

        // The stored userName preference is read at send time and passed as the first request
        // argument. The caller's parameters follow it in their declared order.
        addSubscription(ApiManger.getInstance().getApi().doPublishReply(BaseApplication.spUtil.getStrPreferenceByParamName(BaseApplication.app, "userName"),tid,content,pid,photo,address,liked,subject,quoteId), baseObserverTwo);
    }
}
