/*
 * Android service that wraps the shared Player instance and exposes IPlayback to clients that bind
 * through LocalBinder; each IPlayback method forwards to that Player. It also handles control
 * actions (toggle, next, previous, stop, seek) sent by start requests, and pauses playback during
 * phone calls, resuming after the call ends if it paused. mPlayer is set in onCreate, so the
 * forwarding methods depend on onCreate having run.
 */
package com.belnerel.dingdong.module_common.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.belnerel.dingdong.module_common.mvp.bean.localbean.PlayList;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.Song;
import com.belnerel.dingdong.module_common.player.IPlayback;
import com.belnerel.dingdong.module_common.player.PlayMode;
import com.belnerel.dingdong.module_common.player.PlayState;
import com.belnerel.dingdong.module_common.player.Player;
import com.belnerel.dingdong.module_common.utils.PermissionUtil;

public class PlaybackService extends Service implements IPlayback {

    /**
     * Returned from onBind, so in-process clients can cast it and call getService().
     */
    private final Binder mBinder = new LocalBinder();
    private Player mPlayer;

    //采用监听系统电话来处理播放，避免播放过程中与系统通话发生音频冲突问题
    private TelephonyManager mTelephonyManager;//采用系统的电话管理器
    private PhoneStateListener mPhoneStateListener;//监听电话状态

    @Override
    public void onCreate() {
        super.onCreate();
        mPlayer = Player.getInstance(this);

        mTelephonyManager= (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // The listener is registered only when read-phone-state permission is held; without it,
        // calls do not affect playback.
        mPhoneStateListener = new PhoneStateListener(){

            // Remembers whether a call caused the pause, so the end of a call resumes playback
            // only in that case and not after a pause by the user.
            private boolean isPause;
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                //挂断
                if (state == TelephonyManager.CALL_STATE_IDLE){
                    Log.i("HTML","挂断---- 继续播放" + isPause);
                    if (isPause){
                        mPlayer.play();
                        isPause = false;
                    }
                }else{
                    if (mPlayer != null){
                        // Ringing and off-hook both reach this branch. If pause() returns false in
                        // the second state because playback is already paused, the OR keeps
                        // isPause true from the first state.
                        isPause = mPlayer.pause() || isPause;
                        Log.i("HTML","接听 暂停中。。。");
                    }
                }
            }
        };
        //注册监听
        if (PermissionUtil.Companion.getInstance().haveReadPhoneState())
            mTelephonyManager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String action = intent.getAction();
            // Actions are matched exactly; a null intent or an unknown action does nothing.
            if ("com.belnerel.dingdong.clients.ACTION.PLAY_TOGGLE".equals(action)) {
                if (isPlaying()) {
                    pause();
                } else {
                    play();
                }
            } else if ("com.belnerel.dingdong.clients.ACTION.PLAY_NEXT".equals(action)) {
                playNext();
            } else if ("com.belnerel.dingdong.clients.ACTION.PLAY_LAST".equals(action)) {
                playLast();
            } else if ("com.belnerel.dingdong.clients.ACTION.STOP_SERVICE".equals(action)) {
                if (isPlaying()) {
                    stop();
                }
                // Removes the foreground notification but does not stop the service itself.
                stopForeground(true);
            } else if ("com.belnerel.dingdong.clients.ACTION.SEEK_TO".equals(action)) {
                // A missing "prog" extra defaults to 0, which seeks to the start.
                seekTo(intent.getIntExtra("prog", 0));
            }
        }
        // With START_STICKY the system may recreate the service and call this method with a null
        // intent, which is why intent is checked above.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public boolean stopService(Intent name) {
        // Leaves the foreground state before stopping the named service.
        stopForeground(true);
        return super.stopService(name);
    }

    @Override
    public void onDestroy() {
        // Stops call events before the player is released.
        mTelephonyManager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_NONE);
        releasePlayer();
        super.onDestroy();
    }

    @Override
    public void setPlayList(PlayList playlist) {
        mPlayer.setPlayList(playlist);
    }

    @Override
    public PlayList getPlayList() {
        return mPlayer.getPlayList();
    }

    @Override
    public boolean play() {
        return mPlayer.play();
    }

    @Override
    public boolean play(PlayList playlist) {
        return mPlayer.play(playlist);
    }

    @Override
    public boolean play(PlayList playlist, int startIndex) {
        return mPlayer.play(playlist, startIndex);
    }

    @Override
    public boolean play(Song song) {
        return mPlayer.play(song);
    }

    @Override
    public boolean playLast() {
        return mPlayer.playLast();
    }

    @Override
    public boolean playNext() {
        return mPlayer.playNext();
    }

    @Override
    public boolean pause() {
        return mPlayer.pause();
    }

    @Override
    public boolean stop() {
        return mPlayer.stop();
    }

    @Override
    public boolean isPlaying() {
        return mPlayer.isPlaying();
    }

    @Override
    public int getProgress() {
        return mPlayer.getProgress();
    }

    @Override
    public Song getPlayingSong() {
        return mPlayer.getPlayingSong();
    }

    @Override
    public boolean seekTo(int progress) {
        return mPlayer.seekTo(progress);
    }

    @Override
    public void setPlayMode(PlayMode playMode) {
        mPlayer.setPlayMode(playMode);
    }

    /**
     * Releases the shared Player; onDestroy calls this method.
     */
    @Override
    public void releasePlayer() {
        mPlayer.releasePlayer();
        super.onDestroy();
    }

    @Override
    public int getDuration() {
        return mPlayer.getDuration();
    }

    @Override
    public PlayState getPlayStatus() {
        return mPlayer.getPlayStatus();
    }

    /**
     * Gives clients in the same process a direct reference to this service.
     */
    public class LocalBinder extends Binder {
        public PlaybackService getService() {
            return PlaybackService.this;
        }
    }
}
