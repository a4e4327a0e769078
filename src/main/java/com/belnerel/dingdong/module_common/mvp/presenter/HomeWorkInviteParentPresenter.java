/*
 * Sends a batch of parent entries to the server for import. A dialog is shown while the request
 * runs, and the server's message goes to the view on success. The request is a BaseObserver around
 * RequestCallBack hooks, registered through addSubscription.
 */
package com.belnerel.dingdong.module_common.mvp.presenter;

import android.content.Context;

import com.belnerel.dingdong.module_common.mvp.MvpInterface.HomeWorkInviteParentInterface;
import com.belnerel.dingdong.module_common.mvp.base.BasePresenter;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResBaseBean;
import com.belnerel.dingdong.module_common.mvp.view.HomeWorkInviteParentView;
import com.belnerel.dingdong.module_common.network.ApiManger;
import com.belnerel.dingdong.module_common.network.BaseObserver;
import com.belnerel.dingdong.module_common.network.RequestCallBack;

/**
 * 邀请家长的cp
 */

public class HomeWorkInviteParentPresenter  extends BasePresenter<HomeWorkInviteParentView> implements HomeWorkInviteParentInterface {


    public HomeWorkInviteParentPresenter(Context mContext, HomeWorkInviteParentView baseView) {
        super(mContext, baseView);
    }

    /**
     * 批量导入家长接口
     */
    @Override
    public void doImportParent(String parents) {
        // The parents string is forwarded unchanged to importParent; nothing here parses or checks
        // it.
        BaseObserver<ResBaseBean> observer = new BaseObserver<ResBaseBean>(new RequestCallBack<ResBaseBean>() {
            @Override
            public void onStart() {
                getMvpView().showDialog();
            }

            @Override
            public void ongetDataSuccess(ResBaseBean o) {
                // The success text comes from the server reply's message, not from a fixed string.
                getMvpView().doImportSucceed(o.getMessage());
            }

            @Override
            public void onFinish() {
                getMvpView().dismissDialog();
            }
        });
        addSubscription(ApiManger.getInstance().getApi().importParent(parents), observer);
    }

    @Override
    public void detachView() {
        detachViews();
    }


}
