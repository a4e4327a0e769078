// Stands in for the live-streaming SDK's com.selvalio.ulive.internal.media.audio.AudioConfig (the SDK is not
// served): the capture format.
package com.selvalio.ulive.internal.media.audio;

public class AudioConfig {

    public final int source;
    public final int sampleRate;
    public final int channelConfig;
    public final int format;

    public AudioConfig(int source, int sampleRate, int channelConfig, int format) {
        this.source = source;
        this.sampleRate = sampleRate;
        this.channelConfig = channelConfig;
        this.format = format;
    }
}
