/*
 * Backs the picture-book detail screen: it loads the book's detail, binds to PlaybackService and
 * decides what a download press does. doGetDrawBookDetail fetches the detail by id and hands each
 * non-null part (the book with its extra data, comments, module, share and product) to its own
 * view method. subscribe binds the service, and detachView unbinds it before releasing the view.
 * doDownload either builds a new DownloadInfo from the book data or acts on an existing one by its
 * state. The isGame methods query type=1 LocalGmaeInfo rows by pid.
 */
package com.belnerel.dingdong.module_common.mvp.presenter;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.melnotro.lib.utils.AsStrUtils;
import com.belnerel.dingdong.module_common.R;
import com.belnerel.dingdong.module_common.application.BaseApplication;
import com.belnerel.dingdong.module_common.download.DownloadManager;
import com.belnerel.dingdong.module_common.download.ZipUnTask;
import com.belnerel.dingdong.module_common.mvp.base.BasePresenter;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetDrawBookDetailBean;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.DownloadInfo;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.DrawBookCommentData;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.DrawBookDetailData;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.DrawBookDetailExtraData;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.DrawBookDetailModuleData;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.DrawBookDetailProductData;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.DrawBookDetailShareData;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetDrawBookDetailData;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.LocalGmaeInfo;
import com.belnerel.dingdong.module_common.mvp.view.DrawBookDetailView;
import com.belnerel.dingdong.module_common.network.ApiManger;
import com.belnerel.dingdong.module_common.network.BaseObserver;
import com.belnerel.dingdong.module_common.network.RequestCallBack;
import com.belnerel.dingdong.module_common.service.PlaybackService;
import com.belnerel.dingdong.module_common.utils.ToastUtil;

import java.util.List;

public class DrawBookDetailPresenter extends BasePresenter<DrawBookDetailView> {
    /**
     * Kept alongside the base class's context and used for the toasts in doDownload.
     */
    private Context context;
    /**
     * Records that a bind was requested, so unbindPlaybackService unbinds only once.
     */
    private boolean mIsServiceBound;
    private PlaybackService mPlaybackService;
    /**
     * Passes the bound PlaybackService to the view on connect, and clears the reference and
     * notifies the view when the connection is lost.
     */
    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The binder is cast to PlaybackService.LocalBinder to reach the service instance
            // directly.
            mPlaybackService = ((PlaybackService.LocalBinder) service).getService();
            getMvpView().onPlaybackServiceBound(mPlaybackService);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mPlaybackService = null;
            getMvpView().onPlaybackServiceUnbound();
        }
    };

    public DrawBookDetailPresenter(Context context, DrawBookDetailView mvpView) {
        super(context, mvpView);
        this.context = context;
    }

    public void doGetDrawBookDetail(String id) {
        BaseObserver<ResGetDrawBookDetailBean> resFindPasswordBeanBaseObserver = new BaseObserver<>(new RequestCallBack<ResGetDrawBookDetailBean>() {

            @Override
            public void onStart() {
                getMvpView().hideErrorView();
                getMvpView().showLoadingView();
            }

            @Override
            public void ongetDataSuccess(ResGetDrawBookDetailBean resGetDrawBookDetailBean) {
                GetDrawBookDetailData data = resGetDrawBookDetailBean.getData();
                DrawBookDetailData drawbook = data.getDrawbook();
                List<DrawBookCommentData> drawbookcommentlist = data.getDrawbookcommentlist();
                DrawBookDetailExtraData drawbookextra = data.getDrawbookextra();
                DrawBookDetailModuleData module = data.getModule();
                DrawBookDetailShareData share = data.getShare();
                DrawBookDetailProductData product = data.getProduct();
                // The book and its extra data are required together; if either is missing the user
                // is told the book does not exist and the download button is hidden.
                if (drawbook!=null&&drawbookextra!=null){
                    getMvpView().upDateView(drawbook,drawbookextra);
                    getMvpView().setDownLoadBtnShow(true);
                }else {
                    ToastUtil.showToast(getContext(), getContext().getString(R.string.msg_drawbook_not_exist));
                    getMvpView().setDownLoadBtnShow(false);
                }

                // The remaining sections are optional and each loads only when present, whether or
                // not the book itself was found.
                if (drawbookcommentlist!=null){
                    getMvpView().loadCommentData(drawbookcommentlist);
                }
                if (module!=null){
                    getMvpView().loadModuleData(module);
                }
                if (share!=null){
                    getMvpView().loadShareData(share);
                }
                if (product!=null){
                    getMvpView().loadProductData(product);
                }

            }

            @Override
            public void onFinish() {
                getMvpView().hideLoadingView();
            }

            @Override
            public void onError() {
                getMvpView().showErrorView();
            }
        });
        addSubscription(ApiManger.getInstance().getApi().getDrawBookDetail(id), resFindPasswordBeanBaseObserver);
    }



    private void bindPlaybackService() {
        // BIND_AUTO_CREATE creates the service if needed; the flag is set as soon as the bind is
        // requested, before onServiceConnected fires.
        getContext().bindService(new Intent(getContext(), PlaybackService.class),mConnection, Context.BIND_AUTO_CREATE);
        mIsServiceBound = true;
    }

    private void unbindPlaybackService() {
        // unbindService throws IllegalArgumentException for a connection that is not bound, so the
        // flag guards the call and is cleared, which makes a second detach harmless.
        if (mIsServiceBound) {
            getContext().unbindService(mConnection);
            mIsServiceBound = false;
        }
    }

    /**
     * The view receives the service asynchronously through onPlaybackServiceBound once the bind
     * completes.
     */
    public void subscribe() {
        bindPlaybackService();
    }

    /**
     * 处理下载信息，如何行动
     * @param downloadInfo
     * @param downdata
     * @param gameId
     */
    public void doDownload(DownloadInfo downloadInfo, DrawBookDetailData downdata, int gameId) {
        // With no existing task, a new one is built from the book data. Name, download URL and
        // cover URL are checked in that order, and the first empty one stops with its own toast,
        // so nothing is queued.
        if (downloadInfo == null) {
            if (downdata == null) {
                ToastUtil.showToast(context, context.getString(R.string.download_error));
                return;
            }
            DownloadInfo info = new DownloadInfo();
            info.setGameId(gameId);
            if (AsStrUtils.isEmpty(downdata.getBookname())) {
                ToastUtil.showToast(context, context.getString(R.string.download_name_error));
                return;
            }
            info.setGameName(downdata.getBookname());
            if (AsStrUtils.isEmpty(downdata.getDownloadurl())) {
                ToastUtil.showToast(context, context.getString(R.string.download_address_error));
                return;
            }
            info.setUrl(downdata.getDownloadurl());
            if (AsStrUtils.isEmpty(downdata.getCoverurl())) {
                ToastUtil.showToast(context, context.getString(R.string.download_cover_error));
                return;
            }
            info.setGamePic(downdata.getCoverurl());
            // The type is fixed to 1 here; the version is copied without an emptiness check.
            info.setType(1);
            info.setVersion(downdata.getVersion());
            DownloadManager.getInstance().addTask(info);
        } else {//不为空
            int downloadState = downloadInfo.getDownloadState();
            // An existing task is routed by its state: 0, 3 and 5 queue it again, 1 and 2 pause it
            // by game id, and 4 starts unzipping; any other state does nothing.
            switch (downloadState) {
                case 0:
                case 3:
                case 5:
                    DownloadManager.getInstance().addTask(downloadInfo);
                    break;
                case 1:
                case 2:
                    DownloadManager.getInstance().pauseTask(downloadInfo.getGameId());
                    break;
                case 4:
                    // ZipUnTask runs on a new plain thread so the unzip work stays off the
                    // caller's thread.
                    new Thread(new ZipUnTask(downloadInfo)).start();
                    break;
            }
        }
    }


    /**
     * 是否有这个游戏
     */
    public boolean isGameNotNull(int id) {
        // True when at least one type=1 row has this pid.
        List<LocalGmaeInfo> localGmaeInfos = BaseApplication.db.findAllByWhere(LocalGmaeInfo.class, "pid=" + id + " and type=1");
        return !localGmaeInfos.isEmpty();
    }

    /**
     * 是否有更新 返回是否有更新
     *
     * @param id
     */
    public boolean isGameUpdate(String serverVersion, int id) {
        // Checks run in order. No type=1 row, an empty server version or an empty local version
        // gives false. A stored isUpdate of 1 gives true even when the versions match. Otherwise
        // any difference in the version strings counts as an update, with no ordering: "1.2"
        // against "1.10" and "1.3" against "1.2" both give true.
        List<LocalGmaeInfo> localGmaeInfos = BaseApplication.db.findAllByWhere(LocalGmaeInfo.class, "pid=" + id + " and type=1");
        if (!localGmaeInfos.isEmpty()) {
            LocalGmaeInfo localGmaeInfo = localGmaeInfos.get(0);
            if (AsStrUtils.isEmpty(serverVersion)) {
                return false;
            }
            if (AsStrUtils.isEmpty(localGmaeInfo.getVersion())) {
                return false;
            }

            if (localGmaeInfo.getIsUpdate()==1){
                return true;
            }
            if (serverVersion.equals(localGmaeInfo.getVersion())) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否有更新中 返回是否有更新
     *
     * @param id
     */
    public boolean isGameUpdateIng(int id) {
        // True only when the first matching type=1 row has isUpdate 2; a missing row or any other
        // value gives false.
        List<LocalGmaeInfo> localGmaeInfos = BaseApplication.db.findAllByWhere(LocalGmaeInfo.class, "pid=" + id + " and type=1");
        if (!localGmaeInfos.isEmpty()) {
            LocalGmaeInfo localGmaeInfo = localGmaeInfos.get(0);
            if (localGmaeInfo.getIsUpdate() == 2) {//有来更新
                return true;
            }else{
                return false;
            }
        }
        return false;
    }

    @Override
    public void detachView() {
        // The service is unbound before the view is detached, since the connection callbacks call
        // getMvpView.
        unbindPlaybackService();
        detachViews();
    }
}
