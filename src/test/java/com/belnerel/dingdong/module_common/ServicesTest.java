/*
 * Runs two app services under Robolectric. HttpWebCoreService serves files from the app's external
 * files directory over HTTP on its PORT, and a second start command stops it. PlaybackService
 * plays a two-song list through shadowed MediaPlayer instances. Player events are collected from
 * RxBus subscriptions on ACTION_PLAY_STATUS_CHANGED and ACTION_UPDATE_SONG, so state and song
 * changes are checked as ordered lists. Playback time only advances when the main looper is idled
 * by hand with idleFor, so song ends happen at chosen points in the test.
 */
package com.belnerel.dingdong.module_common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.belnerel.dingdong.module_common.mvp.bean.localbean.PlayList;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.Song;
import com.belnerel.dingdong.module_common.player.PlayMode;
import com.belnerel.dingdong.module_common.player.PlayState;
import com.belnerel.dingdong.module_common.player.Player;
import com.belnerel.dingdong.module_common.service.HttpWebCoreService;
import com.belnerel.dingdong.module_common.service.PlaybackService;
import com.belnerel.dingdong.module_common.utils.RxBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

    /**
     * Returns the body decoded as UTF-8. "Connection: close" keeps each request on its own
     * connection, so after the server stops the next call fails with an IOException instead of
     * reusing an open socket.
     */
    private static String get(String url) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestProperty("Connection", "close");
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void localWebServerServesItsRootAndStopsOnSecondStart() throws Exception {
        // The page is written before the service starts, because the external files directory is
        // the root the server is expected to serve.
        File root = RuntimeEnvironment.getApplication().getExternalFilesDir("");
        Files.write(new File(root, "page.html").toPath(), "<p>绘本</p>".getBytes(StandardCharsets.UTF_8));
        // startCommand with startId 1 is the first start, which launches the server.
        ServiceController<HttpWebCoreService> service = Robolectric.buildService(HttpWebCoreService.class).create().startCommand(0, 1);
        String origin = "http://127.0.0.1:" + HttpWebCoreService.PORT;
        // The server comes up in the background, so the request is retried every 50 ms until it
        // succeeds or 5 seconds pass, after which the last IOException is rethrown.
        long end = System.currentTimeMillis() + 5000;
        String body = null;
        while (body == null) {
            try {
                body = get(origin + "/page.html");
            } catch (IOException e) {
                if (System.currentTimeMillis() > end) throw e;
                Thread.sleep(50);
            }
        }
        assertEquals("<p>绘本</p>", body);

        // A second start command (startId 2) is expected to stop the server, and the 200 ms sleep
        // gives it time to close before the request that must fail.
        service.startCommand(0, 2);
        Thread.sleep(200);
        try {
            get(origin + "/page.html");
            fail("the second start stops the server");
        } catch (IOException expected) {
        }
        service.destroy();
    }

    @Test
    public void playbackServicePlaysTwoSongsAndReportsState() {
        // ShadowMediaPlayer needs media info registered for each data source. Each URL gets a 3000
        // ms duration and a 10 ms preparation delay, so a song ends after about 3 seconds of
        // looper time.
        for (int i = 1; i <= 2; i++) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://radio/" + i + ".mp3"), new ShadowMediaPlayer.MediaInfo(3000, 10));
        }
        List<PlayState> states = new ArrayList<>();
        List<String> songs = new ArrayList<>();
        // The subscriptions are made before the service exists so no event is missed: states gets
        // every PlayState, and songs gets the programid of each song change.
        RxBus.get().register(Player.ACTION_PLAY_STATUS_CHANGED, PlayState.class).subscribe(states::add);
        RxBus.get().register(Player.ACTION_UPDATE_SONG, Song.class).subscribe(s -> songs.add(s.getProgramid()));
        // The permission is granted before the service is created, since the call-state steps
        // below rely on the service seeing phone state changes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        PlaybackService service = Robolectric.buildService(PlaybackService.class).create().get();
        PlayList list = new PlayList();
        List<Song> items = new ArrayList<>();
        for (int i = 1; i <= 2; i++) {
            Song s = new Song();
            s.setProgramid("p" + i);
            s.setProgramurl("http://radio/" + i + ".mp3");
            items.add(s);
        }
        list.setSongs(items);
        list.setPlayMode(PlayMode.LIST);
        // Play mode is set on both the list and the service. With LIST the last song ends playback
        // instead of wrapping, which is what the final STOP assertion depends on.
        service.setPlayMode(PlayMode.LIST);

        assertTrue(service.play(list));
        // 50 ms of looper time covers the 10 ms preparation delay, so the first song is playing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertTrue(service.isPlaying());
        TelephonyManager phone = RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class);
        // Ringing, then answered, then hung up: the service is expected to resume when the call
        // returns to idle, so the last reported state is PLAY again.
        for (int state : new int[] {TelephonyManager.CALL_STATE_RINGING, TelephonyManager.CALL_STATE_OFFHOOK, TelephonyManager.CALL_STATE_IDLE}) {
            shadowOf(phone).setCallState(state);
        }
        assertTrue("an answered call's hang-up resumes playback", service.isPlaying());
        assertEquals(PlayState.PLAY, states.get(states.size() - 1));
        assertTrue(service.pause());
        assertEquals(PlayState.PAUSE, states.get(states.size() - 1));
        // After resuming, 4 s of looper time passes p1's 3000 ms and list mode moves on to p2.
        // Another 4 s ends p2, the last song, so the final state is STOP.
        assertTrue(service.play());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals("p2", service.getPlayingSong().getProgramid());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(PlayState.STOP, states.get(states.size() - 1));
        // Each song is announced once on ACTION_UPDATE_SONG, in list order, with no repeat for the
        // resume after the call or the pause.
        assertEquals(List.of("p1", "p2"), songs);
        service.onDestroy();
    }
}
