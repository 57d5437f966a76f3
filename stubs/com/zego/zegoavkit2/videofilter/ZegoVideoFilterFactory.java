// Stand-in for the Zego live SDK (com.zego.zegoavkit2.videofilter, vendor-only): makes the filter
// the SDK runs its captured frames through.
package com.zego.zegoavkit2.videofilter;

public abstract class ZegoVideoFilterFactory {

    protected abstract ZegoVideoFilter create(int channelIndex);

    protected abstract void destroy(ZegoVideoFilter filter);
}
