package com.belnerel.dingdong.module_common.player;

import com.belnerel.dingdong.module_common.mvp.bean.localbean.PlayList;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.Song;

/**
 * Playback controls shared by Player and PlaybackService. The boolean results tell whether the
 * call changed anything.
 */
public interface IPlayback {

    void setPlayList(PlayList playlist);

    PlayList getPlayList();

    /**
     * Resumes a paused song, or starts the play list's current song.
     */
    boolean play();

    boolean play(PlayList playlist);

    boolean play(PlayList playlist, int startIndex);

    /**
     * Plays this one song as a new one-song play list.
     */
    boolean play(Song song);

    boolean playLast();

    boolean playNext();

    boolean pause();

    boolean stop();

    boolean isPlaying();

    /**
     * Position in the current song, in milliseconds.
     */
    int getProgress();

    Song getPlayingSong();

    /**
     * @param progress position in milliseconds
     */
    boolean seekTo(int progress);

    void setPlayMode(PlayMode playMode);

    void releasePlayer();

    /**
     * Length of the current song in milliseconds, 0 while it is not loaded.
     */
    int getDuration();

    PlayState getPlayStatus();
}
