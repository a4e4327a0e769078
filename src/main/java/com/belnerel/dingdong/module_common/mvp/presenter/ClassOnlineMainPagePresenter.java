/*
 * Presents an online course's main page by fetching its data for a class id through the shared API
 * singleton and handing the result to the view. It also binds to PlaybackService so the view's
 * play toggle can show the service's status once the connection arrives. subscribe starts the
 * binding, and detachView unbinds before releasing the view, so callers pair the two. The bound
 * flag and the service reference are the state that the bind methods and the connection callbacks
 * share.
 */
package com.belnerel.dingdong.module_common.mvp.presenter;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.belnerel.dingdong.module_common.mvp.MvpInterface.ClassOnlineMainPageInterface;
import com.belnerel.dingdong.module_common.mvp.base.BasePresenter;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetOnlineClassMainPageBean;
import com.belnerel.dingdong.module_common.mvp.view.ClassOnlineMainPageView;
import com.belnerel.dingdong.module_common.network.ApiManger;
import com.belnerel.dingdong.module_common.network.BaseObserver;
import com.belnerel.dingdong.module_common.network.RequestCallBack;
import com.belnerel.dingdong.module_common.service.PlaybackService;

public class ClassOnlineMainPagePresenter extends BasePresenter<ClassOnlineMainPageView> implements ClassOnlineMainPageInterface {
    /**
     * Set as soon as binding is requested, not when the connection arrives, so
     * unbindPlaybackService can unbind even before onServiceConnected runs.
     */
    private boolean mIsServiceBound;
    private PlaybackService mPlaybackService;
    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast only works because the service hands back its local binder, which means it
            // runs in the same process as this presenter.
            mPlaybackService = ((PlaybackService.LocalBinder) service).getService();

            if (mPlaybackService != null) {
                // The status is pushed once, when the connection arrives; later status changes are
                // not forwarded by this class.
                getMvpView().updatePlayToggle(mPlaybackService.getPlayStatus());
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Only the reference is cleared; the bound flag stays true so detachView still unbinds
            // the connection.
            mPlaybackService = null;
        }
    };

    public ClassOnlineMainPagePresenter(Context context, ClassOnlineMainPageView view) {
        super(context, view);
    }

    /**
     * 课程在线获取课程主页
     */
    @Override
    public void doGetOnlineClassMainPage(String classId) {
        // Only success and finish are handled here, so the refresh indicator is stopped in
        // onFinish and the view gets no separate error call.
        BaseObserver<ResGetOnlineClassMainPageBean> observer = new BaseObserver<>(
                new RequestCallBack<ResGetOnlineClassMainPageBean>() {

                    @Override
                    public void ongetDataSuccess(ResGetOnlineClassMainPageBean resgetOnlineClassMainPageBean) {
                        getMvpView().loadData(resgetOnlineClassMainPageBean.getData());
                    }

                    @Override
                    public void onFinish() {
                        getMvpView().finishRefresh();
                    }
                });
        addSubscription(ApiManger.getInstance().getApi().getOnlineClassMainPage(classId), observer);
    }

    public void bindPlaybackService() {
        Intent intent = new Intent(getContext(), PlaybackService.class);
        // BIND_AUTO_CREATE starts the service if it is not already running and keeps it alive
        // while this connection is bound.
        getContext().bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
        mIsServiceBound = true;
    }

    public void unbindPlaybackService() {
        // The guard keeps unbindService from being called on a connection that is not registered,
        // which Android rejects with an IllegalArgumentException.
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
        // Unbinding comes first so the connection, whose callbacks use the view, is released
        // before the view is detached.
        unbindPlaybackService();
        detachViews();
    }
}
