/*
 * Sends the chosen evaluation age and fetches theme game APK info through the API, and manages a
 * binding to PlaybackService for the view. The two request methods each wrap their callbacks in a
 * BaseObserver that shows and hides a load dialog, passes the result to the view, and registers it
 * with addSubscription. subscribe binds the service through mConnection, whose callbacks keep
 * mPlaybackService current and report it to the view. detachView unbinds, guarded by
 * mIsServiceBound, and then detaches the view.
 */
package com.belnerel.dingdong.module_common.mvp.presenter;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.belnerel.dingdong.module_common.mvp.MvpInterface.MathGameInterface;
import com.belnerel.dingdong.module_common.mvp.base.BasePresenter;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResBaseBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResDownLoadGames;
import com.belnerel.dingdong.module_common.mvp.view.MathGameView;
import com.belnerel.dingdong.module_common.network.ApiManger;
import com.belnerel.dingdong.module_common.network.BaseObserver;
import com.belnerel.dingdong.module_common.network.RequestCallBack;
import com.belnerel.dingdong.module_common.service.PlaybackService;

public class MathGamePresenter extends BasePresenter<MathGameView> implements MathGameInterface {
    /**
     * Set from the binder on connect and cleared on disconnect; null while no connection exists.
     */
    private PlaybackService mPlaybackService;
    /**
     * Guards unbindService so it runs only after a bind and only once per bind.
     */
    private boolean mIsServiceBound;
    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // The binder is cast to PlaybackService.LocalBinder, so the bound service must return
            // that binder type.
            mPlaybackService = ((PlaybackService.LocalBinder) iBinder).getService();
            getMvpView().onPlaybackServiceBound(mPlaybackService);
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Called on an unexpected loss of the service, not on unbindService, so the view
            // learns that it must stop using the old instance.
            mPlaybackService = null;
            getMvpView().onPlaybackServiceUnbound();
        }
    };

    public MathGamePresenter(Context context, MathGameView mathGameView) {
        super(context, mathGameView);
    }

    @Override
    public void selectMathgameEvaluationAge(final int agecode) {
        BaseObserver<ResBaseBean> observer = new BaseObserver<>(new RequestCallBack<ResBaseBean>() {
            @Override
            public void onStart() {
                getMvpView().showLoadDailog();
            }

            @Override
            public void ongetDataSuccess(ResBaseBean resBaseBean) {
                // agecode is captured from the method argument, so the view gets back the age that
                // was sent.
                getMvpView().loadSucceed(agecode);
            }

            @Override
            public void onFinish() {
                getMvpView().hideLoadDailog();
            }
        });

        addSubscription(ApiManger.getInstance().getApi().selectMathgameEvaluationAge(agecode), observer);
    }

    @Override
    public void getThemeGameAPKinfo() {
        BaseObserver<ResDownLoadGames> observer = new BaseObserver<>(new RequestCallBack<ResDownLoadGames>() {
            @Override
            public void onStart() {
                getMvpView().showLoadDailog();
            }

            @Override
            public void ongetDataSuccess(ResDownLoadGames resDownLoadGames) {

                // The data list from the response goes straight to the view.
                getMvpView().getGameData(resDownLoadGames.getData());

            }

            @Override
            public void onFinish() {
                getMvpView().hideLoadDailog();
            }
        });
        addSubscription(ApiManger.getInstance().getApi().getThemegameAPKInfo(), observer);

    }

    /**
     * BIND_AUTO_CREATE creates the service if it is not running. The flag is set as soon as
     * bindService is called, without checking its boolean result.
     */
    private void bindPlaybackService() {
        Intent intent = new Intent(getContext(), PlaybackService.class);
        getContext().bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
        mIsServiceBound = true;
    }

    private void unbindPlaybackService() {
        // Without this check, calling detachView before subscribe would unbind a connection that
        // was never bound.
        if (mIsServiceBound) {
            getContext().unbindService(mConnection);
            mIsServiceBound = false;
        }
    }

    /**
     * Must be called for the service connection to exist; the presenter does not bind in its
     * constructor.
     */
    public void subscribe() {
        bindPlaybackService();
    }

    @Override
    public void detachView() {
        // The service is unbound before the view is detached, so the binding ends together with
        // the view.
        unbindPlaybackService();
        detachViews();
    }
}
