/*
 * Loads a section's continuous video playlist, choosing the backend endpoint from the module type,
 * and lets the view control playback through PlaybackService. When the request starts, the view
 * hides any earlier error and shows loading. On failure it shows the error view, and when the
 * request finishes it hides loading. subscribe binds the service; the view is handed the service
 * instance when the connection arrives and is told when the connection is lost. Binding and
 * unbinding are private, so subscribe and detachView are the only ways to start and end the
 * connection.
 */
package com.belnerel.dingdong.module_common.mvp.presenter;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.belnerel.dingdong.module_common.mvp.MvpInterface.ClassOnlineVideoInterface;
import com.belnerel.dingdong.module_common.mvp.base.BasePresenter;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetOnlineClassVideoBean;
import com.belnerel.dingdong.module_common.mvp.view.ClassOnlineVideoView;
import com.belnerel.dingdong.module_common.network.ApiManger;
import com.belnerel.dingdong.module_common.network.BaseObserver;
import com.belnerel.dingdong.module_common.network.RequestCallBack;
import com.belnerel.dingdong.module_common.service.PlaybackService;

public class ClassOnlineVideoPresenter extends BasePresenter<ClassOnlineVideoView> implements ClassOnlineVideoInterface {
    private PlaybackService mPlaybackService;
    /**
     * Set when binding is requested, not when it completes, so detachView unbinds even if
     * onServiceConnected never ran.
     */
    private boolean mIsServiceBound;
    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mPlaybackService = ((PlaybackService.LocalBinder) service).getService();
            // The view gets the service object itself and drives playback through it directly, so
            // it has no service to use before this callback.
            getMvpView().onPlaybackServiceBound(mPlaybackService);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mPlaybackService = null;
            // The view must drop its service reference here; the bound flag stays set so
            // detachView still unbinds.
            getMvpView().onPlaybackServiceUnbound();
        }
    };

    public ClassOnlineVideoPresenter(Context context, ClassOnlineVideoView view) {
        super(context, view);
    }

    /**
     * 课程在线获取视频连播
     *
     * @param id               id
     * @param sectionid        该章节的ID
     * @param subordinatetype  模块类型
     */
    @Override
    public void doGetOnlineClassVideo(String id, String sectionid, String subordinatetype) {
        BaseObserver<ResGetOnlineClassVideoBean> observer = new BaseObserver<>(
                new RequestCallBack<ResGetOnlineClassVideoBean>() {

                    @Override
                    public void onStart() {
                        getMvpView().hideErrorView();
                        getMvpView().showLoadingView();
                    }

                    @Override
                    public void ongetDataSuccess(ResGetOnlineClassVideoBean resgetOnlineClassVideoBean) {
                        getMvpView().loadData(resgetOnlineClassVideoBean.getData());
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
        // "rec" and "course" share one endpoint. Any other value matches no case, so no request is
        // sent and the view receives none of the callbacks above. A null type throws a
        // NullPointerException, because a switch on a String calls hashCode on it.
        switch (subordinatetype) {
            case "outdoorgame":
                addSubscription(ApiManger.getInstance().getApi().getOutdoorGameVideo(id, sectionid), observer);
                break;
            case "rec":
            case "course":
                addSubscription(ApiManger.getInstance().getApi().getOnlineClassVideo(id, sectionid), observer);
                break;
            case "artexam":
                addSubscription(ApiManger.getInstance().getApi().getArtGradingTestVideo(id, sectionid), observer);
                break;
            case "courseteaching":
                addSubscription(ApiManger.getInstance().getApi().doTrainingCourseClassVideo(id, sectionid), observer);
                break;
        }
    }

    private void bindPlaybackService() {
        Intent intent = new Intent(getContext(), PlaybackService.class);
        getContext().bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
        mIsServiceBound = true;
    }

    private void unbindPlaybackService() {
        // Unbinding only while bound avoids the IllegalArgumentException Android throws for a
        // connection that is not registered.
        if (mIsServiceBound) {
            getContext().unbindService(mConnection);
            mIsServiceBound = false;
        }
    }

    public void subscribe() {
        bindPlaybackService();
    }

    @Override
    public void detachView() {
        // The connection is released before the view, because both connection callbacks call into
        // the view.
        unbindPlaybackService();
        detachViews();
    }
}
