// Stand-in for the Pangle short-drama SDK (com.bytedance.sdk.djx, vendor-only): what device data
// the app lets the SDK read; the defaults allow nothing.
package com.bytedance.sdk.djx;

public abstract class IDJXPrivacyController {
    public boolean isCanUseOAID() {
        return false;
    }

    public boolean isCanUseOperatorInfo() {
        return false;
    }

    public boolean isCanUseAndroidId() {
        return false;
    }

    public String getAndroidId() {
        return "";
    }

    public boolean isOnlyICPNumber() {
        return false;
    }

    public boolean isTeenagerMode() {
        return false;
    }
}
