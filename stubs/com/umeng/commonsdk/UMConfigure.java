// Stand-in for the Umeng common SDK (com.umeng.commonsdk, vendor-only): the privacy-grant switch
// and the OAID lookup. The OAID comes from the phone maker's id service, which is not here, so
// the listener is told there is none (null). init() only records the key and channel.
package com.umeng.commonsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UMConfigure {
    public interface OnGetOaidListener {
        void onGetOaid(String oaid);
    }

    public static final int DEVICE_TYPE_PHONE = 1;

    private static volatile boolean policyGranted;
    private static volatile boolean initialized;
    private static volatile String appKey;
    private static volatile String channel;

    private UMConfigure() {
    }

    public static void submitPolicyGrantResult(Context context, boolean granted) {
        policyGranted = granted;
    }

    /** Starts the SDK with the app's key and channel; nothing is reported from here. */
    public static void init(Context context, String key, String channelName, int deviceType, String pushSecret) {
        appKey = key;
        channel = channelName;
        initialized = true;
    }

    public static void getOaid(Context context, final OnGetOaidListener listener) {
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(() -> listener.onGetOaid(null));
    }
}
