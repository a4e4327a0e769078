// Stands in for the live-streaming SDK's com.selvalio.ulive.internal.AVOptions (the SDK is not served):
// the audio and video settings the streamer reads.
package com.selvalio.ulive.internal;

import android.media.AudioFormat;
import android.media.MediaRecorder;

import java.util.concurrent.atomic.AtomicInteger;

public class AVOptions {

    public int cameraId;
    /** 0: CPU filters, 1: GPU filters */
    public int filterMode;
    public int videoCodecMode;
    public int videoCaptureWidth = 640;
    public int videoCaptureHeight = 480;
    public int videoOutputWidth = 640;
    public int videoOutputHeight = 480;
    /** fps limit scaled by 1000 */
    public int maxFpsRange = 30000;
    public AtomicInteger videoBitrate = new AtomicInteger(800);
    public AtomicInteger audioBitrate = new AtomicInteger(64);
    public boolean isFrontCameraOutputNeedFlip;

    public int audioSource = MediaRecorder.AudioSource.MIC;
    public int audioSampleRate = 44100;
    public int audioChannelConfig = AudioFormat.CHANNEL_IN_MONO;
    public int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
    public int audioProfile = 2;
    public int audioEncodeChannels = 1;
    public int audioEncodeSampleRate = 44100;

    public String host;
    public String serverUrl;
    public boolean prepared;
}
