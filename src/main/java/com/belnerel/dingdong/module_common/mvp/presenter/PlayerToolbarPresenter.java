/*
 * Links a player toolbar view to PlaybackService in two ways. A bound connection gives the view
 * the service object and the current song, while startService intents carry playback commands as
 * action strings. subscribe only restores the last play mode from PreferenceManager, so
 * bindPlaybackService must be called separately before onPlaybackServiceBound or onSongUpdated
 * reach the view. detachView unbinds before releasing the views.
 */
package com.belnerel.dingdong.module_common.mvp.presenter;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.belnerel.dingdong.module_common.mvp.MvpInterface.PlayerToolbarInterface;
import com.belnerel.dingdong.module_common.mvp.base.BasePresenter;
import com.belnerel.dingdong.module_common.mvp.view.PlayerToolbarView;
import com.belnerel.dingdong.module_common.player.PlayMode;
import com.belnerel.dingdong.module_common.service.PlaybackService;
import com.belnerel.dingdong.module_common.utils.PreferenceManager;

public class PlayerToolbarPresenter extends BasePresenter<PlayerToolbarView> implements PlayerToolbarInterface {
    /**
     * Held only while connected; set in onServiceConnected and cleared in onServiceDisconnected.
     */
    private PlaybackService mPlaybackService;
    private boolean mIsServiceBound;

    /**
     * On connect the view receives the service and the currently playing song; on disconnect the
     * reference is cleared and the view is told the service is gone.
     */
    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            mPlaybackService = ((PlaybackService.LocalBinder) iBinder).getService();
            if (mPlaybackService != null) {
                getMvpView().onPlaybackServiceBound(mPlaybackService);
                getMvpView().onSongUpdated(mPlaybackService.getPlayingSong());
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            mPlaybackService = null;
            getMvpView().onPlaybackServiceUnbound();
        }
    };

    public PlayerToolbarPresenter(Context context, PlayerToolbarView mvpView) {
        super(context, mvpView);
    }

    @Override
    public void detachView() {
        unbindPlaybackService();
        detachViews();
    }

    @Override
    public void subscribe() {
        retrieveLastPlayMode();
    }

    @Override
    public void retrieveLastPlayMode() {
        PlayMode playMode = PreferenceManager.lastPlayMode(getContext());
        getMvpView().updatePlayMode(playMode);
    }

    /**
     * 绑定服务
     */
    @Override
    public void bindPlaybackService() {
        Intent i = new Intent(getContext(), PlaybackService.class);

        getContext().bindService(i, mConnection, Context.BIND_AUTO_CREATE);
        // The flag is set right after bindService is called, before the connection arrives
        // asynchronously.
        mIsServiceBound = true;
    }

    /**
     * 解除服务绑定
     */
    @Override
    public void unbindPlaybackService() {
        // Android throws IllegalArgumentException when unbinding a connection that was never
        // bound, so the flag guards that call and is reset to allow binding again.
        if (mIsServiceBound) {
            getContext().unbindService(mConnection);
            mIsServiceBound = false;
        }
    }

    /**
     * 播放
     */
    @Override
    public void startPlayMusic() {
        Intent i = new Intent(getContext(), PlaybackService.class);
        i.setAction("com.belnerel.dingdong.clients.ACTION.PLAY_TOGGLE");
        getContext().startService(i);
    }

    /**
     * 暂停
     */
    @Override
    public void pausePlayMusic() {
        Intent i = new Intent(getContext(), PlaybackService.class);
        // Pause sends the STOP_SERVICE action string to the service.
        i.setAction("com.belnerel.dingdong.clients.ACTION.STOP_SERVICE");
        getContext().startService(i);
    }

    /**
     * 播放下一个
     */
    @Override
    public void playNextMusic() {
        Intent i = new Intent(getContext(), PlaybackService.class);
        i.setAction("com.belnerel.dingdong.clients.ACTION.PLAY_NEXT");
        getContext().startService(i);
    }

    /**
     * 播放上一个
     */
    @Override
    public void playPrevMusic() {
        Intent i = new Intent(getContext(), PlaybackService.class);
        i.setAction("com.belnerel.dingdong.clients.ACTION.PLAY_LAST");
        getContext().startService(i);
    }

    /**
     * 快进或倒退
     *
     * @param prog 滚动到的位置
     */
    @Override
    public void seek(int prog) {
        Intent i = new Intent(getContext(), PlaybackService.class);
        i.setAction("com.belnerel.dingdong.clients.ACTION.SEEK_TO");
        // The target position travels as the int extra "prog", so the service must read that same
        // key.
        i.putExtra("prog", prog);
        getContext().startService(i);
    }

}
