// Stands in for the live-streaming SDK's com.selvalio.ulive.UCameraSessionListener (the SDK is not served):
// camera errors with their details.
package com.selvalio.ulive;

public interface UCameraSessionListener {

    enum Error {
        UNKNOWN;

        private String details;

        public void setDetails(String details) {
            this.details = details;
        }

        public String getDetails() {
            return details;
        }
    }

    void onCameraError(Error error, Object extra);
}
