// Stand-in for the Zego live SDK (com.zego.zegoavkit2.videofilter, vendor-only): registers the
// factory of the external filter for a publish channel. Without the SDK nothing captures frames,
// so the factory is only kept.
package com.zego.zegoavkit2.videofilter;

import java.util.HashMap;
import java.util.Map;

public final class ZegoExternalVideoFilter {

    private static final Map<Integer, ZegoVideoFilterFactory> FACTORIES = new HashMap<>();

    private ZegoExternalVideoFilter() {
    }

    public static boolean setVideoFilterFactory(ZegoVideoFilterFactory factory, int channelIndex) {
        if (factory == null) {
            FACTORIES.remove(channelIndex);
        } else {
            FACTORIES.put(channelIndex, factory);
        }
        return true;
    }
}
