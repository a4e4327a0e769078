// Stands in for the live-streaming SDK's com.selvalio.ulive.internal.StreamerBase (the SDK is not served):
// the streamer's state (101 idle, 106 prepared, 103 previewed, 104 recording, 105 connected), its
// options, the stream address and the RTMP connection, and the state listener.
package com.selvalio.ulive.internal;

import com.selvalio.ulive.UStreamStateListener;
import com.selvalio.ulive.UStreamingContext;
import com.selvalio.ulive.packets.rtmp.RtmpPacket;

import android.content.pm.PackageManager;

public abstract class StreamerBase {

    public static String TAG = "StreamerBase";

    /** the stream server's address */
    public static class StreamInfo {
        public String url;
    }

    /** the RTMP connection: only remembers where it publishes */
    public static class Rtmp {
        public String host;
        public String url;
        public boolean started;

        public void start(String host, String url) {
            this.host = host;
            this.url = url;
            started = true;
        }

        public void stop() {
            started = false;
        }
    }

    protected final Object stateLock = new Object();
    protected volatile int state = 101;
    protected AVOptions options = new AVOptions();
    protected StreamInfo streamInfo = new StreamInfo();
    protected RtmpPacket serverAddress = new RtmpPacket();
    protected Rtmp rtmp = new Rtmp();
    protected boolean startRequested;
    protected boolean connectRequested;
    protected boolean recording;
    private UStreamStateListener stateListener;

    public void setOnStreamStateListener(UStreamStateListener listener) {
        stateListener = listener;
    }

    /** the stream server's address used by startRecording */
    public void setStreamUrl(String url) {
        streamInfo.url = url;
        serverAddress.url = url;
    }

    public abstract void startRecordingInternal();

    public void startRecording() {
        startRecordingInternal();
    }

    public void stopRecording() {
        startRequested = false;
        connectRequested = false;
    }

    public void onDestroy() {
        stopRecording();
        stateListener = null;
    }

    public boolean isRecording() {
        return state == 104 || state == 105;
    }

    protected void setState(int state) {
        this.state = state;
    }

    protected String stateName() {
        switch (state) {
            case 101: return "IDLE";
            case 103: return "PREVIEWED";
            case 104: return "RECORDING";
            case 105: return "CONNECTED";
            case 106: return "PREPARED";
            default: return String.valueOf(state);
        }
    }

    protected void notifyListener(UStreamStateListener.State s, Object extra) {
        Logger.info(TAG, s + ": " + s.getDetails());
        if (stateListener != null) {
            stateListener.onStateChanged(s, extra);
        }
    }

    protected void notifyListener(UStreamStateListener.Error error, Object extra) {
        Logger.warn(TAG, error + ": " + error.getDetails());
        if (stateListener != null) {
            stateListener.onStreamError(error, extra);
        }
    }

    protected String missingPermissionsMessage(String[] permissions) {
        StringBuilder sb = new StringBuilder("missing permissions:");
        for (String permission : permissions) {
            if (UStreamingContext.APP_CONTEXT.checkPermission(permission, android.os.Process.myPid(),
                    android.os.Process.myUid()) != PackageManager.PERMISSION_GRANTED) {
                sb.append(' ').append(permission);
            }
        }
        return sb.toString();
    }

    /** after prepare: the stream address goes into the options */
    protected void initEnvironment() {
        options.serverUrl = streamInfo.url;
    }
}
