// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk, vendor-only). Starting needs the
// ad service, which is not reachable here: start() reports failure and the SDK never gets ready.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class TTAdSdk {
    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    private static TTAdConfig config;

    private TTAdSdk() {
    }

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
    }

    public static boolean isSdkReady() {
        return false;
    }

    public static void start(final Callback callback) {
        if (callback == null) return;
        final boolean initialized = config != null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!initialized) callback.fail(4000, "TTAdSdk.init was not called");
            else callback.fail(4001, "ad service unreachable");
        });
    }
}
