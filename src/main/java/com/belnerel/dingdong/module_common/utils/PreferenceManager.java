/*
 * Reads the saved player mode from a private SharedPreferences file and turns the stored enum name
 * back into a PlayMode.
 */
package com.belnerel.dingdong.module_common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.belnerel.dingdong.module_common.player.PlayMode;

/**
 * 播放器偏好：上次的播放模式保存在 "config.xml" 的 "playMode" 中（枚举名）
 */
public class PreferenceManager {
    private static final String PREFS_NAME = "config.xml";
    private static final String KEY_PLAY_MODE = "playMode";

    private static SharedPreferences preferences(Context context) {
        // MODE_PRIVATE keeps the file readable by this app only.
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 上次的播放模式；没有保存过（或名字已不存在）时为默认模式
     */
    public static PlayMode lastPlayMode(Context context) {
        // A null default tells "never saved" apart from any stored name.
        String playModeName = preferences(context).getString(KEY_PLAY_MODE, null);
        if (playModeName != null) {
            // Names are compared exactly and case-sensitively; unlike PlayMode.valueOf, an unknown
            // name cannot throw and falls through to the default.
            for (PlayMode mode : PlayMode.values()) {
                if (mode.name().equals(playModeName)) {
                    return mode;
                }
            }
        }
        return PlayMode.getDefault();
    }
}
