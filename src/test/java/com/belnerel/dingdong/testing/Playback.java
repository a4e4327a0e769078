package com.belnerel.dingdong.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.belnerel.dingdong.module_common.player.Player;
import com.belnerel.dingdong.module_common.service.PlaybackService;
import com.belnerel.dingdong.module_common.utils.RxBus;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/** Test harness: the platform's part of audio playback (service binding, started intents, media). */
public final class Playback {
    /** Each seeded program plays this long (ms) under ShadowMediaPlayer. */
    public static final int DURATION = 60000;
    public static PlaybackService service;

    private Playback() {
    }

    /**
     * A fresh process's player and event bus; a running PlaybackService whose binder bindService
     * hands out, as the system would; and every program the stand-in serves known to the media
     * player. Call after Backend.start().
     */
    public static PlaybackService start() {
        ReflectionHelpers.setStaticField(Player.class, "sInstance", null);
        ReflectionHelpers.setStaticField(RxBus.class, "instance", null);
        Application app = RuntimeEnvironment.getApplication();
        service = Robolectric.buildService(PlaybackService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PlaybackService.class), service.onBind(null));
        for (Object o : Backend.server.table("radioprograms")) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url((JSONObject) o)), new ShadowMediaPlayer.MediaInfo(DURATION, 0));
        }
        return service;
    }

    /** The address the stand-in gives a program's audio. */
    public static String url(JSONObject program) {
        return Backend.server.origin + program.getString("programurl");
    }

    /** Hands the intents sent by startService to the service, as the system would. */
    public static void deliverStarted() {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (PlaybackService.class.getName().equals(intent.getComponent().getClassName())) {
                service.onStartCommand(intent, 0, 1);
            }
        }
    }
}
