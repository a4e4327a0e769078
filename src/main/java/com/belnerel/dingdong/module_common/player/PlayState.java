package com.belnerel.dingdong.module_common.player;

/**
 * 播放状态. READY: the song is loading and starts by itself; PLAY: playing; PAUSE: paused and
 * resumable; STOP: nothing is playing.
 */
public enum PlayState {
    READY,
    PLAY,
    PAUSE,
    STOP
}
