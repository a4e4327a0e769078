/*
 * Backs the review screen for VIP members who are not yet authenticated. One request fetches the
 * pending list, and another submits a status decision for a single member. The list load uses the
 * view's loading and error panels. The decision uses a modal dialog and reports a rejected
 * response with a toast. The row position travels through the decision callback, so the view knows
 * which entry the result belongs to.
 */
package com.belnerel.dingdong.module_common.mvp.presenter;

import android.content.Context;

import com.belnerel.dingdong.module_common.R;
import com.belnerel.dingdong.module_common.mvp.MvpInterface.MoreVipMemberReviewInterface;
import com.belnerel.dingdong.module_common.mvp.base.BasePresenter;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResBaseBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetUnauthenticatedVipMemberListBean;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetUnauthenticatedVipMemberListBean;
import com.belnerel.dingdong.module_common.mvp.view.MoreVipMemberReviewView;
import com.belnerel.dingdong.module_common.network.ApiManger;
import com.belnerel.dingdong.module_common.network.BaseObserver;
import com.belnerel.dingdong.module_common.network.RequestCallBack;
import com.belnerel.dingdong.module_common.utils.ToastUtil;

public class MoreVipMemberReviewPresenter extends BasePresenter<MoreVipMemberReviewView> implements MoreVipMemberReviewInterface {

    public MoreVipMemberReviewPresenter(Context context, MoreVipMemberReviewView view) {
        super(context, view);
    }

    @Override
    public void doGetUnauthenticatedVipMemberList(String data) {
        final BaseObserver observer = new BaseObserver<>(new RequestCallBack<ResGetUnauthenticatedVipMemberListBean>() {
            @Override
            public void onStart() {
                getMvpView().showLoading();
                getMvpView().hideError();
            }

            @Override
            public void ongetDataSuccess(ResGetUnauthenticatedVipMemberListBean bean) {
                GetUnauthenticatedVipMemberListBean entity= bean.getData();
                getMvpView().LoadData(entity);
            }


            @Override
            public void onFinish() {
                getMvpView().dismissLoading();
            }


            @Override
            public void onError() {
                getMvpView().showError();
            }

        });
        addSubscription(ApiManger.getInstance().getApi().getUnauthenticatedVipMemberList(data), observer);
    }



    @Override
    public void doAuthenticateVipMember(String kindergartenId, String userId, final String status, final int position) {
        final BaseObserver observer = new BaseObserver<>(new RequestCallBack<ResBaseBean>() {
            @Override
            public void onStart() {
                getMvpView().showDialog();
            }

            @Override
            public void ongetDataSuccess(ResBaseBean bean) {
                getMvpView().loadSuccess(status,position);
            }

            @Override
            protected void onErrorAfterSuccess(ResBaseBean bean) {
                // The fixed part of this toast comes from the string resource
                // R.string.handle_error, not from a literal. It can therefore be localized, unlike
                // the texts in the sibling presenters.
                ToastUtil.showErrorToast(getContext(), getContext().getString(R.string.handle_error),bean.getMessage());
            }

            @Override
            public void onFinish() {
                getMvpView().dismissDialog();
            }
        });
        addSubscription(ApiManger.getInstance().getApi().doAuthenticateVipMember(kindergartenId,userId,status), observer);
    }


    @Override
    public void detachView() {
        detachViews();
    }

}
