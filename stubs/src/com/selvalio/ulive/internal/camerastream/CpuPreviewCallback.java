// Stands in for the live-streaming SDK's com.selvalio.ulive.internal.camerastream.CpuPreviewCallback (the
// SDK is not served): the camera's preview frames reach the session's pipeline.
package com.selvalio.ulive.internal.camerastream;

import android.hardware.Camera;

final class CpuPreviewCallback implements Camera.PreviewCallback {

    private final CameraSession session;

    CpuPreviewCallback(CameraSession session) {
        this.session = session;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        synchronized (session.lock) {
            if (session.pipeline != null) {
                session.pipeline.onFrame();
            }
        }
    }
}
