// Stands in for the live-streaming SDK's com.selvalio.ulive.internal.camerastream.TextureFrameListener (the
// SDK is not served): in GPU mode a new frame on the camera texture reaches the pipeline.
package com.selvalio.ulive.internal.camerastream;

import android.graphics.SurfaceTexture;

final class TextureFrameListener implements SurfaceTexture.OnFrameAvailableListener {

    private final CameraSession session;

    TextureFrameListener(CameraSession session) {
        this.session = session;
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        synchronized (session.lock) {
            if (session.pipeline != null) {
                session.pipeline.onFrame();
            }
        }
    }
}
