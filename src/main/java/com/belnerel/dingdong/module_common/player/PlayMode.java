package com.belnerel.dingdong.module_common.player;

/**
 * 播放模式. SINGLE repeats the current song, LOOP runs through the list and starts over, LIST
 * stops after the last song, SHUFFLE picks a random song.
 */
public enum PlayMode {
    SINGLE,
    LOOP,
    LIST,
    SHUFFLE;

    public static PlayMode getDefault() {
        return LOOP;
    }
}
