package com.belnerel.dingdong.module_common.mvp.MvpInterface;

/**
 * Player toolbar: play mode, service binding and playback commands.
 */
public interface PlayerToolbarInterface {
    void subscribe();
    void retrieveLastPlayMode();
    void bindPlaybackService();
    void unbindPlaybackService();
    void startPlayMusic();
    void pausePlayMusic();
    void playNextMusic();
    void playPrevMusic();
    void seek(int prog);
}
