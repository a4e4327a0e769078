/*
 * Backs the screen for editing a DIY work entry: one method loads the work's info, and three
 * others remove a photo, change the title and description, or set the cover. Each builds a
 * RequestCallBack, wraps it in a BaseObserver and passes it to addSubscription with the matching
 * ApiManger call. The loader drives the error, load and refresh views. The three edits show a
 * dialog from onStart until onFinish and report success through their own view callback.
 */
package com.belnerel.dingdong.module_common.mvp.presenter;

import android.content.Context;

import com.belnerel.dingdong.module_common.mvp.MvpInterface.VoteAddWorksInterface;
import com.belnerel.dingdong.module_common.mvp.base.BasePresenter;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResBaseBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetKindergartenDIYWorkInfoBean;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetKindergartenDIYWorkInfoBean;
import com.belnerel.dingdong.module_common.mvp.view.VoteAddWorksView;
import com.belnerel.dingdong.module_common.network.ApiManger;
import com.belnerel.dingdong.module_common.network.BaseObserver;
import com.belnerel.dingdong.module_common.network.RequestCallBack;

public class VoteAddWorksPresenter extends BasePresenter<VoteAddWorksView> implements VoteAddWorksInterface {

    public VoteAddWorksPresenter(Context mContext, VoteAddWorksView iview) {
        super(mContext, iview);
    }

    @Override
    public void doGetKindergartenDIYWorkInfo() {
        RequestCallBack<ResGetKindergartenDIYWorkInfoBean> callBack = new RequestCallBack<ResGetKindergartenDIYWorkInfoBean>() {
            @Override
            public void onStart() {
                // The error view is hidden when a load starts and shown only from onError, so a
                // new attempt clears an earlier failure screen before its result arrives.
                getMvpView().hideErrorView();
            }

            @Override
            public void ongetDataSuccess(ResGetKindergartenDIYWorkInfoBean bean) {
                GetKindergartenDIYWorkInfoBean data = bean.getData();
                // The data object goes to the view unchanged; the presenter keeps no copy of it.
                getMvpView().loadData(data);
            }

            @Override
            public void onFinish() {
                // Both the load view and the pull-to-refresh indicator are stopped here, so the
                // first load and a refresh share one finishing path.
                getMvpView().hideLoadView();
                getMvpView().finishRefresh();
            }

            @Override
            public void onError() {
                getMvpView().showErrorView();
            }
        };

        addSubscription(ApiManger.getInstance().getApi().getKindergartenDIYWorkInfo(), new BaseObserver<>(callBack));

    }

    @Override
    public void doRemoveDIYWorkPhoto(String workid, String photoid) {
        RequestCallBack<ResBaseBean> callBack = new RequestCallBack<ResBaseBean>() {
            @Override
            public void onStart() {
                // Only removal gives the dialog its own text; the modify and cover requests use
                // the no-argument showDialog.
                getMvpView().showDialog("正在删除...");
            }

            @Override
            public void ongetDataSuccess(ResBaseBean bean) {
                getMvpView().loadRemoveSucces();
            }

            @Override
            public void onFinish() {
                getMvpView().dismissDialog();
            }
        };
        addSubscription(ApiManger.getInstance().getApi().doRemoveDIYWorkPhoto(workid, photoid), new BaseObserver<>(callBack));
    }

    @Override
    public void doModifyDIYWorkInfo(String workid, String title, String describe) {
        RequestCallBack<ResBaseBean> callBack = new RequestCallBack<ResBaseBean>() {
            @Override
            public void onStart() {
                getMvpView().showDialog();
            }

            @Override
            public void ongetDataSuccess(ResBaseBean bean) {
                getMvpView().loadModifyDIYWorkInfoSucces();

            }

            @Override
            public void onFinish() {
                getMvpView().dismissDialog();
            }
        };
        // Title and description travel in one request, so changing only one of them still sends
        // the other as the caller passes it.
        addSubscription(ApiManger.getInstance().getApi().doModifyDIYWorkInfo(workid, title, describe), new BaseObserver<>(callBack));
    }

    @Override
    public void doSetDIYWorkCover(String workid, String coverurl) {
        RequestCallBack<ResBaseBean> callBack = new RequestCallBack<ResBaseBean>() {
            @Override
            public void onStart() {
                getMvpView().showDialog();
            }
            @Override
            public void ongetDataSuccess(ResBaseBean bean) {
                getMvpView().loadSetDIYWorkCoverSucces();
            }
            @Override
            public void onFinish() {
                getMvpView().dismissDialog();
            }
        };
        // The cover is given as a URL together with the work id; success only calls
        // loadSetDIYWorkCoverSucces and stores nothing here.
        addSubscription(ApiManger.getInstance().getApi().doSetDIYWorkCover(workid, coverurl), new BaseObserver<>(callBack));
    }

    @Override
    public void detachView() {
        detachViews();
    }

}
