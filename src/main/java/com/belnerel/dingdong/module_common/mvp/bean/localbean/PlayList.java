package com.belnerel.dingdong.module_common.mvp.bean.localbean;

import com.belnerel.dingdong.module_common.player.PlayMode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The songs the player works through, the index of the current one and the play mode. songs is
 * never null: a new list and setSongs(null) both give an empty list.
 */
public class PlayList implements Serializable {

    private static final long serialVersionUID = -2372713457628417904L;
    private List<Song> songs = new ArrayList<>();
    /**
     * -1 until a song is chosen.
     */
    private int playingIndex = -1;
    private PlayMode playMode = PlayMode.getDefault();

    public List<Song> getSongs() {
        return songs;
    }

    public void setSongs(List<Song> songs) {
        this.songs = songs == null ? new ArrayList<Song>() : songs;
    }

    public int getPlayingIndex() {
        return playingIndex;
    }

    public void setPlayingIndex(int playingIndex) {
        this.playingIndex = playingIndex;
    }

    public PlayMode getPlayMode() {
        return playMode;
    }

    public void setPlayMode(PlayMode playMode) {
        this.playMode = playMode == null ? PlayMode.getDefault() : playMode;
    }

    /**
     * The song at playingIndex, or null when the index is outside the list.
     */
    public Song currentSong() {
        if (playingIndex >= 0 && playingIndex < songs.size()) {
            return songs.get(playingIndex);
        }
        return null;
    }

    /**
     * Makes sure a song is chosen: an index outside the list moves to the first song (a random
     * one in SHUFFLE). False when the list is empty.
     */
    public boolean prepare() {
        if (songs.isEmpty()) {
            return false;
        }
        if (playingIndex < 0 || playingIndex >= songs.size()) {
            playingIndex = playMode == PlayMode.SHUFFLE ? new Random().nextInt(songs.size()) : 0;
        }
        return true;
    }

    /**
     * Whether a song follows the current one. After a song ends by itself, LIST mode has none past
     * the last song; a tap on next always has one while the list is not empty.
     */
    public boolean hasNext(boolean fromComplete) {
        if (songs.isEmpty()) {
            return false;
        }
        return !(fromComplete && playMode == PlayMode.LIST && playingIndex + 1 >= songs.size());
    }

    public boolean hasLast() {
        return !songs.isEmpty();
    }

    /**
     * Moves to the following song (wrapping to the first, or a random one in SHUFFLE).
     */
    public Song next() {
        if (playMode == PlayMode.SHUFFLE) {
            playingIndex = new Random().nextInt(songs.size());
        } else {
            playingIndex = playingIndex + 1 >= songs.size() ? 0 : playingIndex + 1;
        }
        return songs.get(playingIndex);
    }

    /**
     * Moves to the previous song (wrapping to the last, or a random one in SHUFFLE).
     */
    public Song last() {
        if (playMode == PlayMode.SHUFFLE) {
            playingIndex = new Random().nextInt(songs.size());
        } else {
            playingIndex = playingIndex - 1 < 0 ? songs.size() - 1 : playingIndex - 1;
        }
        return songs.get(playingIndex);
    }
}
