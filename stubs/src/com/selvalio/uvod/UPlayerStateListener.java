// Stands in for the video SDK's com.selvalio.uvod.UPlayerStateListener (the SDK is not served):
// told of the player's states, information and errors by UVideoView.
package com.selvalio.uvod;

public interface UPlayerStateListener {

    enum State {
        PREPARING, PREPARED, START, PAUSE, STOP, COMPLETED, RECONNECT
    }

    enum Info {
        BUFFERING_START, BUFFERING_END, VIDEO_RENDERING_START, AUDIO_RENDERING_START
    }

    enum Error {
        IOERROR, UNKNOWN
    }

    void onPlayerStateChanged(State state, int info, Object handler);

    void onPlayerInfo(Info what, int extra, Object handler);

    void onPlayerError(Error what, int extra, Object info);
}
