/*
 * Keeps the local play list view in step with PlaybackService. Once bound, the view receives the
 * service, the playing song, the play list's songs and the play status. No network request is
 * made; subscribe only starts the binding and detachView releases it before detaching the view.
 * The service reference and the bound flag are shared between these calls and the connection
 * callbacks.
 */
package com.belnerel.dingdong.module_common.mvp.presenter;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.belnerel.dingdong.module_common.mvp.MvpInterface.RadioLocalPlayListInterface;
import com.belnerel.dingdong.module_common.mvp.base.BasePresenter;
import com.belnerel.dingdong.module_common.mvp.view.RadioLocalPlayListView;
import com.belnerel.dingdong.module_common.service.PlaybackService;

public class RadioLocalLocalPlayListPresenter extends BasePresenter<RadioLocalPlayListView> implements RadioLocalPlayListInterface {

    private PlaybackService mPlaybackService;
    private boolean mIsServiceBound;

    public RadioLocalLocalPlayListPresenter(Context context, RadioLocalPlayListView localPlayListView) {
        super(context, localPlayListView);
    }


    public void bindPlaybackService() {
        Intent intent = new Intent(getContext(), PlaybackService.class);
        getContext().bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
        // Marks the connection as registered so that unbinding happens only once and only after a
        // bind, since unbinding an unregistered connection throws.
        mIsServiceBound = true;
    }

    public void unbindPlaybackService() {
        if (mIsServiceBound) {
            getContext().unbindService(mConnection);
            mIsServiceBound = false;
        }
    }

    // Connect to playback service
    private ServiceConnection mConnection = new ServiceConnection() {

        public void onServiceConnected(ComponentName arg0, IBinder service) {
            mPlaybackService = ((PlaybackService.LocalBinder) service)
                    .getService();
            if (mPlaybackService != null) {
                // All view state is read from the service at connect time, in order: the service,
                // the current song, the play list's songs and the play toggle. Nothing is sent
                // when getService returned null.
                getMvpView().onPlaybackServiceBound(mPlaybackService);
                getMvpView().onSongUpdated(mPlaybackService.getPlayingSong());
                getMvpView().updatePlayList(mPlaybackService.getPlayList().getSongs());
                getMvpView().updatePlayToggle(mPlaybackService.getPlayStatus());
            }
        }

        public void onServiceDisconnected(ComponentName arg0) {
            // Clearing the reference and notifying the view means neither keeps using a
            // disconnected service.
            mPlaybackService = null;
            getMvpView().onPlaybackServiceUnbound();
        }
    };

    public void subscribe() {
        // No service state is read here; all of it arrives through onServiceConnected once binding
        // completes.
        bindPlaybackService();
    }

    public void detachView() {
        unbindPlaybackService();
        detachViews();
    }
}
