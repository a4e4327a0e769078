/*
 * Plays back the clip recorded by SoundRecordUtil through one shared MediaPlayer, either on the
 * media stream or through the earpiece on the voice-call stream. resume first stops any recording
 * to obtain the file, then tears down the previous player before building a new one. stopPlay
 * releases the player and, if resume switched the audio mode to communication, restores normal
 * mode. Both methods synchronize on the singleton, so a completion callback and a new resume do
 * not interleave.
 */
package com.belnerel.dingdong.clients.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.belnerel.dingdong.module_common.application.BaseApplication;
import com.belnerel.dingdong.module_common.utils.LogUtil;

import java.io.File;

/**
 * 游戏页回放录音（SoundRecordUtil 录的那段）。
 * role：0 不播放音频；1 系统音方式播放（媒体音量）；2 通话音方式播放（通话音量，听筒）
 */
public class GameSoundPaly {

    private static final String TAG = "GameSoundPaly";

    /**
     * Created lazily by getInstance; the synchronized getter keeps it to a single instance.
     */
    private static GameSoundPaly instance;
    private MediaPlayer player;
    //播放时切到了通话模式，停止后要切回
    private boolean callMode;

    private GameSoundPaly() {
    }

    public static synchronized GameSoundPaly getInstance() {
        if (instance == null) {
            instance = new GameSoundPaly();
        }
        return instance;
    }

    /**
     * 恢复播放：结束正在进行的录音，按 role 播放录好的声音
     */
    public synchronized void resume(String role) {
        // The recording is stopped first so the file is finished; stop() returns null when there
        // is no usable clip.
        File file = SoundRecordUtil.getInstance().stop();
        // Any earlier player is released and the audio mode restored before role is checked, so
        // role "0" also silences playback already in progress.
        stopPlay();
        if ("0".equals(role)) {
            return;
        }
        if (file == null) {
            LogUtil.d(TAG, "no record to play");
            return;
        }
        try {
            player = new MediaPlayer();
            if ("2".equals(role)) {
                // 通话模式，从听筒出声
                AudioManager audioManager = getAudioManager();
                // MODE_IN_COMMUNICATION with the speaker off sends STREAM_VOICE_CALL to the
                // earpiece. callMode records the switch so stopPlay resets the mode even if a
                // later step here throws.
                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                audioManager.setSpeakerphoneOn(false);
                callMode = true;
                // The stream type has to be set before prepare() to take effect.
                player.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
            } else {
                player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            }
            player.setDataSource(file.getAbsolutePath());
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Releases the player when the clip ends; for role "2" this also restores
                    // normal audio mode.
                    stopPlay();
                }
            });
            // prepare() runs synchronously on the local file. An exception anywhere in this block
            // goes to the catch, which releases the half-built player.
            player.prepare();
            player.start();
        } catch (Exception e) {
            LogUtil.e(TAG, "play error: " + e.getMessage());
            stopPlay();
        }
    }

    private synchronized void stopPlay() {
        if (player != null) {
            try {
                // isPlaying() throws IllegalStateException on a player in the error state, so it
                // is guarded and release() still runs.
                if (player.isPlaying()) {
                    player.stop();
                }
            } catch (IllegalStateException ignored) {
            }
            player.release();
            player = null;
        }
        if (callMode) {
            getAudioManager().setMode(AudioManager.MODE_NORMAL);
            callMode = false;
        }
    }

    private AudioManager getAudioManager() {
        return (AudioManager) BaseApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
    }
}
