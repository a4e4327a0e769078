/*
 * Imports phone numbers as VIP members of a given user type. A dialog is shown in onStart and
 * dismissed in onFinish. The success path also dismisses it before reporting, so the view handles
 * the server message with the dialog already gone. When the response goes to onErrorAfterSuccess,
 * an error toast shows a fixed "add failed, try again later" text together with the server
 * message.
 */
package com.belnerel.dingdong.module_common.mvp.presenter;

import android.content.Context;

import com.belnerel.dingdong.module_common.mvp.MvpInterface.MoreVipAddMemberInterface;
import com.belnerel.dingdong.module_common.mvp.base.BasePresenter;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResBaseBean;
import com.belnerel.dingdong.module_common.mvp.view.MoreVipAddMemberView;
import com.belnerel.dingdong.module_common.network.ApiManger;
import com.belnerel.dingdong.module_common.network.BaseObserver;
import com.belnerel.dingdong.module_common.network.RequestCallBack;
import com.belnerel.dingdong.module_common.utils.ToastUtil;

public class MoreVipAddMemberPresenter extends BasePresenter<MoreVipAddMemberView> implements MoreVipAddMemberInterface {

    public MoreVipAddMemberPresenter(Context context, MoreVipAddMemberView mvpView) {
        super(context, mvpView);
    }

    @Override
    public void doImportVipMember(String phone_list, String user_type) {
        BaseObserver<ResBaseBean> baseObserver = new BaseObserver<>(new RequestCallBack<ResBaseBean>() {
            @Override
            public void onStart() {
                getMvpView().showDialog();
            }

            @Override
            public void ongetDataSuccess(ResBaseBean bean) {
                getMvpView().dismissDialog();
                // The view gets the server message, not a fixed text, so the wording of the
                // success report comes from the server.
                getMvpView().doImportSucceed(bean.getMessage());
            }

            @Override
            protected void onErrorAfterSuccess(ResBaseBean bean) {
                ToastUtil.showErrorToast(getContext(),"添加失败,请稍后再试",bean.getMessage());
            }

            @Override
            public void onFinish() {
                // Dismissing here as well closes the dialog on paths where ongetDataSuccess did
                // not run.
                getMvpView().dismissDialog();
            }
        });
        addSubscription(ApiManger.getInstance().getApi().doImportVipMember(phone_list, user_type), baseObserver);
    }

    @Override
    public void detachView() {
        detachViews();
    }
}
