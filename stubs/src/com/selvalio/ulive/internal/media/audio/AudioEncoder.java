// Stands in for the live-streaming SDK's com.selvalio.ulive.internal.media.audio.AudioEncoder (the SDK is
// not served): the encoder's settings and bitrate; no encoding is done here.
package com.selvalio.ulive.internal.media.audio;

public class AudioEncoder {

    public final AudioConfig config;
    public final int profile;
    public final int channels;
    public final int sampleRate;
    public int bitrate;

    public AudioEncoder(AudioConfig config, int profile, int channels, int sampleRate) {
        this.config = config;
        this.profile = profile;
        this.channels = channels;
        this.sampleRate = sampleRate;
    }
}
