// Stands in for the live-streaming SDK's com.selvalio.ulive.packets.rtmp.RtmpPacket (the SDK is not
// served): the stream server's address the pipelines publish to.
package com.selvalio.ulive.packets.rtmp;

public class RtmpPacket {

    public String url;
}
