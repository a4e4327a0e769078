// Stands in for the live-streaming SDK's com.selvalio.ulive.internal.camerastream.GpuPreviewCallback (the
// SDK is not served): in GPU mode frames come through the
// texture (TextureFrameListener); the preview buffers only go back to the camera.
package com.selvalio.ulive.internal.camerastream;

import android.hardware.Camera;

final class GpuPreviewCallback implements Camera.PreviewCallback {

    private final CameraSession session;

    GpuPreviewCallback(CameraSession session) {
        this.session = session;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (data != null && camera != null) {
            camera.addCallbackBuffer(data);
        }
    }
}
