// Stands in for the live-streaming SDK's com.selvalio.ulive.internal.camerastream.VideoPipeline (the SDK is
// not served): the video side's settings and states (camera texture, preview screen, streaming,
// bitrate, fps, flip, remote layers). No GL drawing or encoding is done here; camera frames are
// counted for the fps.
package com.selvalio.ulive.internal.camerastream;

import android.graphics.SurfaceTexture;
import android.os.SystemClock;

import com.selvalio.ulive.UEasyStreaming;
import com.selvalio.ulive.UPosition;
import com.selvalio.ulive.UScreenShotListener;
import com.selvalio.ulive.framework.ImageBufferFrame;
import com.selvalio.ulive.internal.AVOptions;
import com.selvalio.ulive.packets.rtmp.RtmpPacket;

import java.util.HashMap;
import java.util.Map;

abstract class VideoPipeline {

    final AVOptions options;
    SurfaceTexture cameraTexture;
    SurfaceTexture screen;
    int previewWidth;
    int previewHeight;
    int orientation;
    boolean frontFlip;
    boolean previewing;
    RtmpPacket streamingTo;
    int bitrate;
    int fps;
    UEasyStreaming.OnProcessedFrameListener processedFrameListener;
    final Map<Integer, ImageBufferFrame> remoteFrames = new HashMap<>();
    private int frames;
    private long since = SystemClock.elapsedRealtime();
    private float drawFps;

    VideoPipeline(AVOptions options) {
        this.options = options;
        this.bitrate = options.videoBitrate.get();
        this.fps = options.maxFpsRange / 1000;
    }

    boolean prepare() {
        return options.videoCaptureWidth > 0 && options.videoCaptureHeight > 0;
    }

    void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    void setSurfaceTexture(SurfaceTexture texture) {
        cameraTexture = texture;
    }

    void startPreview(SurfaceTexture screen, int width, int height) {
        this.screen = screen;
        previewWidth = width;
        previewHeight = height;
        previewing = true;
    }

    void updatePreviewSize(int width, int height) {
        previewWidth = width;
        previewHeight = height;
    }

    void stopPreview(boolean release) {
        if (release && screen != null) {
            screen.release();
        }
        screen = null;
        previewing = false;
    }

    void startStreaming(RtmpPacket packet) {
        streamingTo = packet;
    }

    void stopStreaming() {
        streamingTo = null;
    }

    /** one camera frame arrived */
    void onFrame() {
        frames++;
        long now = SystemClock.elapsedRealtime();
        if (now - since >= 1000) {
            drawFps = frames * 1000f / (now - since);
            frames = 0;
            since = now;
        }
    }

    float getFps() {
        return drawFps;
    }

    void applyFrontFlip() {
        frontFlip = options.isFrontCameraOutputNeedFlip;
    }

    /** nothing is drawn, so there is no picture to give */
    void takeScreenShot(UScreenShotListener listener) {
        if (listener != null) {
            listener.onScreenShotResult(null);
        }
    }

    void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    void setFps(int fps) {
        this.fps = fps;
    }

    void setProcessedFrameListener(UEasyStreaming.OnProcessedFrameListener listener) {
        processedFrameListener = listener;
    }

    boolean deliverRemoteVideoFrame(int layer, ImageBufferFrame frame, UPosition rect) {
        if (frame == null) {
            return false;
        }
        remoteFrames.put(layer, frame);
        return true;
    }

    void clearRemoteVideoFrame(int layer) {
        remoteFrames.remove(layer);
    }

    void release() {
        stopStreaming();
        stopPreview(false);
        cameraTexture = null;
        remoteFrames.clear();
    }
}
