// Stand-in for the Ocean Engine conversion SDK (com.bytedance.ads.convert, vendor-only): settings.
package com.bytedance.ads.convert.config;

import com.bytedance.ads.convert.callback.BDConvertLifecycleCallback;
import com.bytedance.ads.convert.depend.CustomAndroidIDCallback;

/**
 * This stub reads only autoSendLaunchEvent and the lifecycle callback, whereas the vendor SDK also
 * acts on the other settings.
 */
public class BDConvertConfig {
    private boolean autoSendLaunchEvent;
    private boolean enableLog;
    private boolean playSessionEnable;
    private boolean enableOAID;
    private boolean enableIPFetch;
    private CustomAndroidIDCallback customAndroidIDCallback;
    private BDConvertLifecycleCallback lifecycleCallback;

    public void setAutoSendLaunchEvent(boolean v) {
        autoSendLaunchEvent = v;
    }

    public boolean isAutoSendLaunchEvent() {
        return autoSendLaunchEvent;
    }

    public void setEnableLog(boolean v) {
        enableLog = v;
    }

    public void setPlaySessionEnable(boolean v) {
        playSessionEnable = v;
    }

    public void setEnableOAID(boolean v) {
        enableOAID = v;
    }

    public void setEnableIPFetch(boolean v) {
        enableIPFetch = v;
    }

    public void setCustomAndroidIDCallback(CustomAndroidIDCallback callback) {
        customAndroidIDCallback = callback;
    }

    public void setLifecycleCallback(BDConvertLifecycleCallback callback) {
        lifecycleCallback = callback;
    }

    public BDConvertLifecycleCallback getLifecycleCallback() {
        return lifecycleCallback;
    }
}
