/*
 * Runs the VIP entry screen. It loads VIP info, submits a VIP join request and checks the
 * kindergarten authentication permission. Each request wraps a RequestCallBack in a BaseObserver
 * and registers it with addSubscription. Results reach MoreVipView through loadData,
 * setApplyCallBackData and setCheckCallBackData. The info load uses loading and error views, while
 * the join and check calls share the showDailog and dismissDailog pair.
 */
package com.belnerel.dingdong.module_common.mvp.presenter;

import android.content.Context;

import com.belnerel.dingdong.module_common.mvp.MvpInterface.MoreVipInterface;
import com.belnerel.dingdong.module_common.mvp.base.BasePresenter;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResCheckKindergardenAuthPowerBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetAddVipMemberBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetVipMemberInfoBean;
import com.belnerel.dingdong.module_common.mvp.view.MoreVipView;
import com.belnerel.dingdong.module_common.network.ApiManger;
import com.belnerel.dingdong.module_common.network.BaseObserver;
import com.belnerel.dingdong.module_common.network.RequestCallBack;
import com.belnerel.dingdong.module_common.utils.ToastUtil;

public class MoreVipPresenter extends BasePresenter<MoreVipView>implements MoreVipInterface{

    public MoreVipPresenter(Context context, MoreVipView view) {
        super(context, view);
    }


    /**
     * 获取VIP信息
     */
    @Override
    public void doGetVipMemberInfo(final boolean isRefresh) {
        final BaseObserver observer = new BaseObserver<>(new RequestCallBack<ResGetVipMemberInfoBean>() {
            @Override
            public void onStart() {
                // Only a refresh shows the loading view and clears the error view. With isRefresh
                // false the fetch starts silently, yet onFinish still calls finishRefresh and
                // hideLoadingView.
                if(isRefresh) {
                    getMvpView().showLoadingView();
                    getMvpView().hideErrorView();
                }
            }

            @Override
            public void ongetDataSuccess(ResGetVipMemberInfoBean cr) {
                getMvpView().loadData(cr.getData());
            }

            @Override
            public void onFinish() {
                getMvpView().finishRefresh();
                getMvpView().hideLoadingView();
            }

            @Override
            public void onError() {
                getMvpView().showErrorView();
            }
        });
        addSubscription(ApiManger.getInstance().getApi().getVipMemberInfo(), observer);
    }

    /**
     * 加入VIP
     * @param id
     * @param memberId
     */
    @Override
    public void doAddVipMember(String id, String memberId) {
        final BaseObserver observer = new BaseObserver<>(new RequestCallBack<ResGetAddVipMemberBean>() {
            @Override
            public void onStart() {
                getMvpView().showDailog();
            }

            @Override
            public void ongetDataSuccess(ResGetAddVipMemberBean data) {
                // The view receives the unwrapped payload of the join response, not the bean, so
                // anything it needs must be inside getData.
                getMvpView().setApplyCallBackData(data.getData());

            }

            @Override
            protected void onErrorAfterSuccess(ResGetAddVipMemberBean bean) {
                // On a rejected submission the toast shows a fixed invalid-input text followed by
                // the server's message.
                ToastUtil.showErrorToast(getContext(),"您提交的信息不合法，请核对后再提交",bean.getMessage());
            }

            @Override
            public void onFinish() {

                getMvpView().dismissDailog();
            }
        });

        addSubscription(ApiManger.getInstance().getApi().doAddVipMember(id,memberId), observer);
    }

    /**
     * 检查机构权限
     */
    @Override
    public void doCheckKindergardenAuthPower() {
        // This callback has no onErrorAfterSuccess override, so this class shows no toast for a
        // rejected check. Only a successful response reaches setCheckCallBackData.
        final BaseObserver observer = new BaseObserver<>(new RequestCallBack<ResCheckKindergardenAuthPowerBean>() {
            @Override
            public void onStart() {
                getMvpView().showDailog();
            }

            @Override
            public void ongetDataSuccess(ResCheckKindergardenAuthPowerBean data) {

                getMvpView().setCheckCallBackData(data.getData());

            }

            @Override
            public void onFinish() {

                getMvpView().dismissDailog();
            }
        });

        addSubscription(ApiManger.getInstance().getApi().checkKindergardenAuthPower(), observer);
    }

    @Override
    public void detachView() {
        detachViews();
    }
}
