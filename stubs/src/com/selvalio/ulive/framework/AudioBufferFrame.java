// Stands in for the live-streaming SDK's com.selvalio.ulive.framework.AudioBufferFrame (the SDK is not
// served): one frame of audio from an outside source.
package com.selvalio.ulive.framework;

import java.nio.ByteBuffer;

public class AudioBufferFrame {

    public ByteBuffer buffer;
}
