// Stands in for the live-streaming SDK's com.selvalio.ulive.internal.media.audio.AudioPipeline (the SDK is
// not served): the audio side's states. captureState: 0 idle, 1 local prepared, 2 local streaming,
// 3 extend prepared, 4 extend streaming; streamingState: 0 stopped, 1 streaming. No audio is
// captured or sent; frames pushed from outside are counted.
package com.selvalio.ulive.internal.media.audio;

import com.selvalio.ulive.filter.UAudioCPUFilter;
import com.selvalio.ulive.framework.AudioBufferFrame;
import com.selvalio.ulive.packets.rtmp.RtmpPacket;

import java.util.concurrent.atomic.AtomicInteger;

public class AudioPipeline {

    public static final String TAG = "AudioPipeline";

    /** audio from outside the phone's microphone */
    public static class ExtendSource {
        public int frames;

        public void pushFrame(AudioBufferFrame frame) {
            frames++;
        }
    }

    public final Object lock = new Object();
    public final AtomicInteger captureState = new AtomicInteger(0);
    public final AtomicInteger streamingState = new AtomicInteger(0);
    public final AudioEncoder environment;
    public RtmpPacket rtmpPacket;
    public ExtendSource extendSource;
    private UAudioCPUFilter filter;

    public AudioPipeline(AudioEncoder encoder) {
        this.environment = encoder;
    }

    public boolean prepare() {
        return prepareLocalEnv(environment);
    }

    public boolean prepareLocalEnv(AudioEncoder env) {
        extendSource = null;
        captureState.set(1);
        return true;
    }

    public boolean prepareExtendEnv(AudioEncoder env) {
        extendSource = new ExtendSource();
        captureState.set(3);
        return true;
    }

    public boolean startStreaming(RtmpPacket packet) {
        synchronized (lock) {
            rtmpPacket = packet;
            streamingState.set(1);
            return captureState.get() == 3 ? startExtendStreaming(packet) : startLocalStreaming(packet);
        }
    }

    public boolean startLocalStreaming(RtmpPacket packet) {
        rtmpPacket = packet;
        captureState.set(2);
        return true;
    }

    public boolean startExtendStreaming(RtmpPacket packet) {
        rtmpPacket = packet;
        captureState.set(4);
        return true;
    }

    public void stopStreaming() {
        synchronized (lock) {
            streamingState.set(0);
            captureState.set(extendSource != null ? 3 : 1);
        }
    }

    public void setBitrate(int bitrate) {
        environment.bitrate = bitrate;
    }

    public void setFilter(UAudioCPUFilter filter) {
        this.filter = filter;
    }

    public UAudioCPUFilter getFilter() {
        return filter;
    }

    public void clearFilter() {
        filter = null;
    }

    public void release() {
        synchronized (lock) {
            streamingState.set(0);
            captureState.set(0);
            extendSource = null;
            filter = null;
        }
    }
}
