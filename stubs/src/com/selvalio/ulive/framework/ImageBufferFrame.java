// Stands in for the live-streaming SDK's com.selvalio.ulive.framework.ImageBufferFrame (the SDK is not
// served): one frame of video from a remote source.
package com.selvalio.ulive.framework;

import java.nio.ByteBuffer;

public class ImageBufferFrame {

    public ByteBuffer buffer;
}
