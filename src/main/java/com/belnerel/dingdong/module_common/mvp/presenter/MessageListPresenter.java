/*
 * Fetches one page of messages for a message type and feeds them into a refreshable, paged list.
 * doGetMessageList takes the type, page number and whether this is a pull-to-refresh. Its callback
 * restyles the view from the returned type code and uses isRefresh to decide between marking
 * load-more finished and toasting an empty result. It then passes the page to loadData and ends
 * the matching refresh state in onFinish. detachView hands off to detachViews.
 */
package com.belnerel.dingdong.module_common.mvp.presenter;

import android.content.Context;

import com.melnotro.lib.utils.AsStrUtils;
import com.belnerel.dingdong.module_common.R;
import com.belnerel.dingdong.module_common.mvp.MvpInterface.MessageListInterface;
import com.belnerel.dingdong.module_common.mvp.base.BasePresenter;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetMessageListBean;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetMessageListBean;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.MessageListItemData;
import com.belnerel.dingdong.module_common.mvp.view.MessageListView;
import com.belnerel.dingdong.module_common.network.ApiManger;
import com.belnerel.dingdong.module_common.network.BaseObserver;
import com.belnerel.dingdong.module_common.network.RequestCallBack;
import com.belnerel.dingdong.module_common.utils.ToastUtil;

import java.util.List;

public class MessageListPresenter extends BasePresenter<MessageListView> implements MessageListInterface {

    public MessageListPresenter(Context context, MessageListView messageListView) {
        super(context, messageListView);
    }

    @Override
    public void doGetMessageList(String messageType, int page, final boolean isRefresh) {

        // No onStart override, so this presenter shows no loading view; progress is left to the
        // view's refresh controls.
        BaseObserver<ResGetMessageListBean> observer = new BaseObserver<>(new RequestCallBack<ResGetMessageListBean>() {

            @Override
            public void ongetDataSuccess(ResGetMessageListBean resGetMessageListBean) {
                GetMessageListBean data = resGetMessageListBean.getData();
                String messagetype = data.getMessagetype();//消息类型代码
                // The UI style changes only when the response carries a non-empty type code;
                // otherwise the current style stays.
                if (!AsStrUtils.isEmpty(messagetype)) {
                    getMvpView().setUiStyle(messagetype);
                }
                List<MessageListItemData> msgList = data.getMessagelist();
                if (msgList != null) {
                    // An empty page means different things: on load-more (page 3 returns 0 items,
                    // isRefresh false) it stops further loading, and on refresh it toasts the
                    // empty-data string. A non-empty page reopens load-more.
                    if (msgList.isEmpty()) {
                        if (!isRefresh) {
                            getMvpView().setLoadmoreFinished(true);
                        } else {
                            ToastUtil.showToast(getContext(), getContext().getString(R.string.empty_data));
                        }
                    } else {
                        getMvpView().setLoadmoreFinished(false);
                    }
                    // Called for empty pages too, with isRefresh, so the view can replace its list
                    // on refresh or append to it on load-more.
                    getMvpView().loadData(isRefresh, msgList);

                } else {
                    // A null list is treated as an error: only the server message is shown and
                    // loadData is not called.
                    ToastUtil.showErrorToast(getContext(), resGetMessageListBean.getMessage());
                }

            }

            @Override
            public void onFinish() {
                // isRefresh is passed so the view can tell which kind of load has ended.
                getMvpView().finishRefresh(isRefresh);
            }
        });

        // The page number goes to the API unchanged; the caller tracks which page to ask for.
        addSubscription(ApiManger.getInstance().getApi().getMessageList(messageType,page),observer);

    }

    @Override
    public void detachView() {
        detachViews();
    }
}
