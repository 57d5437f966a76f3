// Stand-in for the Zego live SDK (com.zego.zegoavkit2.videofilter, vendor-only): the shared
// factory that hands the SDK whichever filter was set last (none when null).
package com.zego.zegoavkit2.videofilter;

public class ZegoDefaultVideoFilterFactory extends ZegoVideoFilterFactory {

    public static ZegoDefaultVideoFilterFactory sFactory = new ZegoDefaultVideoFilterFactory();

    private ZegoVideoFilter filter;

    public void setZegoVideoFilter(ZegoVideoFilter filter) {
        this.filter = filter;
    }

    @Override
    protected ZegoVideoFilter create(int channelIndex) {
        return filter;
    }

    @Override
    protected void destroy(ZegoVideoFilter filter) {
        if (this.filter == filter) {
            this.filter = null;
        }
    }
}
