// Stand-in for the Pangle short-drama SDK (com.bytedance.sdk.djx, vendor-only): which episodes of
// a drama to unlock, and how.
package com.bytedance.sdk.djx.model;

public class DJXDramaUnlockInfo {
    public final long dramaId;
    public final int lockSet;
    public final DJXDramaUnlockMethod method;
    public final boolean cancelUnlock;
    public final String errMsg;
    public final boolean isFromRewardAd;
    public final DJXUnlockModeType modeType;

    public DJXDramaUnlockInfo(long dramaId, int lockSet, DJXDramaUnlockMethod method, boolean cancelUnlock,
                              String errMsg, boolean isFromRewardAd, DJXUnlockModeType modeType) {
        this.dramaId = dramaId;
        this.lockSet = lockSet;
        this.method = method;
        this.cancelUnlock = cancelUnlock;
        this.errMsg = errMsg;
        this.isFromRewardAd = isFromRewardAd;
        this.modeType = modeType;
    }
}
