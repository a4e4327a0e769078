/*
 * Drives the VIP kindergarten home screen. It fetches the member list and sends management
 * commands for members and for the kindergarten itself. Each request method builds a
 * RequestCallBack whose hooks call into MoreVipGardenHomeView, wraps it in a BaseObserver, and
 * passes the ApiManger observable and that observer to BasePresenter.addSubscription. The list
 * load drives the view's loading and error panels. The commands use showDialog and dismissDialog
 * instead. Each hook fetches the view through getMvpView rather than holding its own reference.
 */
package com.belnerel.dingdong.module_common.mvp.presenter;

import android.content.Context;

import com.belnerel.dingdong.module_common.mvp.MvpInterface.MoreVipGardenHomeInterface;
import com.belnerel.dingdong.module_common.mvp.base.BasePresenter;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResBaseBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetVipMemberListBean;
import com.belnerel.dingdong.module_common.mvp.view.MoreVipGardenHomeView;
import com.belnerel.dingdong.module_common.network.ApiManger;
import com.belnerel.dingdong.module_common.network.BaseObserver;
import com.belnerel.dingdong.module_common.network.RequestCallBack;
import com.belnerel.dingdong.module_common.utils.ToastUtil;

public class MoreVipGardenHomePresenter extends BasePresenter<MoreVipGardenHomeView> implements MoreVipGardenHomeInterface {

    public MoreVipGardenHomePresenter(Context context, MoreVipGardenHomeView view) {
        super(context, view);
    }


    @Override
    public void doGetVipMemberList(final boolean isRefresh) {
        // isRefresh is final so the anonymous callback can read it. With isRefresh false, onStart
        // does nothing, but onFinish below still calls dismissLoading and finishRefresh, so both
        // cases end with the same teardown.
        final BaseObserver observer = new BaseObserver<ResGetVipMemberListBean>(new RequestCallBack<ResGetVipMemberListBean>() {
            @Override
            public void onStart() {
                if (isRefresh){
                    getMvpView().showLoading();
                    getMvpView().hideError();
                }
            }

            @Override
            public void ongetDataSuccess(ResGetVipMemberListBean bean) {
                // Only the payload from getData reaches the view; the wrapper bean is not passed
                // on.
                getMvpView().LoadData(bean.getData());
            }

            @Override
            public void onFinish() {
                // This runs for refresh and non-refresh loads alike, so the view's dismissLoading
                // must cope with a loader that was never shown.
                getMvpView().dismissLoading();
                getMvpView().finishRefresh();
            }

            @Override
            public void onError() {
                // Only the list load overrides onError to show the error panel. The commands below
                // report a rejected response with a toast instead.
                getMvpView().showError();
            }

        });
        addSubscription(ApiManger.getInstance().getApi().getVipMemberList(), observer);

    }

    @Override
    public void doRemoveVipMember(String kindergartenId, String VipMemberId, final boolean isAdmin) {
        final BaseObserver observer = new BaseObserver<ResBaseBean>(new RequestCallBack<ResBaseBean>() {
            @Override
            public void onStart() {
                getMvpView().showDialog();
            }

            @Override
            public void ongetDataSuccess(ResBaseBean bean) {
                getMvpView().doRemoveSucceed(isAdmin);
            }

            @Override
            protected void onErrorAfterSuccess(ResBaseBean bean) {
                // The toast pairs a fixed deletion-failed text with the message carried in the
                // response bean.
                ToastUtil.showErrorToast(getContext(),"删除失败,请稍后再试",bean.getMessage());
            }

            @Override
            public void onFinish() {
                getMvpView().dismissDialog();
            }
        });
        // Both ids are Strings passed positionally in the order kindergartenId, VipMemberId.
        // Swapping them still compiles but sends the wrong values.
        addSubscription(ApiManger.getInstance().getApi().doRemoveVipMember(kindergartenId,VipMemberId), observer);

    }

    @Override
    public void doModifyVipMemberName(String kindergartenId, String VipMemberId,String name){
        final BaseObserver observer = new BaseObserver<>(new RequestCallBack<ResBaseBean>() {
            @Override
            public void onStart() {
                getMvpView().showDialog();


            }

            @Override
            public void ongetDataSuccess(ResBaseBean bean) {
                getMvpView().doModifySucceed();
            }


            @Override
            protected void onErrorAfterSuccess(ResBaseBean bean) {
                ToastUtil.showErrorToast(getContext(),"设置备注失败,请稍后再试",bean.getMessage());
            }

            @Override
            public void onFinish() {
                getMvpView().dismissDialog();
            }
        });
        // name is forwarded unchanged; no empty or length check is made here.
        addSubscription(ApiManger.getInstance().getApi().doModifyVipMemberName(kindergartenId,VipMemberId,name), observer);

    }

    @Override
    public void doRemoveVipKindergarten(String kindergartenId, String VipMemberId) {
        // Follows the member-removal pattern, but success calls doRemoveGardenSucceed and no flag
        // is carried through.
        final BaseObserver observer = new BaseObserver<>(new RequestCallBack<ResBaseBean>() {
            @Override
            public void onStart() {
                getMvpView().showDialog();
            }

            @Override
            public void ongetDataSuccess(ResBaseBean bean) {
                getMvpView().doRemoveGardenSucceed();
            }

            @Override
            protected void onErrorAfterSuccess(ResBaseBean bean) {
                ToastUtil.showErrorToast(getContext(),"删除失败,请稍后再试",bean.getMessage());
            }

            @Override
            public void onFinish() {
                getMvpView().dismissDialog();
            }
        });
        addSubscription(ApiManger.getInstance().getApi().doRemoveVipKindergarten(kindergartenId,VipMemberId), observer);
    }

    @Override
    public void setKindergartenMaster(String kindergartenId, String VipMemberId) {
        final BaseObserver observer = new BaseObserver<>(new RequestCallBack<ResBaseBean>() {
            @Override
            public void onStart() {
                getMvpView().showDialog();
            }

            @Override
            public void ongetDataSuccess(ResBaseBean bean) {
                getMvpView().doSetMasterSucceed();
            }

            @Override
            protected void onErrorAfterSuccess(ResBaseBean bean) {
                ToastUtil.showErrorToast(getContext(),"设置园长失败,请稍后再试",bean.getMessage());
            }

            @Override
            public void onFinish() {
                getMvpView().dismissDialog();
            }
        });
        addSubscription(ApiManger.getInstance().getApi().setKindergartenMaster(kindergartenId,VipMemberId), observer);

    }

    @Override
    public void transferKindergartenAdministrator(String kindergartenId, String VipMemberId) {
        // Mirrors setKindergartenMaster with a different endpoint, and success reports
        // doSetAdminSucceed.
        final BaseObserver observer = new BaseObserver<>(new RequestCallBack<ResBaseBean>() {
            @Override
            public void onStart() {
                getMvpView().showDialog();
            }

            @Override
            public void ongetDataSuccess(ResBaseBean bean) {
                getMvpView().doSetAdminSucceed();
            }

            @Override
            protected void onErrorAfterSuccess(ResBaseBean bean) {
                ToastUtil.showErrorToast(getContext(),"设置管理者失败,请稍后再试",bean.getMessage());
            }

            @Override
            public void onFinish() {
                getMvpView().dismissDialog();
            }
        });
        addSubscription(ApiManger.getInstance().getApi().transferKindergartenAdministrator(kindergartenId,VipMemberId), observer);
    }

    @Override
    public void dismissKindergarten(final String kindergardenId){
        final BaseObserver observer = new BaseObserver<>(new RequestCallBack<ResBaseBean>() {
            @Override
            public void onStart() {
                getMvpView().showDialog();
            }

            @Override
            public void ongetDataSuccess(ResBaseBean data) {
                getMvpView().dismissKindergartenSuccess();
            }

            @Override
            public void onFinish() {
                getMvpView().dismissDialog();
            }
        });
        addSubscription(ApiManger.getInstance().getApi().dismissKindergarten(kindergardenId),observer);
    }


    @Override
    public void detachView() {
        // Satisfies the interface's detachView by delegating to BasePresenter.detachViews.
        detachViews();
    }
}
