package com.belnerel.dingdong.module_common.player;

import android.content.Context;
import android.media.MediaPlayer;

import com.belnerel.dingdong.module_common.mvp.bean.localbean.PlayList;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.Song;
import com.belnerel.dingdong.module_common.utils.LogUtil;
import com.belnerel.dingdong.module_common.utils.PreferenceManager;
import com.belnerel.dingdong.module_common.utils.RxBus;

/**
 * 音频播放器: plays a PlayList through the platform MediaPlayer, one instance per process.
 * Every state change is posted on RxBus under ACTION_PLAY_STATUS_CHANGED (a PlayState), and every
 * switch to another song under ACTION_UPDATE_SONG (the Song), before its state.
 */
public class Player implements IPlayback, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    public static final String ACTION_PLAY_STATUS_CHANGED = "com.belnerel.dingdong.clients.ACTION.onPlayStatusChanged";
    public static final String ACTION_UPDATE_SONG = "com.belnerel.dingdong.clients.ACTION.UPDATA_SONG";
    private static final String TAG = "Player";

    private static volatile Player sInstance;

    /**
     * Made when a song first loads, and again after releasePlayer.
     */
    private MediaPlayer mPlayer;
    private PlayList mPlayList;
    /**
     * Kept here so that each new play list gets the mode last chosen.
     */
    private PlayMode mPlayMode;
    /**
     * The song loaded into mPlayer; it stays after stop so the toolbar can still show it.
     */
    private Song mPlayingSong;
    /**
     * True once mPlayer has prepared mPlayingSong, so start, pause and seekTo are allowed.
     */
    private boolean mPrepared;
    private PlayState mPlayState = PlayState.STOP;

    private Player(Context context) {
        mPlayMode = PreferenceManager.lastPlayMode(context.getApplicationContext());
        if (mPlayMode == null) {
            mPlayMode = PlayMode.getDefault();
        }
        mPlayList = new PlayList();
        mPlayList.setPlayMode(mPlayMode);
    }

    public static Player getInstance(Context context) {
        if (sInstance == null) {
            synchronized (Player.class) {
                if (sInstance == null) {
                    sInstance = new Player(context);
                }
            }
        }
        return sInstance;
    }

    @Override
    public void setPlayList(PlayList playlist) {
        if (playlist == null) {
            playlist = new PlayList();
        }
        playlist.setPlayMode(mPlayMode);
        mPlayList = playlist;
    }

    @Override
    public PlayList getPlayList() {
        return mPlayList;
    }

    /**
     * Resumes the paused song if it is still the list's current song; otherwise loads the current
     * song (the first one when none is chosen). False when there is nothing to play or it already
     * plays.
     */
    @Override
    public boolean play() {
        Song current = mPlayList.currentSong();
        if (current != null && current == mPlayingSong) {
            if (mPlayState == PlayState.PAUSE) {
                if (mPrepared) {
                    mPlayer.start();
                    setPlayState(PlayState.PLAY);
                } else {
                    // still loading: onPrepared starts it
                    setPlayState(PlayState.READY);
                }
                return true;
            }
            if (mPlayState == PlayState.PLAY || mPlayState == PlayState.READY) {
                return false;
            }
        }
        if (!mPlayList.prepare()) {
            return false;
        }
        return startSong(mPlayList.currentSong());
    }

    @Override
    public boolean play(PlayList playlist) {
        if (playlist == null) {
            return false;
        }
        setPlayList(playlist);
        if (!mPlayList.prepare()) {
            return false;
        }
        return startSong(mPlayList.currentSong());
    }

    /**
     * Always loads the song at startIndex afresh, even when it is the paused one.
     */
    @Override
    public boolean play(PlayList playlist, int startIndex) {
        if (playlist == null || startIndex < 0 || startIndex >= playlist.getSongs().size()) {
            return false;
        }
        playlist.setPlayingIndex(startIndex);
        setPlayList(playlist);
        return startSong(mPlayList.currentSong());
    }

    @Override
    public boolean play(Song song) {
        if (song == null) {
            return false;
        }
        PlayList playList = new PlayList();
        playList.getSongs().add(song);
        return play(playList, 0);
    }

    @Override
    public boolean playLast() {
        if (!mPlayList.hasLast()) {
            return false;
        }
        return startSong(mPlayList.last());
    }

    @Override
    public boolean playNext() {
        if (!mPlayList.hasNext(false)) {
            return false;
        }
        return startSong(mPlayList.next());
    }

    /**
     * Pauses a playing or loading song. False when nothing was playing, so a caller can tell
     * whether to resume later.
     */
    @Override
    public boolean pause() {
        if (mPlayState != PlayState.PLAY && mPlayState != PlayState.READY) {
            return false;
        }
        if (mPrepared && mPlayer.isPlaying()) {
            mPlayer.pause();
        }
        setPlayState(PlayState.PAUSE);
        return true;
    }

    @Override
    public boolean stop() {
        if (mPlayState == PlayState.STOP) {
            return false;
        }
        if (mPlayer != null) {
            mPlayer.reset();
        }
        mPrepared = false;
        setPlayState(PlayState.STOP);
        return true;
    }

    /**
     * True while a song plays or is loading to play.
     */
    @Override
    public boolean isPlaying() {
        return mPlayState == PlayState.PLAY || mPlayState == PlayState.READY;
    }

    @Override
    public int getProgress() {
        return mPrepared ? mPlayer.getCurrentPosition() : 0;
    }

    @Override
    public Song getPlayingSong() {
        return mPlayingSong;
    }

    @Override
    public boolean seekTo(int progress) {
        if (!mPrepared) {
            return false;
        }
        mPlayer.seekTo(progress);
        return true;
    }

    @Override
    public void setPlayMode(PlayMode playMode) {
        mPlayMode = playMode == null ? PlayMode.getDefault() : playMode;
        mPlayList.setPlayMode(mPlayMode);
    }

    /**
     * Frees the MediaPlayer. The play list stays, and a later play makes a new MediaPlayer.
     */
    @Override
    public void releasePlayer() {
        if (mPlayer != null) {
            mPlayer.reset();
            mPlayer.release();
            mPlayer = null;
        }
        mPrepared = false;
        if (mPlayState != PlayState.STOP) {
            setPlayState(PlayState.STOP);
        }
    }

    @Override
    public int getDuration() {
        return mPrepared ? mPlayer.getDuration() : 0;
    }

    @Override
    public PlayState getPlayStatus() {
        return mPlayState;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mPrepared = true;
        // a pause while loading keeps the song paused
        if (mPlayState == PlayState.READY) {
            mp.start();
            setPlayState(PlayState.PLAY);
        }
    }

    /**
     * At the end of a song: SINGLE plays it again, the other modes go to the next song while the
     * list has one, else playback stops.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        Song next = null;
        if (mPlayList.getPlayMode() == PlayMode.SINGLE) {
            next = mPlayList.currentSong();
        } else if (mPlayList.hasNext(true)) {
            next = mPlayList.next();
        }
        if (next == null || !startSong(next)) {
            mPrepared = false;
            setPlayState(PlayState.STOP);
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        LogUtil.e(TAG, "onError what:" + what + " extra:" + extra);
        mp.reset();
        mPrepared = false;
        setPlayState(PlayState.STOP);
        // handled: no onCompletion follows
        return true;
    }

    /**
     * Loads a song and starts it once prepared; posts the song, then READY.
     */
    private boolean startSong(Song song) {
        if (song == null) {
            return false;
        }
        if (mPlayer == null) {
            mPlayer = new MediaPlayer();
            mPlayer.setOnPreparedListener(this);
            mPlayer.setOnCompletionListener(this);
            mPlayer.setOnErrorListener(this);
        }
        mPlayingSong = song;
        mPrepared = false;
        try {
            mPlayer.reset();
            mPlayer.setDataSource(song.getProgramurl());
            mPlayer.prepareAsync();
        } catch (Exception e) {
            LogUtil.e(TAG, "startSong: " + song.getProgramurl() + " " + e);
            mPlayer.reset();
            mPlayState = PlayState.STOP;
            RxBus.get().post(ACTION_UPDATE_SONG, song);
            RxBus.get().post(ACTION_PLAY_STATUS_CHANGED, mPlayState);
            return false;
        }
        // the state is set before the song is posted, so its listeners read READY
        mPlayState = PlayState.READY;
        RxBus.get().post(ACTION_UPDATE_SONG, song);
        RxBus.get().post(ACTION_PLAY_STATUS_CHANGED, mPlayState);
        return true;
    }

    private void setPlayState(PlayState playState) {
        mPlayState = playState;
        RxBus.get().post(ACTION_PLAY_STATUS_CHANGED, playState);
    }
}
