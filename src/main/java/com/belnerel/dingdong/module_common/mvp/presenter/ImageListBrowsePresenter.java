/*
 * Deletes one image on the server, identified by a bucket id and a path, while a dialog is shown.
 * The callback opens the dialog on start, reports success to the view and closes the dialog on
 * finish. detachView forwards to detachViews.
 */
package com.belnerel.dingdong.module_common.mvp.presenter;

import android.content.Context;

import com.belnerel.dingdong.module_common.mvp.MvpInterface.ImageListBrowseInterface;
import com.belnerel.dingdong.module_common.mvp.base.BasePresenter;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResBaseBean;
import com.belnerel.dingdong.module_common.mvp.view.ImageListBrowseView;
import com.belnerel.dingdong.module_common.network.ApiManger;
import com.belnerel.dingdong.module_common.network.BaseObserver;
import com.belnerel.dingdong.module_common.network.RequestCallBack;

public class ImageListBrowsePresenter extends BasePresenter<ImageListBrowseView> implements ImageListBrowseInterface{
    public ImageListBrowsePresenter(Context context, ImageListBrowseView mView) {
        super(context, mView);
    }


    @Override
    public void deleteImage(String bucketid, String path) {
        RequestCallBack<ResBaseBean> requestCallBack = new RequestCallBack<ResBaseBean>() {

            @Override
            public void onStart() {
                getMvpView().showDailog();
            }

            @Override
            public void ongetDataSuccess(ResBaseBean data) {
                // Only success is reported to the view. The response body is ignored, so the view
                // receives no details of what was deleted.
                getMvpView().deleteSucceed();
            }

            @Override
            public void onFinish() {
                getMvpView().dismissDailog();
            }
        };
        BaseObserver<ResBaseBean> buinessObserver = new BaseObserver<>(requestCallBack);
        // The request is registered through addSubscription, the same way as in the other
        // presenters here.
        addSubscription(ApiManger.getInstance().getApi().deleteImage(bucketid, path), buinessObserver);
    }

    @Override
    public void detachView() {
        detachViews();
    }
}
