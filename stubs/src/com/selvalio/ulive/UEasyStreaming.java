// Stands in for the live-streaming SDK's com.selvalio.ulive.UEasyStreaming (the SDK is not served): the
// streamer's public calls, as EasyStreamingImpl implements them.
package com.selvalio.ulive;

import android.graphics.SurfaceTexture;

import com.selvalio.ulive.filter.UAudioCPUFilter;
import com.selvalio.ulive.filter.UVideoCPUFilter;
import com.selvalio.ulive.filter.UVideoGPUFilter;
import com.selvalio.ulive.framework.AudioBufferFrame;
import com.selvalio.ulive.framework.ImageBufferFrame;

public interface UEasyStreaming {

    interface OnProcessedFrameListener {
        void onProcessedFrame(ImageBufferFrame frame);
    }

    boolean prepare();

    void stopRecording();

    void startPreview(SurfaceTexture surfaceTexture, int surfaceWidth, int surfaceHeight);

    void updatePreview(int width, int height);

    void stopPreview(boolean releaseTexture);

    boolean switchCamera();

    boolean toggleFlashMode();

    void takeScreenShot(UScreenShotListener listener);

    void adjustVideoBitrate(int bitrate);

    void adjustAudioBitrate(int bitrate);

    void frontCameraFlipHorizontal(boolean needFlip);

    void adjustVideoFps(int frameRatePerSecond);

    float getDrawFps();

    int getVideoBitrate();

    int getAudioBitrate();

    @Deprecated
    int getCodecMode();

    int getVideoCodecMode();

    int getAudioCodecMode();

    @Deprecated
    boolean toggleCodecMode();

    int getFilterMode();

    boolean setZoomByPercent(float targetPercent);

    @Deprecated
    USize getVideoOutputSize();

    USize getMediaOutputSize();

    @Deprecated
    USize getCameraPreviewSize();

    USize getMediaPreviewSize();

    boolean isFlashModeOn();

    void setOnProcessedFrameListener(OnProcessedFrameListener listener);

    void onDestroy();

    void setOnCameraSessionListener(UCameraSessionListener listener);

    void setVideoCPUFilter(UVideoCPUFilter filter);

    UVideoCPUFilter acquireVideoCPUFilter();

    void releaseVideoCPUFilter();

    UVideoGPUFilter acquireVideoGPUFilter();

    void releaseVideoGPUFilter();

    void setVideoGPUFilter(UVideoGPUFilter filter);

    void setAudioCPUFilter(UAudioCPUFilter filter);

    UAudioCPUFilter acquireAudioCPUFilter();

    void releaseAudioCPUFilter();

    void deliverLocalAudioFrame(AudioBufferFrame audioBufferFrame);

    boolean deliverRemoteVideoFrame(int layer, ImageBufferFrame videoBufferFrame, UPosition rect);

    void deliverRemoteVideoFrame(ImageBufferFrame videoBufferFrame, UPosition rect);

    void clearRemoteVideoFrame(int layer);
}
