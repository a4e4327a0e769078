// Stands in for the live-streaming SDK's com.selvalio.ulive.UStreamStateListener (the SDK is not served):
// the streamer's states and errors, each carrying its details.
package com.selvalio.ulive;

public interface UStreamStateListener {

    enum State {
        PREPARED, CONNECTING, STOP;

        private String details;

        public State details(String details) {
            this.details = details;
            return this;
        }

        public String getDetails() {
            return details;
        }
    }

    enum Error {
        UNKNOWN, VIDEO_PREPARE_FAILED, AUDIO_PREPARE_FAILED, IOERROR;

        private String details;

        public Error details(String details) {
            this.details = details;
            return this;
        }

        public String getDetails() {
            return details;
        }
    }

    void onStateChanged(State state, Object extra);

    void onStreamError(Error error, Object extra);
}
