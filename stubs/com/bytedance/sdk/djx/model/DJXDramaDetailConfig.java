// Stand-in for the Pangle short-drama SDK (com.bytedance.sdk.djx, vendor-only): detail screen
// settings.
package com.bytedance.sdk.djx.model;

import com.bytedance.sdk.djx.interfaces.listener.IDJXAdListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener;

public class DJXDramaDetailConfig {
    DJXDramaUnlockAdMode adMode;
    int freeSet;
    IDJXDramaUnlockListener unlockListener;
    boolean hideTopInfo;
    boolean hideBottomInfo;
    IDJXAdListener adListener;
    IDJXDramaListener listener;

    public static DJXDramaDetailConfig obtain(DJXDramaUnlockAdMode mode, int freeSet, IDJXDramaUnlockListener unlockListener) {
        DJXDramaDetailConfig c = new DJXDramaDetailConfig();
        c.adMode = mode;
        c.freeSet = freeSet;
        c.unlockListener = unlockListener;
        return c;
    }

    public DJXDramaDetailConfig hideTopInfo(boolean hide) {
        hideTopInfo = hide;
        return this;
    }

    public DJXDramaDetailConfig hideBottomInfo(boolean hide) {
        hideBottomInfo = hide;
        return this;
    }

    public DJXDramaDetailConfig adListener(IDJXAdListener l) {
        adListener = l;
        return this;
    }

    public DJXDramaDetailConfig listener(IDJXDramaListener l) {
        listener = l;
        return this;
    }
}
