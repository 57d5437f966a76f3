// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk, vendor-only): what device data the
// app lets the ad SDK read; the defaults allow nothing.
package com.bytedance.sdk.openadsdk;

import java.util.Collections;
import java.util.Map;

public abstract class TTCustomController {
    public String getDevImei() {
        return null;
    }

    public String getDevOaid() {
        return null;
    }

    public boolean isCanUsePhoneState() {
        return false;
    }

    public boolean alist() {
        return false;
    }

    public Map<String, Object> userPrivacyConfig() {
        return Collections.emptyMap();
    }
}
