/*
 * Pages through homework invitations filtered by a state value and lets the user answer one.
 * doGetHomeworkInvitation follows the same refresh and load-more rules as the ranking presenter:
 * each page is fed to the view, and onFinish returns the flag. doProcessInvitation sends the
 * answer behind a loading indicator. On success it asks the view to reload its invite state
 * instead of changing the list itself. Both requests go through addSubscription with a
 * BaseObserver around their callbacks.
 */
package com.belnerel.dingdong.module_common.mvp.presenter;

import android.content.Context;

import com.belnerel.dingdong.module_common.R;
import com.belnerel.dingdong.module_common.mvp.MvpInterface.HomeworkInviteRecordInterface;
import com.belnerel.dingdong.module_common.mvp.base.BasePresenter;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResBaseBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetHomeworkInvitationBean;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.HomeworkInvitationListBean;
import com.belnerel.dingdong.module_common.mvp.view.HomeworkInviteRecordView;
import com.belnerel.dingdong.module_common.network.ApiManger;
import com.belnerel.dingdong.module_common.network.BaseObserver;
import com.belnerel.dingdong.module_common.network.RequestCallBack;
import com.belnerel.dingdong.module_common.utils.ToastUtil;

import java.util.List;

public class HomeworkInviteRecordPresenter extends BasePresenter<HomeworkInviteRecordView> implements HomeworkInviteRecordInterface {
    public HomeworkInviteRecordPresenter(Context context, HomeworkInviteRecordView mView) {
        super(context, mView);
    }

    @Override
    public void doGetHomeworkInvitation(int pageindex, int state, boolean isRefresh) {
        RequestCallBack<ResGetHomeworkInvitationBean> requestCallBack = new RequestCallBack<ResGetHomeworkInvitationBean>() {

            @Override
            public void ongetDataSuccess(ResGetHomeworkInvitationBean resGetHomeworkInvitationBean) {
                List<HomeworkInvitationListBean> list = resGetHomeworkInvitationBean.getData().getList();

                // Unlike the ranking presenter, a null list counts as a failure and the server's
                // message is shown as an error toast. An empty list means no more pages on
                // load-more, or only the empty-data toast on refresh.
                if (list != null) {
                    if (list.isEmpty()) {
                        if (!isRefresh) {
                            getMvpView().setLoadmoreFinished(true);
                        } else {
                            ToastUtil.showToast(getContext(), getContext().getString(R.string.empty_data));
                        }
                    } else {
                        getMvpView().setLoadmoreFinished(false);
                    }
                    // Called for empty pages too, with isRefresh passed through unchanged.
                    getMvpView().loadData(isRefresh, list);
                } else {
                    ToastUtil.showErrorToast(getContext(), resGetHomeworkInvitationBean.getMessage());
                }

            }

            @Override
            public void onFinish() {
                getMvpView().finishRefresh(isRefresh);
            }
        };
        BaseObserver<ResGetHomeworkInvitationBean> buinessObserver = new BaseObserver<>(requestCallBack);
        addSubscription(ApiManger.getInstance().getApi().getHomeworkInvitation(pageindex, state), buinessObserver);
    }

    @Override
    public void doProcessInvitation(String id, String state) {
        RequestCallBack<ResBaseBean> requestCallBack = new RequestCallBack<ResBaseBean>() {

            @Override
            public void onStart() {
                getMvpView().showLoading();
            }

            @Override
            public void ongetDataSuccess(ResBaseBean data) {
                // The response body is not read, and success alone triggers the view's reload of
                // invitation state.
                getMvpView().loadInviteState();
            }

            @Override
            public void onFinish() {
                getMvpView().dismissLoading();
            }
        };
        BaseObserver<ResBaseBean> buinessObserver = new BaseObserver<>(requestCallBack);
        addSubscription(ApiManger.getInstance().getApi().processInvitation(id, state), buinessObserver);
    }

    @Override
    public void detachView() {
        detachViews();
    }
}
