/*
 * Submits one photo to a DIY work. doAddDIYWorkPhoto sends the work id and image URL through
 * ApiManger, shows a submitting dialog from onStart until onFinish, and calls loadAddDIYWorkPhoto
 * on success.
 */
package com.belnerel.dingdong.module_common.mvp.presenter;

import android.content.Context;

import com.belnerel.dingdong.module_common.mvp.MvpInterface.VoteSendPicInterface;
import com.belnerel.dingdong.module_common.mvp.base.BasePresenter;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResBaseBean;
import com.belnerel.dingdong.module_common.mvp.view.VoteSendPicView;
import com.belnerel.dingdong.module_common.network.ApiManger;
import com.belnerel.dingdong.module_common.network.BaseObserver;
import com.belnerel.dingdong.module_common.network.RequestCallBack;

public class VoteSendPicPresenter extends BasePresenter<VoteSendPicView> implements VoteSendPicInterface {

    public VoteSendPicPresenter(Context mContext, VoteSendPicView iview) {
        super(mContext, iview);
    }

    @Override
    public void doAddDIYWorkPhoto(String workid, String coverurl) {
        RequestCallBack<ResBaseBean> callBack = new RequestCallBack<ResBaseBean>() {
            @Override
            public void onStart() {
                getMvpView().showDialog("正在提交作品...");
            }

            @Override
            public void ongetDataSuccess(ResBaseBean bean) {
                getMvpView().loadAddDIYWorkPhoto();
            }

            @Override
            public void onFinish() {
                getMvpView().dismissDialog();
            }
        };
        addSubscription(ApiManger.getInstance().getApi().doAddDIYWorkPhoto(workid, coverurl), new BaseObserver<>(callBack));
    }

    @Override
    public void detachView() {
        // The dialog is dismissed through getMvpView, so this has to run before detachViews. It
        // closes a dialog still open from a request that has not finished when the screen is torn
        // down.
        getMvpView().dismissDialog();
        detachViews();
    }

}
