/*
 * Loads the parent main page and keeps the view's play toggle in step with PlaybackService.
 * doGetParentMainPage subscribes a BaseObserver to the API call; data goes to loadData and
 * finishRefresh runs when the request ends. subscribe binds the playback service, and detachView
 * unbinds it before releasing the views. The toggle is first updated from onServiceConnected once
 * the connection arrives.
 */
package com.belnerel.dingdong.module_common.mvp.presenter;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.belnerel.dingdong.module_common.mvp.base.BasePresenter;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetParentMainPageBean;
import com.belnerel.dingdong.module_common.mvp.view.ParentMainPageView;
import com.belnerel.dingdong.module_common.network.ApiManger;
import com.belnerel.dingdong.module_common.network.BaseObserver;
import com.belnerel.dingdong.module_common.network.RequestCallBack;
import com.belnerel.dingdong.module_common.service.PlaybackService;

public class ParentMainPagePresenter extends BasePresenter<ParentMainPageView> {

    /**
     * Set only by the connection callbacks; null until the service connects and again after it
     * disconnects.
     */
    private PlaybackService mPlaybackService;
    /**
     * Marks that bindService has been called, so unbindPlaybackService only unbinds a connection
     * that was actually requested.
     */
    private boolean mIsServiceBound;

    public ParentMainPagePresenter(Context context, ParentMainPageView mvpView) {
        super(context, mvpView);
    }

    public void doGetParentMainPage() {

        BaseObserver<ResGetParentMainPageBean> observer = new BaseObserver<>(new RequestCallBack<ResGetParentMainPageBean>() {
            @Override
            public void ongetDataSuccess(ResGetParentMainPageBean data) {
                getMvpView().loadData(data.getData());
            }

            @Override
            public void onFinish() {
                getMvpView().finishRefresh();
            }
        });
        // addSubscription ties the request to this presenter so that detaching can release it.
        addSubscription(ApiManger.getInstance().getApi().getParentMainPage(), observer);
    }

    /**
     * On connect the binder is unwrapped into the local service and the view gets the current play
     * status; on disconnect only the service reference is cleared.
     */
    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            mPlaybackService = ((PlaybackService.LocalBinder) iBinder).getService();
            if (mPlaybackService != null) {
                getMvpView().updatePlayToggle(mPlaybackService.getPlayStatus());
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            mPlaybackService = null;
        }
    };

    /**
     * 绑定服务
     */
    public void bindPlaybackService() {
        Intent i = new Intent(getContext(), PlaybackService.class);

        getContext().bindService(i, mConnection, Context.BIND_AUTO_CREATE);
        // The flag is set as soon as bindService is called; the connection itself arrives later
        // through mConnection.
        mIsServiceBound = true;
    }

    /**
     * 解除服务绑定
     */
    public void unbindPlaybackService() {
        if (mIsServiceBound) {
            getContext().unbindService(mConnection);
            mIsServiceBound = false;
        }
    }

    public void subscribe() {
        bindPlaybackService();
        // The connection callback has not run yet right after bindService, so this branch only
        // sees a service kept from an earlier connection. Otherwise the toggle is set in
        // onServiceConnected.
        if (mPlaybackService != null && mPlaybackService.isPlaying()) {
            getMvpView().updatePlayToggle(mPlaybackService.getPlayStatus());
        }
    }

    @Override
    public void detachView() {
        // Unbinds first so the service connection is released before the view references are
        // dropped.
        unbindPlaybackService();
        detachViews();
    }
}
